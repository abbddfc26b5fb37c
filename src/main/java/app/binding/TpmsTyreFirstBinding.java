/*
 * Binds R.layout.lay_tpms_tyre_first_item under a ConstraintLayout root: an AppCompatTextView,
 * four FrameLayout panels and, for each panel, a nested binding. bind looks up each id in order.
 * Each of the four ...Tpms ids is found as a plain View and immediately wrapped with
 * TyreAxelBinding.bind for the first and fourth positions, or TyreWidgetBinding.bind for the
 * second and third. The nested bindings are stored in public fields, so callers reach a panel's
 * inner views through fields such as panelSecondTyreTpms. Any missing id stops the lookup and
 * throws with that id's resource name.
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

public final class TpmsTyreFirstBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout panelFirstTyre;

    /**
     * Holds a nested binding rather than a view; it is built from the view found under the id
     * panelFirstTyreTpms.
     */
    @NonNull
    public final TyreAxelBinding panelFirstTyreTpms;

    @NonNull
    public final FrameLayout panelFourthTyre;

    @NonNull
    public final TyreAxelBinding panelFourthTyreTpms;

    @NonNull
    public final FrameLayout panelSecondTyre;

    /**
     * The second and third positions use TyreWidgetBinding while the first and fourth use
     * TyreAxelBinding, so the field type depends on position.
     */
    @NonNull
    public final TyreWidgetBinding panelSecondTyreTpms;

    @NonNull
    public final FrameLayout panelThirdTyre;

    @NonNull
    public final TyreWidgetBinding panelThirdTyreTpms;

    @NonNull
    public final AppCompatTextView tvAxelNumber;

    /**
     * The parameter order must match the arguments in bind. The two TyreAxelBinding and two
     * TyreWidgetBinding parameters could be swapped without a compile error.
     */
    private TpmsTyreFirstBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
                                 @NonNull FrameLayout panelFirstTyre, @NonNull TyreAxelBinding panelFirstTyreTpms,
                                 @NonNull FrameLayout panelFourthTyre, @NonNull TyreAxelBinding panelFourthTyreTpms,
                                 @NonNull FrameLayout panelSecondTyre, @NonNull TyreWidgetBinding panelSecondTyreTpms,
                                 @NonNull FrameLayout panelThirdTyre, @NonNull TyreWidgetBinding panelThirdTyreTpms,
                                 @NonNull AppCompatTextView tvAxelNumber, @NonNull View verticalAxel) {
        this.rootView = rootView;
        this.panelFirstTyre = panelFirstTyre;
        this.panelFirstTyreTpms = panelFirstTyreTpms;
        this.panelFourthTyre = panelFourthTyre;
        this.panelFourthTyreTpms = panelFourthTyreTpms;
        this.panelSecondTyre = panelSecondTyre;
        this.panelSecondTyreTpms = panelSecondTyreTpms;
        this.panelThirdTyre = panelThirdTyre;
        this.panelThirdTyreTpms = panelThirdTyreTpms;
        this.tvAxelNumber = tvAxelNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TpmsTyreFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout and most ids are spelled out as com.welratec.manager.R because the imported R
        // is a different class. Only the guideline id uses the imported one.
        View root = inflater.inflate(com.welratec.manager.R.layout.lay_tpms_tyre_first_item, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static TpmsTyreFirstBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends any failed lookup past the constructor, with id left at the view
        // that was missing.
        missingId: {
        // This id is read from the imported R, not com.welratec.manager.R. The guideline must exist
        // but has no field.
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            break missingId;
        }

        id = com.welratec.manager.R.id.panelFirstTyre;
        FrameLayout panelFirstTyre = ViewBindings.findChildViewById(rootView, id);
        if (panelFirstTyre == null) {
            break missingId;
        }

        id = com.welratec.manager.R.id.panelFirstTyreTpms;
        // Only null-checked here; the typed wrapper comes from the nested bind on the next step.
        View panelFirstTyreTpms = ViewBindings.findChildViewById(rootView, id);
        if (panelFirstTyreTpms == null) {
            break missingId;
        }
        // Runs before the remaining lookups, so if this call throws, the ids after it in this
        // method are never checked.
        TyreAxelBinding binding_panelFirstTyreTpms = TyreAxelBinding.bind(panelFirstTyreTpms);

        id = com.welratec.manager.R.id.panelFourthTyre;
        FrameLayout panelFourthTyre = ViewBindings.findChildViewById(rootView, id);
        if (panelFourthTyre == null) {
            break missingId;
        }

        id = com.welratec.manager.R.id.panelFourthTyreTpms;
        View panelFourthTyreTpms = ViewBindings.findChildViewById(rootView, id);
        if (panelFourthTyreTpms == null) {
            break missingId;
        }
        TyreAxelBinding binding_panelFourthTyreTpms = TyreAxelBinding.bind(panelFourthTyreTpms);

        id = com.welratec.manager.R.id.panelSecondTyre;
        FrameLayout panelSecondTyre = ViewBindings.findChildViewById(rootView, id);
        if (panelSecondTyre == null) {
            break missingId;
        }

        id = com.welratec.manager.R.id.panelSecondTyreTpms;
        View panelSecondTyreTpms = ViewBindings.findChildViewById(rootView, id);
        if (panelSecondTyreTpms == null) {
            break missingId;
        }
        // TyreWidgetBinding here, unlike the first and fourth positions.
        TyreWidgetBinding binding_panelSecondTyreTpms = TyreWidgetBinding.bind(panelSecondTyreTpms);

        id = com.welratec.manager.R.id.panelThirdTyre;
        FrameLayout panelThirdTyre = ViewBindings.findChildViewById(rootView, id);
        if (panelThirdTyre == null) {
            break missingId;
        }

        id = com.welratec.manager.R.id.panelThirdTyreTpms;
        View panelThirdTyreTpms = ViewBindings.findChildViewById(rootView, id);
        if (panelThirdTyreTpms == null) {
            break missingId;
        }
        TyreWidgetBinding binding_panelThirdTyreTpms = TyreWidgetBinding.bind(panelThirdTyreTpms);

        id = com.welratec.manager.R.id.tvAxelNumber;
        AppCompatTextView tvAxelNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvAxelNumber == null) {
            break missingId;
        }

        // verticalAxel is the last required id, so it is reported only when every earlier id was
        // found.
        id = com.welratec.manager.R.id.verticalAxel;
        View verticalAxel = ViewBindings.findChildViewById(rootView, id);
        if (verticalAxel == null) {
            break missingId;
        }

        // Passes the wrapped bindings, not the raw ...Tpms views, to match the constructor's
        // nested-binding parameters. The root must be a ConstraintLayout, or the cast throws
        // ClassCastException.
        return new TpmsTyreFirstBinding((ConstraintLayout) rootView, guideline, panelFirstTyre,
                binding_panelFirstTyreTpms, panelFourthTyre, binding_panelFourthTyreTpms, panelSecondTyre,
                binding_panelSecondTyreTpms, panelThirdTyre, binding_panelThirdTyreTpms, tvAxelNumber,
                verticalAxel);
        }

        // Example: if panelThirdTyre is absent, the message ends with its package-qualified name
        // id/panelThirdTyre.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
