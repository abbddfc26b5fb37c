/*
 * Ties the views of the activity_boot layout to typed fields, so callers reach them without their
 * own lookups. Either inflate overload inflates the layout and hands its root to bind. bind looks
 * up every required child in a fixed order, wraps the bottom-sheet panel in its own binding, and
 * calls the private constructor only when all lookups succeed. The first absent view stops the
 * lookups, and bind throws a NullPointerException naming that view's resource ID. An instance
 * holds nothing beyond the root and the view references set once at construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBootBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout panelBoot;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references rather
   * than to one view; panelBootLastActivity below works the same way.
   */
  @NonNull
  public final Group panelBootButton;

  @NonNull
  public final Group panelBootLastActivity;

  /**
   * Nested binding over the panelBottomSheet view; its children are reached through this object
   * instead of through a raw View.
   */
  @NonNull
  public final PanelBottomSheetBinding2 panelBottomSheet;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvBootAcknowledgement;

  @NonNull
  public final AppCompatTextView tvBootButton;

  @NonNull
  public final AppCompatTextView tvBootInactive;

  @NonNull
  public final AppCompatTextView tvBootOnOff;

  @NonNull
  public final AppCompatTextView tvCommandBootOnOff;

  @NonNull
  public final View viewBootButton;

  @NonNull
  public final View viewBootHistory;

  /**
   * Private, so instances come only from bind after every required view was found; of the views
   * passed in, only the root and those with fields are stored.
   */
  private ActivityBootBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView ivBootHistory, @NonNull View line1, @NonNull View line10,
      @NonNull View line11, @NonNull View line21, @NonNull View line6, @NonNull View line7,
      @NonNull View line8, @NonNull View line9, @NonNull ConstraintLayout panelBoot,
      @NonNull Group panelBootButton, @NonNull Group panelBootLastActivity,
      @NonNull PanelBottomSheetBinding2 panelBottomSheet, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull CustomTextView tvBoot, @NonNull AppCompatTextView tvBootAcknowledgement,
      @NonNull AppCompatTextView tvBootButton, @NonNull CustomTextView tvBootHistory,
      @NonNull AppCompatTextView tvBootInactive, @NonNull CustomTextView tvBootLabel,
      @NonNull AppCompatTextView tvBootOnOff, @NonNull CustomTextView tvCommandBoot,
      @NonNull AppCompatTextView tvCommandBootOnOff, @NonNull CustomTextView tvLastActivity,
      @NonNull View viewBootBG, @NonNull View viewBootButton, @NonNull View viewBootButtonBG,
      @NonNull View viewBootHistory, @NonNull View viewBootHistoryBG,
      @NonNull View viewCommandBootBG) {
    this.rootView = rootView;
    this.panelBoot = panelBoot;
    this.panelBootButton = panelBootButton;
    this.panelBootLastActivity = panelBootLastActivity;
    this.panelBottomSheet = panelBottomSheet;
    this.swipeRefresh = swipeRefresh;
    this.tvBootAcknowledgement = tvBootAcknowledgement;
    this.tvBootButton = tvBootButton;
    this.tvBootInactive = tvBootInactive;
    this.tvBootOnOff = tvBootOnOff;
    this.tvCommandBootOnOff = tvCommandBootOnOff;
    this.viewBootButton = viewBootButton;
    this.viewBootHistory = viewBootHistory;
  }

  /**
   * Returns ConstraintLayout, narrowing the View return type of ViewBinding.getRoot, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false while still passing parent, so parent only builds the
    // root's layout params; attaching is done separately so bind receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_boot, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when attachToParent is true a missing-view exception comes
    // after root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup either falls through to the next or breaks out of this labeled block; a break
    // skips the return and lands on the throw below, so reaching the constructor call means every
    // lookup found its view.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // first in the sequence; with both tvBoot and swipeRefresh absent it names swipeRefresh,
      // which is looked up earlier.
      id = R.id.appBarLayout2;
      // findChildViewById searches the views under rootView by ID and returns null when none
      // matches; the cast assumes the found view has this type and throws ClassCastException
      // otherwise.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivBootHistory;
      AppCompatImageView ivBootHistory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBootHistory == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line21;
      View line21 = ViewBindings.findChildViewById(rootView, id);
      if (line21 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.panelBoot;
      ConstraintLayout panelBoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelBoot == null) {
        break missingId;
      }

      id = R.id.panelBootButton;
      Group panelBootButton = (Group) ViewBindings.findChildViewById(rootView, id);
      if (panelBootButton == null) {
        break missingId;
      }

      id = R.id.panelBootLastActivity;
      Group panelBootLastActivity = (Group) ViewBindings.findChildViewById(rootView, id);
      if (panelBootLastActivity == null) {
        break missingId;
      }

      id = R.id.panelBottomSheet;
      // Fetched as a plain View so its presence is checked before it is handed to the nested
      // binding's bind, which takes a non-null view.
      View panelBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomSheet == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run; if a later lookup fails, it
      // is discarded along with everything else.
      PanelBottomSheetBinding2 binding_panelBottomSheet = PanelBottomSheetBinding2.bind(panelBottomSheet);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvBoot;
      CustomTextView tvBoot = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoot == null) {
        break missingId;
      }

      id = R.id.tvBootAcknowledgement;
      AppCompatTextView tvBootAcknowledgement = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBootAcknowledgement == null) {
        break missingId;
      }

      id = R.id.tvBootButton;
      AppCompatTextView tvBootButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBootButton == null) {
        break missingId;
      }

      id = R.id.tvBootHistory;
      CustomTextView tvBootHistory = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBootHistory == null) {
        break missingId;
      }

      id = R.id.tvBootInactive;
      AppCompatTextView tvBootInactive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBootInactive == null) {
        break missingId;
      }

      id = R.id.tvBootLabel;
      CustomTextView tvBootLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBootLabel == null) {
        break missingId;
      }

      id = R.id.tvBootOnOff;
      AppCompatTextView tvBootOnOff = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBootOnOff == null) {
        break missingId;
      }

      id = R.id.tvCommandBoot;
      CustomTextView tvCommandBoot = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommandBoot == null) {
        break missingId;
      }

      id = R.id.tvCommandBootOnOff;
      AppCompatTextView tvCommandBootOnOff = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommandBootOnOff == null) {
        break missingId;
      }

      id = R.id.tvLastActivity;
      CustomTextView tvLastActivity = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastActivity == null) {
        break missingId;
      }

      id = R.id.viewBootBG;
      View viewBootBG = ViewBindings.findChildViewById(rootView, id);
      if (viewBootBG == null) {
        break missingId;
      }

      id = R.id.viewBootButton;
      View viewBootButton = ViewBindings.findChildViewById(rootView, id);
      if (viewBootButton == null) {
        break missingId;
      }

      id = R.id.viewBootButtonBG;
      View viewBootButtonBG = ViewBindings.findChildViewById(rootView, id);
      if (viewBootButtonBG == null) {
        break missingId;
      }

      id = R.id.viewBootHistory;
      View viewBootHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewBootHistory == null) {
        break missingId;
      }

      id = R.id.viewBootHistoryBG;
      View viewBootHistoryBG = ViewBindings.findChildViewById(rootView, id);
      if (viewBootHistoryBG == null) {
        break missingId;
      }

      id = R.id.viewCommandBootBG;
      View viewCommandBootBG = ViewBindings.findChildViewById(rootView, id);
      if (viewCommandBootBG == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type
      // surfaces as a ClassCastException rather than as the missing-view error.
      return new ActivityBootBinding((ConstraintLayout) rootView, appBarLayout, ivBootHistory,
          line1, line10, line11, line21, line6, line7, line8, line9, panelBoot, panelBootButton,
          panelBootLastActivity, binding_panelBottomSheet, swipeRefresh, tvBoot,
          tvBootAcknowledgement, tvBootButton, tvBootHistory, tvBootInactive, tvBootLabel,
          tvBootOnOff, tvCommandBoot, tvCommandBootOnOff, tvLastActivity, viewBootBG, viewBootButton,
          viewBootButtonBG, viewBootHistory, viewBootHistoryBG, viewCommandBootBG);
    }
    // id still holds the ID of the failed lookup, because each step assigns it before searching;
    // getResourceName turns it into a readable name of the form package:id/entry, such as one
    // ending in id/tvBootInactive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
