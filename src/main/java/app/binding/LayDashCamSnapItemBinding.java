/*
 * Binds the lay_dash_cam_snap_item layout, whose only exposed child is the snapshot image. bind
 * requires the view with id ivDashCamSnapshot and a ConstraintLayout root, then builds the
 * binding; inflate creates the tree and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Type-safe ViewBinding for lay_dash_cam_snap_item.
 */
public final class LayDashCamSnapItemBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * Holds the view with id ivDashCamSnapshot.
     */
    @NonNull
    public final AppCompatImageView snapshotImage;

    private LayDashCamSnapItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivDashCamSnapshot,
            @NonNull ConstraintLayout layout) {
        this.root = root;
        this.snapshotImage = ivDashCamSnapshot;
    }

    @NonNull
    public static LayDashCamSnapItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivDashCamSnapshot;
        AppCompatImageView ivDashCamSnapshot = ViewBindings.findChildViewById(rootView, id);
        if (ivDashCamSnapshot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast twice to the same object, which fills both the root parameter and the
        // layout parameter.
        return new LayDashCamSnapItemBinding((ConstraintLayout) rootView, ivDashCamSnapshot,
            (ConstraintLayout) rootView);
    }

    @NonNull
    public static LayDashCamSnapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // addView is called on parent directly when attachToParent is true, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.lay_dash_cam_snap_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
