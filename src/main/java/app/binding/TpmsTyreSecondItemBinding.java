/*
 * Binds the lay_tpms_tyre_second_item layout, which has four slots, each made of a FrameLayout
 * panel and an included panel that gets its own nested binding, plus an axle number label. inflate
 * creates the tree and passes its root to bind. bind looks up twelve children in order and throws
 * at the first one that is absent. The first and fourth includes are bound with TyreAxelBinding
 * and the second and third with TyreWidgetBinding. The guideline and verticalAxel1 are checked but
 * not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class TpmsTyreSecondItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the id panelFirstTyre; the other panel fields follow the same swapped naming, so
     * field names and layout ids do not match word for word.
     */
    @NonNull
    public final FrameLayout firstTyrePanel;

    /**
     * A nested binding built by TyreAxelBinding.bind on the included view panelFirstTyreTpms; the
     * include's inner views are reached through this object.
     */
    @NonNull
    public final TyreAxelBinding firstTyreTpms;

    @NonNull
    public final FrameLayout fourthTyrePanel;

    @NonNull
    public final TyreAxelBinding fourthTyreTpms;

    @NonNull
    public final FrameLayout secondTyrePanel;

    /**
     * Uses TyreWidgetBinding, unlike the first and fourth slots, so code that handles all four
     * slots alike has to deal with two binding types.
     */
    @NonNull
    public final TyreWidgetBinding secondTyreTpms;

    @NonNull
    public final FrameLayout thirdTyrePanel;

    @NonNull
    public final TyreWidgetBinding thirdTyreTpms;

    @NonNull
    public final AppCompatTextView tvAxelNumber;

    @NonNull
    public final View verticalAxel2;

    private TpmsTyreSecondItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull FrameLayout firstTyrePanel, @NonNull TyreAxelBinding firstTyreTpms,
            @NonNull FrameLayout fourthTyrePanel, @NonNull TyreAxelBinding fourthTyreTpms,
            @NonNull FrameLayout secondTyrePanel, @NonNull TyreWidgetBinding secondTyreTpms,
            @NonNull FrameLayout thirdTyrePanel, @NonNull TyreWidgetBinding thirdTyreTpms,
            @NonNull AppCompatTextView tvAxelNumber, @NonNull View verticalAxel1,
            @NonNull View verticalAxel2) {
        this.rootView = rootView;
        this.firstTyrePanel = firstTyrePanel;
        this.firstTyreTpms = firstTyreTpms;
        this.fourthTyrePanel = fourthTyrePanel;
        this.fourthTyreTpms = fourthTyreTpms;
        this.secondTyrePanel = secondTyrePanel;
        this.secondTyreTpms = secondTyreTpms;
        this.thirdTyrePanel = thirdTyrePanel;
        this.thirdTyreTpms = thirdTyreTpms;
        this.tvAxelNumber = tvAxelNumber;
        this.verticalAxel2 = verticalAxel2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TpmsTyreSecondItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params here. Attaching is left
        // to addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(com.welratec.manager.R.layout.lay_tpms_tyre_second_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TpmsTyreSecondItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each nested bind runs as soon as its include is found. Any exception it throws leaves
        // this method before the later ids are checked, and it does not get the missing-id message
        // built below.
        missingId: {
            // R.id and com.welratec.manager.R.id name the same class here, because R is imported
            // from that package.
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = com.welratec.manager.R.id.panelFirstTyre;
            FrameLayout panelFirstTyre = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelFirstTyre == null) {
                break missingId;
            }

            id = com.welratec.manager.R.id.panelFirstTyreTpms;
            View panelFirstTyreTpms = ViewBindings.findChildViewById(rootView, id);
            if (panelFirstTyreTpms == null) {
                break missingId;
            }
            TyreAxelBinding firstTyreTpms = TyreAxelBinding.bind(panelFirstTyreTpms);

            id = com.welratec.manager.R.id.panelFourthTyre;
            FrameLayout panelFourthTyre = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelFourthTyre == null) {
                break missingId;
            }

            id = com.welratec.manager.R.id.panelFourthTyreTpms;
            View panelFourthTyreTpms = ViewBindings.findChildViewById(rootView, id);
            if (panelFourthTyreTpms == null) {
                break missingId;
            }
            TyreAxelBinding fourthTyreTpms = TyreAxelBinding.bind(panelFourthTyreTpms);

            id = com.welratec.manager.R.id.panelSecondTyre;
            FrameLayout panelSecondTyre = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelSecondTyre == null) {
                break missingId;
            }

            id = com.welratec.manager.R.id.panelSecondTyreTpms;
            View panelSecondTyreTpms = ViewBindings.findChildViewById(rootView, id);
            if (panelSecondTyreTpms == null) {
                break missingId;
            }
            TyreWidgetBinding secondTyreTpms = TyreWidgetBinding.bind(panelSecondTyreTpms);

            id = com.welratec.manager.R.id.panelThirdTyre;
            FrameLayout panelThirdTyre = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelThirdTyre == null) {
                break missingId;
            }

            // The layout id ends in a lower-case tpms, and a failure here is reported with that
            // spelling.
            id = com.welratec.manager.R.id.panelThirdTyretpms;
            View panelThirdTyretpms = ViewBindings.findChildViewById(rootView, id);
            if (panelThirdTyretpms == null) {
                break missingId;
            }
            TyreWidgetBinding thirdTyreTpms = TyreWidgetBinding.bind(panelThirdTyretpms);

            id = com.welratec.manager.R.id.tvAxelNumber;
            AppCompatTextView tvAxelNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAxelNumber == null) {
                break missingId;
            }

            id = com.welratec.manager.R.id.verticalAxel1;
            View verticalAxel1 = ViewBindings.findChildViewById(rootView, id);
            if (verticalAxel1 == null) {
                break missingId;
            }

            id = com.welratec.manager.R.id.verticalAxel2;
            View verticalAxel2 = ViewBindings.findChildViewById(rootView, id);
            if (verticalAxel2 == null) {
                break missingId;
            }

            // The argument order must match the constructor. The four FrameLayout panels share a
            // type, and so do each pair of nested bindings, so a swapped argument would still
            // compile.
            return new TpmsTyreSecondItemBinding((ConstraintLayout) rootView, guideline, panelFirstTyre,
                    firstTyreTpms, panelFourthTyre, fourthTyreTpms, panelSecondTyre,
                    secondTyreTpms, panelThirdTyre, thirdTyreTpms, tvAxelNumber, verticalAxel1,
                    verticalAxel2);
        }
        // Turns the failed id into its resource name for the message; for example, a missing axle
        // label is reported with a name ending in :id/tvAxelNumber.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
