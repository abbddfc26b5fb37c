/*
 * Binds an existing tyre widget view tree, rooted at a ConstraintLayout, and exposes the tyre
 * image and the TPMS panel. There is no inflate here, so callers inflate or include the layout
 * themselves and pass its root to bind. bind requires eleven ids: four axle images, two alert
 * icons, the tyre, the axle view, the background, the border and the panel. It throws with the
 * resource name of the first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/** @noinspection ALL */
public final class TyreWidgetBinding implements ViewBinding {
    /**
     * Top view of the tyre layout. bind casts the root it was given to ConstraintLayout only in
     * its return statement.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id ivTyre; there is no lookup under an id named tyre.
     */
    @NonNull
    public final AppCompatImageView tyre;

    /** The TPMS reading panel under the tyre, hidden until a tyre is chosen. */
    @NonNull
    public final View tpmsPanel;

    /**
     * tpmsPanel is the second parameter even though bind looks it up last. Only tyre and tpmsPanel
     * are stored. Many adjacent parameters are AppCompatImageView, so swapping two arguments still
     * compiles and binds the wrong image.
     */
    private TyreWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull View tpmsPanel, @NonNull AppCompatImageView ivLeftInnerAxel,
            @NonNull AppCompatImageView ivLeftOuterAxel, @NonNull AppCompatImageView ivRightInnerAxel,
            @NonNull AppCompatImageView ivRightOuterAxel, @NonNull AppCompatImageView ivTpmsAlert,
            @NonNull AppCompatImageView ivTpmsAlertForBorder, @NonNull AppCompatImageView tyre,
            @NonNull View viewAxel, @NonNull AppCompatImageView viewTyreBackground, @NonNull View viewTyreBorder) {
        this.rootView = rootView;
        this.tyre = tyre;
        this.tpmsPanel = tpmsPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must already hold the tyre layout. Because the cast to ConstraintLayout happens
     * only after every lookup succeeds, a wrong root type throws ClassCastException rather than
     * the missing-view error.
     */
    @NonNull
    public static TyreWidgetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Lookups stop at the first miss, so when several ids are absent only the earliest in
            // this order is reported.
            id = R.id.ivLeftInnerAxel;
            AppCompatImageView ivLeftInnerAxel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftInnerAxel == null) {
                break missingId;
            }

            id = R.id.ivLeftOuterAxel;
            AppCompatImageView ivLeftOuterAxel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftOuterAxel == null) {
                break missingId;
            }

            id = R.id.ivRightInnerAxel;
            AppCompatImageView ivRightInnerAxel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightInnerAxel == null) {
                break missingId;
            }

            id = R.id.ivRightOuterAxel;
            AppCompatImageView ivRightOuterAxel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightOuterAxel == null) {
                break missingId;
            }

            // Both alert icons are required image views, even though no field keeps either.
            id = R.id.ivTpmsAlert;
            AppCompatImageView ivTpmsAlert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTpmsAlert == null) {
                break missingId;
            }

            id = R.id.ivTpmsAlertForBorder;
            AppCompatImageView ivTpmsAlertForBorder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTpmsAlertForBorder == null) {
                break missingId;
            }

            id = R.id.ivTyre;
            AppCompatImageView ivTyre = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTyre == null) {
                break missingId;
            }

            id = R.id.viewAxel;
            View viewAxel = ViewBindings.findChildViewById(rootView, id);
            if (viewAxel == null) {
                break missingId;
            }

            // viewTyreBackground is cast to AppCompatImageView, while viewAxel and viewTyreBorder
            // stay plain View. Only the background needs an image view class in the layout.
            id = R.id.viewTyreBackground;
            AppCompatImageView viewTyreBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewTyreBackground == null) {
                break missingId;
            }

            id = R.id.viewTyreBorder;
            View viewTyreBorder = ViewBindings.findChildViewById(rootView, id);
            if (viewTyreBorder == null) {
                break missingId;
            }

            // Looked up last, so a layout missing both an axle image and tpmsPanel reports the
            // axle id.
            id = R.id.tpmsPanel;
            View tpmsPanel = ViewBindings.findChildViewById(rootView, id);
            if (tpmsPanel == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which puts tpmsPanel second and passes
            // ivTyre into the tyre parameter.
            return new TyreWidgetBinding((ConstraintLayout) rootView, tpmsPanel, ivLeftInnerAxel, ivLeftOuterAxel,
                    ivRightInnerAxel, ivRightOuterAxel, ivTpmsAlert, ivTpmsAlertForBorder, ivTyre, viewAxel,
                    viewTyreBackground, viewTyreBorder);
        }
        // id holds the last id tried. For example, a missing ivTpmsAlert gives a message ending in
        // id/ivTpmsAlert.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
