/*
 * Binds R.layout.activity_dtc_error_list, a ConstraintLayout root holding an AppBarLayout and a
 * FixTableLayout. Both inflate overloads lead into bind. bind looks the two children up by ID in
 * order, then either returns a binding exposing the root and the table or throws naming the first
 * ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.FixTableLayout;

public final class DtcErrorListBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final FixTableLayout fixTable;

    // appBarLayout is only required to be present; it is not kept.
    private DtcErrorListBinding(
            ConstraintLayout rootView,
            AppBarLayout appBarLayout,
            FixTableLayout fixTable) {
        this.root = rootView;
        this.fixTable = fixTable;
    }

    public static DtcErrorListBinding bind(View rootView) {
        // viewId always holds the ID being looked up, so the fall-through below reports the lookup
        // that returned null. For example, if the app bar exists but fixTableLayout does not, the
        // message names fixTableLayout.
        int viewId = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (appBarLayout != null) {
            viewId = R.id.fixTableLayout;
            FixTableLayout fixTable = ViewBindings.findChildViewById(rootView, viewId);
            if (fixTable != null) {
                // The root is cast only after both lookups succeed, so a root that is not a
                // ConstraintLayout throws ClassCastException instead of the missing-ID message.
                return new DtcErrorListBinding((ConstraintLayout) rootView, appBarLayout, fixTable);
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DtcErrorListBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    public static DtcErrorListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dtc_error_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
