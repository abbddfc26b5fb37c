/*
 * Gives typed access to the views of the device activation layout: a root ConstraintLayout, one
 * AppCompatButton, one AppCompatImageView and three ReportDetailEditText fields. Callers either
 * use an inflate overload, which inflates R.layout.activity_device_activation and hands the new
 * root to bind, or call bind on a hierarchy that already exists. bind looks up each required child
 * id in a fixed order. It then either builds the binding through the private constructor or throws
 * with the resource name of the first id it could not find. All fields are final, so one instance
 * keeps pointing at the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;

public final class DeviceActivationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnActivate;

    @NonNull
    public final AppCompatImageView ivGif;

    @NonNull
    public final ReportDetailEditText rdEtApn;

    @NonNull
    public final ReportDetailEditText rdEtPassword;

    @NonNull
    public final ReportDetailEditText rdEtUserName;

    private DeviceActivationBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                                    @NonNull AppCompatButton btnActivate, @NonNull AppCompatImageView ivGif,
                                    @NonNull ReportDetailEditText rdEtApn, @NonNull ReportDetailEditText rdEtPassword,
                                    @NonNull ReportDetailEditText rdEtUserName) {
        this.rootView = rootView;
        this.btnActivate = btnActivate;
        this.ivGif = ivGif;
        this.rdEtApn = rdEtApn;
        this.rdEtPassword = rdEtPassword;
        this.rdEtUserName = rdEtUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root is attached to nothing and its own layout_
        // attributes get no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflates with attach set to false, so inflate returns the layout's own root
        // rather than the parent, which is what bind needs; attaching is then done by hand.
        // attachToParent true requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.activity_device_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DeviceActivationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor straight to the error
        // path. id is assigned before each lookup, so after a break it holds the first missing id
        // in this order; later ids are never checked.
        missingId: {
        id = R.id.appBarLayout;
        // The app bar has to be present for bind to succeed.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            break missingId;
        }

        id = R.id.btnActivate;
        AppCompatButton btnActivate = ViewBindings.findChildViewById(rootView, id);
        if (btnActivate == null) {
            break missingId;
        }

        id = R.id.ivGif;
        AppCompatImageView ivGif = ViewBindings.findChildViewById(rootView, id);
        if (ivGif == null) {
            break missingId;
        }

        id = R.id.rdEtApn;
        ReportDetailEditText rdEtApn = ViewBindings.findChildViewById(rootView, id);
        if (rdEtApn == null) {
            break missingId;
        }

        id = R.id.rdEtPassword;
        ReportDetailEditText rdEtPassword = ViewBindings.findChildViewById(rootView, id);
        if (rdEtPassword == null) {
            break missingId;
        }

        id = R.id.rdEtUserName;
        ReportDetailEditText rdEtUserName = ViewBindings.findChildViewById(rootView, id);
        if (rdEtUserName == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new DeviceActivationBinding((ConstraintLayout) rootView, appBarLayout, btnActivate,
                ivGif, rdEtApn, rdEtPassword, rdEtUserName);
        }

        // Example: if btnActivate is absent, id is still R.id.btnActivate, and the message ends
        // with its full resource name in the form package:id/btnActivate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
