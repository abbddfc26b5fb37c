/*
 * Binds the lay_vehicle_tier_allocation_summary_card_item layout and exposes its vehicle number,
 * axle and tyre value text views, plus seven nested bindings: one main-axle panel, five sub-axle
 * panels and an empty-state panel. inflate inflates the layout and passes the root to bind. bind
 * looks up each required child in order, wraps each panel in its own binding as soon as its view
 * is found, and calls the private constructor only when every lookup succeeds. The first missing
 * child makes bind throw a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VehicleTierAllocationSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the panelMainAxle view; the panel's own children are reached through it.
   */
  @NonNull
  public final PanelMainAxleBinding panelMainAxle;

  /**
   * Wraps the panelNoData view in an EmptyStateBinding; like every other child, it must exist or
   * bind fails.
   */
  @NonNull
  public final EmptyStateBinding panelNoData;

  /**
   * The five sub-axle fields share the PanelSubAxleBinding type, but each wraps a separate view
   * with its own ID, panelSubAxle1 through panelSubAxle5.
   */
  @NonNull
  public final PanelSubAxleBinding panelSubAxle1;

  @NonNull
  public final PanelSubAxleBinding panelSubAxle2;

  @NonNull
  public final PanelSubAxleBinding panelSubAxle3;

  @NonNull
  public final PanelSubAxleBinding panelSubAxle4;

  @NonNull
  public final PanelSubAxleBinding panelSubAxle5;

  @NonNull
  public final AppCompatTextView tvAxelValue;

  @NonNull
  public final AppCompatTextView tvTyresValue;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  /**
   * Private; it receives the root and all nineteen children found by bind, but stores only the
   * root and the ten children exposed as fields.
   */
  private VehicleTierAllocationSummaryCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivTotalAxle, @NonNull AppCompatImageView ivTotalTyres,
      @NonNull ConstraintLayout layVehicleName, @NonNull PanelMainAxleBinding panelMainAxle,
      @NonNull EmptyStateBinding panelNoData, @NonNull PanelSubAxleBinding panelSubAxle1,
      @NonNull PanelSubAxleBinding panelSubAxle2, @NonNull PanelSubAxleBinding panelSubAxle3,
      @NonNull PanelSubAxleBinding panelSubAxle4, @NonNull PanelSubAxleBinding panelSubAxle5,
      @NonNull ConstraintLayout panelTyres, @NonNull AppCompatTextView tvAxelLabel,
      @NonNull AppCompatTextView tvAxelValue, @NonNull AppCompatTextView tvTyresLabel,
      @NonNull AppCompatTextView tvTyresValue, @NonNull AppCompatTextView tvVehicleNumber,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.panelMainAxle = panelMainAxle;
    this.panelNoData = panelNoData;
    this.panelSubAxle1 = panelSubAxle1;
    this.panelSubAxle2 = panelSubAxle2;
    this.panelSubAxle3 = panelSubAxle3;
    this.panelSubAxle4 = panelSubAxle4;
    this.panelSubAxle5 = panelSubAxle5;
    this.tvAxelValue = tvAxelValue;
    this.tvTyresValue = tvTyresValue;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTierAllocationSummaryCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R used here and in bind is the same class as the imported R, so mixing
    // the two forms changes nothing.
    View root = inflater.inflate(
        com.welratec.manager.R.layout.lay_vehicle_tier_allocation_summary_card_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTierAllocationSummaryCardItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from any step skips the constructor call and reaches the throw; falling out of the
    // last check means all nineteen children were found.
    missingId: {
      // Lookup order decides which ID the error names; with guideline and tvVehicleNumber both
      // absent, it names guideline, the first lookup.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivTotalAxle;
      AppCompatImageView ivTotalAxle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTotalAxle == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivTotalTyres;
      AppCompatImageView ivTotalTyres = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTotalTyres == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.layVehicleName;
      ConstraintLayout layVehicleName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layVehicleName == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.panelMainAxle;
      // Fetched as a plain View and null-checked before PanelMainAxleBinding.bind, which takes a
      // non-null view; the other six panels follow the same pattern.
      View panelMainAxle = ViewBindings.findChildViewById(rootView, id);
      if (panelMainAxle == null) {
        break missingId;
      }
      PanelMainAxleBinding binding_panelMainAxle = PanelMainAxleBinding.bind(panelMainAxle);

      id = com.welratec.manager.R.id.panelNoData;
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      EmptyStateBinding binding_panelNoData = EmptyStateBinding.bind(panelNoData);

      id = com.welratec.manager.R.id.panelSubAxle1;
      View panelSubAxle1 = ViewBindings.findChildViewById(rootView, id);
      if (panelSubAxle1 == null) {
        break missingId;
      }
      // Each sub-axle view gets its own bind call and its own PanelSubAxleBinding instance, five
      // in all.
      PanelSubAxleBinding binding_panelSubAxle1 = PanelSubAxleBinding.bind(panelSubAxle1);

      id = com.welratec.manager.R.id.panelSubAxle2;
      View panelSubAxle2 = ViewBindings.findChildViewById(rootView, id);
      if (panelSubAxle2 == null) {
        break missingId;
      }
      PanelSubAxleBinding binding_panelSubAxle2 = PanelSubAxleBinding.bind(panelSubAxle2);

      id = com.welratec.manager.R.id.panelSubAxle3;
      View panelSubAxle3 = ViewBindings.findChildViewById(rootView, id);
      if (panelSubAxle3 == null) {
        break missingId;
      }
      PanelSubAxleBinding binding_panelSubAxle3 = PanelSubAxleBinding.bind(panelSubAxle3);

      id = com.welratec.manager.R.id.panelSubAxle4;
      View panelSubAxle4 = ViewBindings.findChildViewById(rootView, id);
      if (panelSubAxle4 == null) {
        break missingId;
      }
      PanelSubAxleBinding binding_panelSubAxle4 = PanelSubAxleBinding.bind(panelSubAxle4);

      id = com.welratec.manager.R.id.panelSubAxle5;
      View panelSubAxle5 = ViewBindings.findChildViewById(rootView, id);
      if (panelSubAxle5 == null) {
        break missingId;
      }
      PanelSubAxleBinding binding_panelSubAxle5 = PanelSubAxleBinding.bind(panelSubAxle5);

      id = com.welratec.manager.R.id.panelTyres;
      ConstraintLayout panelTyres = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTyres == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvAxelLabel;
      AppCompatTextView tvAxelLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAxelLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvAxelValue;
      AppCompatTextView tvAxelValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAxelValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTyresLabel;
      AppCompatTextView tvTyresLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTyresLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTyresValue;
      AppCompatTextView tvTyresValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTyresValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The root is cast last, after every child was found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new VehicleTierAllocationSummaryCardItemBinding((ConstraintLayout) rootView, guideline,
          ivArrow, ivTotalAxle, ivTotalTyres, layVehicleName, binding_panelMainAxle,
          binding_panelNoData, binding_panelSubAxle1, binding_panelSubAxle2, binding_panelSubAxle3,
          binding_panelSubAxle4, binding_panelSubAxle5, panelTyres, tvAxelLabel, tvAxelValue,
          tvTyresLabel, tvTyresValue, tvVehicleNumber, viewBottomDivider);
    }
    // id keeps the value from the failed step; if panelSubAxle4 was absent, getResourceName yields
    // a name ending in id/panelSubAxle4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
