/*
 * Builds a typed holder for the views of the lay_widget_fleet_idle layout, whose root must be a
 * CardView. Both inflate overloads create the view tree and pass it to bind. bind looks up each
 * required child by ID in a fixed order. It either constructs the binding or throws an exception
 * naming the first ID it could not find. The nested progress panel is wrapped in its own
 * PanelStatusProgressBinding, and instances are created only through bind, holding final
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;

public final class FleetIdleWidgetBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, returned by getRoot; bind casts the view it is given to
   * CardView before storing it here.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btnDateFilter;

  /**
   * Binding for the nested progress panel found under R.id.panelFleetIdleProgress; the field name
   * differs from that ID, so search by the ID when tracing it in the layout.
   */
  @NonNull
  public final PanelStatusProgressBinding fleetIdleProgressPanel;

  /**
   * Not a child lookup: bind fills this with the root itself cast to CardView, so fleetCard and
   * getRoot() return the same object.
   */
  @NonNull
  public final CardView fleetCard;

  @NonNull
  public final DashboardLabelTextView tvFleetIdleApproxFuelLabel;

  @NonNull
  public final AppCompatTextView tvFleetIdleApproxFuelValue;

  @NonNull
  public final DashboardLabelTextView tvFleetIdleNote;

  @NonNull
  public final AppCompatTextView tvNotesLabel;

  @NonNull
  public final DashboardLabelTextView tvTitle;

  @NonNull
  public final DashboardLabelTextView tvTotalFleetIdleLabel;

  @NonNull
  public final AppCompatTextView tvTotalFleetIdleValue;

  @NonNull
  public final View viewNextLevel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. Only the views assigned below become fields, but bind still had to find all the others
   * before this constructor could run.
   */
  private FleetIdleWidgetBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnDateFilter, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivFleetIdleApproxFuel,
      @NonNull AppCompatImageView ivFleetTotalIdle, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View panelFleetIdle,
      @NonNull PanelStatusProgressBinding fleetIdleProgressPanel, @NonNull View panelFuelWaste,
      @NonNull CardView fleetCard,
      @NonNull DashboardLabelTextView tvFleetIdleApproxFuelLabel,
      @NonNull AppCompatTextView tvFleetIdleApproxFuelValue,
      @NonNull DashboardLabelTextView tvFleetIdleNote, @NonNull AppCompatTextView tvNotesLabel,
      @NonNull DashboardLabelTextView tvTitle,
      @NonNull DashboardLabelTextView tvTotalFleetIdleLabel,
      @NonNull AppCompatTextView tvTotalFleetIdleValue, @NonNull View viewNextLevel,
      @NonNull AppCompatImageView viewTileSide) {
    this.rootView = rootView;
    this.btnDateFilter = btnDateFilter;
    this.fleetIdleProgressPanel = fleetIdleProgressPanel;
    this.fleetCard = fleetCard;
    this.tvFleetIdleApproxFuelLabel = tvFleetIdleApproxFuelLabel;
    this.tvFleetIdleApproxFuelValue = tvFleetIdleApproxFuelValue;
    this.tvFleetIdleNote = tvFleetIdleNote;
    this.tvNotesLabel = tvNotesLabel;
    this.tvTitle = tvTitle;
    this.tvTotalFleetIdleLabel = tvTotalFleetIdleLabel;
    this.tvTotalFleetIdleValue = tvTotalFleetIdleValue;
    this.viewNextLevel = viewNextLevel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root produce no LayoutParams and
   * nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FleetIdleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetIdleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build LayoutParams from the layout's layout_ attributes.
    // attachToRoot is false so it returns the inflated root rather than parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.lay_widget_fleet_idle, parent, false);
    // When attachToParent is true, parent must be non-null for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetIdleWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; a failed lookup breaks out with id still set, so the
    // message after the block names that view.
    int id;
    // Each break missingId jumps straight past the return to the code after this block, so
    // reaching that code means a lookup failed. Lookups run in this order and stop at the first
    // miss: if both ivArrow and line2 are absent, only ivArrow is reported.
    missingId: {
      id = R.id.btnDateFilter;
      // ViewBindings.findChildViewById searches the views under rootView for this ID and returns
      // null when none matches, which every check below relies on.
      AppCompatTextView btnDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFleetIdleApproxFuel;
      AppCompatImageView ivFleetIdleApproxFuel = ViewBindings.findChildViewById(rootView, id);
      if (ivFleetIdleApproxFuel == null) {
        break missingId;
      }

      id = R.id.ivFleetTotalIdle;
      AppCompatImageView ivFleetTotalIdle = ViewBindings.findChildViewById(rootView, id);
      if (ivFleetTotalIdle == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.panelFleetIdle;
      View panelFleetIdle = ViewBindings.findChildViewById(rootView, id);
      if (panelFleetIdle == null) {
        break missingId;
      }

      id = R.id.panelFleetIdleProgress;
      View panelFleetIdleProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFleetIdleProgress == null) {
        break missingId;
      }
      // The progress panel is an included layout, so its root view is handed to
      // PanelStatusProgressBinding.bind, which resolves that layout's own children.
      PanelStatusProgressBinding fleetIdleProgressPanel = PanelStatusProgressBinding.bind(panelFleetIdleProgress);

      id = R.id.panelFuelWaste;
      View panelFuelWaste = ViewBindings.findChildViewById(rootView, id);
      if (panelFuelWaste == null) {
        break missingId;
      }

      // The root itself serves as the card, so no lookup is done here; if rootView is not a
      // CardView this cast throws ClassCastException, after the lookups above have already
      // succeeded.
      CardView cvFleetIdle = (CardView) rootView;

      id = R.id.tvFleetIdleApproxFuelLabel;
      DashboardLabelTextView tvFleetIdleApproxFuelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFleetIdleApproxFuelLabel == null) {
        break missingId;
      }

      id = R.id.tvFleetIdleApproxFuelValue;
      AppCompatTextView tvFleetIdleApproxFuelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFleetIdleApproxFuelValue == null) {
        break missingId;
      }

      id = R.id.tvFleetIdleNote;
      DashboardLabelTextView tvFleetIdleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFleetIdleNote == null) {
        break missingId;
      }

      id = R.id.tvNotesLabel;
      AppCompatTextView tvNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DashboardLabelTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalFleetIdleLabel;
      DashboardLabelTextView tvTotalFleetIdleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFleetIdleLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalFleetIdleValue;
      AppCompatTextView tvTotalFleetIdleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFleetIdleValue == null) {
        break missingId;
      }

      id = R.id.viewNextLevel;
      View viewNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewNextLevel == null) {
        break missingId;
      }

      id = R.id.viewTileSide;
      AppCompatImageView viewTileSide = ViewBindings.findChildViewById(rootView, id);
      if (viewTileSide == null) {
        break missingId;
      }

      // All lookups succeeded; rootView is cast again for the root field, so the root and
      // fleetCard refer to the same CardView.
      return new FleetIdleWidgetBinding((CardView) rootView, btnDateFilter, ivArrow,
          ivFleetIdleApproxFuel, ivFleetTotalIdle, line1, line2, line3, panelFleetIdle,
          fleetIdleProgressPanel, panelFuelWaste, cvFleetIdle, tvFleetIdleApproxFuelLabel,
          tvFleetIdleApproxFuelValue, tvFleetIdleNote, tvNotesLabel, tvTitle, tvTotalFleetIdleLabel,
          tvTotalFleetIdleValue, viewNextLevel, viewTileSide);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing tvTitle gives a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a layout lacking any checked ID fails here instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
