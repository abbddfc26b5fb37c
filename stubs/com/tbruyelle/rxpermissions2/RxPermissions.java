// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served here): asks for runtime
// permissions through a headless fragment and the Activity Result API, emitting one Permission a
// name (RxJava 2).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** Emits one Permission for each name, in order, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> requestFragment().request(permissions, emitter));
    }

    private RequestFragment requestFragment() {
        Fragment found = fragmentManager.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) return (RequestFragment) found;
        RequestFragment fragment = new RequestFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    /** Headless fragment that holds the permission launcher; one request at a time. */
    public static class RequestFragment extends Fragment {
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        private String[] pending;
        /**
         * KProgressHUD's own fragment keeps a subject for each permission name, but this stub
         * holds a single pending list and emitter: a second request made before the first is
         * answered replaces them, so the first observable never completes.
         */
        private ObservableEmitter<Permission> emitter;

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (!isGranted(name)) missing.add(name);
            }
            this.pending = permissions;
            this.emitter = emitter;
            if (missing.isEmpty()) onResult(null);
            else launcher.launch(missing.toArray(new String[0]));
        }

        private boolean isGranted(String name) {
            return ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED;
        }

        private void onResult(Map<String, Boolean> result) {
            if (emitter == null) return;
            for (String name : pending) {
                boolean granted = isGranted(name) || (result != null && Boolean.TRUE.equals(result.get(name)));
                emitter.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            }
            emitter.onComplete();
            emitter = null;
        }
    }
}
