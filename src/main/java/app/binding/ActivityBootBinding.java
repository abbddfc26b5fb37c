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

import x3.a_2;
import x3.b_2;

/**
 * Binding for the boot screen layout. Every view that bind checks must exist under the root, but
 * only the views held in fields below can be reached afterwards.
 */
public final class ActivityBootBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout panelBoot;

  @NonNull
  public final Group panelBootButton;

  @NonNull
  public final Group panelBootLastActivity;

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
   * Receives every view that bind checked, in lookup order. Only the ones assigned below become
   * fields, so exposing another view means adding both a field and an assignment here.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout_* attributes on the layout's root are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so root is always the layout's own
    // root and never parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_boot, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required view in a fixed order and stops at the first one that is absent. The
   * error therefore names only that ID, even if several views are missing.
   */
  @NonNull
  public static ActivityBootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed check breaks out of this block. Code after the block runs only then, with id
    // still holding the ID that failed.
    missingId: {
      id = R.ViewIds.appBarLayout2;
      AppBarLayout appBarLayout = (AppBarLayout) b_2.a(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.ivBootHistory;
      AppCompatImageView ivBootHistory = (AppCompatImageView) b_2.a(rootView, id);
      if (ivBootHistory == null) {
        break missingId;
      }

      // This ID constant comes from another R class, and the lookup uses only its int value.
      id = cn.nodemedia.R.id_2.line1;
      View line1 = b_2.a(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.ViewIds.line10;
      View line10 = b_2.a(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.ViewIds.line11;
      View line11 = b_2.a(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.ViewIds.line21;
      View line21 = b_2.a(rootView, id);
      if (line21 == null) {
        break missingId;
      }

      id = R.ViewIds.line6;
      View line6 = b_2.a(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.ViewIds.line7;
      View line7 = b_2.a(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.ViewIds.line8;
      View line8 = b_2.a(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.ViewIds.line9;
      View line9 = b_2.a(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.ViewIds.panelBoot;
      ConstraintLayout panelBoot = (ConstraintLayout) b_2.a(rootView, id);
      if (panelBoot == null) {
        break missingId;
      }

      id = R.ViewIds.panelBootButton;
      Group panelBootButton = (Group) b_2.a(rootView, id);
      if (panelBootButton == null) {
        break missingId;
      }

      id = R.ViewIds.panelBootLastActivity;
      Group panelBootLastActivity = (Group) b_2.a(rootView, id);
      if (panelBootLastActivity == null) {
        break missingId;
      }

      id = R.ViewIds.panelBottomSheet;
      View panelBottomSheet = b_2.a(rootView, id);
      if (panelBottomSheet == null) {
        break missingId;
      }
      // The included panel is bound as soon as its root is found, before the remaining checks run.
      // The field keeps this binding, not the raw view.
      PanelBottomSheetBinding2 binding_panelBottomSheet = PanelBottomSheetBinding2.bind(panelBottomSheet);

      id = R.ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) b_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.tvBoot;
      CustomTextView tvBoot = (CustomTextView) b_2.a(rootView, id);
      if (tvBoot == null) {
        break missingId;
      }

      id = R.ViewIds.tvBootAcknowledgement;
      AppCompatTextView tvBootAcknowledgement = (AppCompatTextView) b_2.a(rootView, id);
      if (tvBootAcknowledgement == null) {
        break missingId;
      }

      id = R.ViewIds.tvBootButton;
      AppCompatTextView tvBootButton = (AppCompatTextView) b_2.a(rootView, id);
      if (tvBootButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvBootHistory;
      CustomTextView tvBootHistory = (CustomTextView) b_2.a(rootView, id);
      if (tvBootHistory == null) {
        break missingId;
      }

      id = R.ViewIds.tvBootInactive;
      AppCompatTextView tvBootInactive = (AppCompatTextView) b_2.a(rootView, id);
      if (tvBootInactive == null) {
        break missingId;
      }

      id = R.ViewIds.tvBootLabel;
      CustomTextView tvBootLabel = (CustomTextView) b_2.a(rootView, id);
      if (tvBootLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvBootOnOff;
      AppCompatTextView tvBootOnOff = (AppCompatTextView) b_2.a(rootView, id);
      if (tvBootOnOff == null) {
        break missingId;
      }

      id = R.ViewIds.tvCommandBoot;
      CustomTextView tvCommandBoot = (CustomTextView) b_2.a(rootView, id);
      if (tvCommandBoot == null) {
        break missingId;
      }

      id = R.ViewIds.tvCommandBootOnOff;
      AppCompatTextView tvCommandBootOnOff = (AppCompatTextView) b_2.a(rootView, id);
      if (tvCommandBootOnOff == null) {
        break missingId;
      }

      id = R.ViewIds.tvLastActivity;
      CustomTextView tvLastActivity = (CustomTextView) b_2.a(rootView, id);
      if (tvLastActivity == null) {
        break missingId;
      }

      id = R.ViewIds.viewBootBG;
      View viewBootBG = b_2.a(rootView, id);
      if (viewBootBG == null) {
        break missingId;
      }

      id = R.ViewIds.viewBootButton;
      View viewBootButton = b_2.a(rootView, id);
      if (viewBootButton == null) {
        break missingId;
      }

      id = R.ViewIds.viewBootButtonBG;
      View viewBootButtonBG = b_2.a(rootView, id);
      if (viewBootButtonBG == null) {
        break missingId;
      }

      id = R.ViewIds.viewBootHistory;
      View viewBootHistory = b_2.a(rootView, id);
      if (viewBootHistory == null) {
        break missingId;
      }

      id = R.ViewIds.viewBootHistoryBG;
      View viewBootHistoryBG = b_2.a(rootView, id);
      if (viewBootHistoryBG == null) {
        break missingId;
      }

      id = R.ViewIds.viewCommandBootBG;
      View viewCommandBootBG = b_2.a(rootView, id);
      if (viewCommandBootBG == null) {
        break missingId;
      }

      // The root is cast only after every check has passed, so a root that isn't a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ActivityBootBinding((ConstraintLayout) rootView, appBarLayout, ivBootHistory,
          line1, line10, line11, line21, line6, line7, line8, line9, panelBoot, panelBootButton,
          panelBootLastActivity, binding_panelBottomSheet, swipeRefresh, tvBoot,
          tvBootAcknowledgement, tvBootButton, tvBootHistory, tvBootInactive, tvBootLabel,
          tvBootOnOff, tvCommandBoot, tvCommandBootOnOff, tvLastActivity, viewBootBG, viewBootButton,
          viewBootButtonBG, viewBootHistory, viewBootHistoryBG, viewCommandBootBG);
    }
    // The ID's name is resolved only on this failure path. An ID unknown to these resources makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
