/*
 * Binds the lay_widget_active_evvelin_status layout and exposes its pie chart, its label and value
 * text views and its marker views. The inflate overloads create the view tree and delegate to
 * bind, which looks up 22 child ids in a fixed order. bind binds the included panel as soon as
 * that panel is found, then either builds the instance or throws, naming the first id it cannot
 * find. The private constructor sets every field once, and all fields are final.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.PieChart;
import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding over lay_widget_active_evvelin_status, whose root is a CardView. The status progress panel
 * is an included layout and is exposed as its own binding rather than as a plain View.
 */
public final class WidgetActiveEvvelinStatusBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to CardView, and getRoot hands back this same instance.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Built by PanelStatusProgressBinding.bind on the view found under R.id.panelStatusProgress.
   * The views inside that panel are reached through this object.
   */
  @NonNull
  public final PanelStatusProgressBinding panelStatusProgress;

  /**
   * Declared as a plain View, so callers get no layout-specific API without a cast.
   */
  @NonNull
  public final View panelTotal;

  /**
   * The chart is found and exposed only; bind does not configure it.
   */
  @NonNull
  public final PieChart pieChartDashboard;

  /**
   * The lock, motor-fault and unlock rows each pair a DashboardLabelTextView label with an
   * AppCompatTextView value, and the two types are not interchangeable in these fields.
   */
  @NonNull
  public final DashboardLabelTextView tvEvvelinLockLabel;

  @NonNull
  public final AppCompatTextView tvEvvelinLockValue;

  @NonNull
  public final DashboardLabelTextView tvEvvelinMotorFaultLabel;

  @NonNull
  public final AppCompatTextView tvEvvelinMotorFaultValue;

  @NonNull
  public final DashboardLabelTextView tvEvvelinUnlockLabel;

  @NonNull
  public final AppCompatTextView tvEvvelinUnlockValue;

  @NonNull
  public final DashboardLabelTextView tvTitle;

  /**
   * viewEvvelinLock, viewEvvelinMotorFault and viewEvvelinUnlock are typed as plain View, so any
   * view class with those ids passes the lookups in bind.
   */
  @NonNull
  public final View viewEvvelinLock;

  @NonNull
  public final View viewEvvelinMotorFault;

  @NonNull
  public final View viewEvvelinUnlock;

  /**
   * Parameters follow the order of the lookups in bind, and many share the types View,
   * AppCompatTextView or DashboardLabelTextView, so a swapped argument compiles and binds the
   * wrong view.
   */
  private WidgetActiveEvvelinStatusBinding(@NonNull CardView rootView, @NonNull Barrier barrier2,
      @NonNull Guideline guideline7, @NonNull AppCompatImageView ivEvvelinLock,
      @NonNull AppCompatImageView ivEvvelinMotorFault, @NonNull AppCompatImageView ivEvvelinUnlock,
      @NonNull PanelStatusProgressBinding panelStatusProgress, @NonNull View panelTotal,
      @NonNull PieChart pieChartDashboard, @NonNull DashboardLabelTextView tvEvvelinLockLabel,
      @NonNull AppCompatTextView tvEvvelinLockValue,
      @NonNull DashboardLabelTextView tvEvvelinMotorFaultLabel,
      @NonNull AppCompatTextView tvEvvelinMotorFaultValue,
      @NonNull DashboardLabelTextView tvEvvelinUnlockLabel,
      @NonNull AppCompatTextView tvEvvelinUnlockValue, @NonNull DashboardLabelTextView tvTitle,
      @NonNull DashboardLabelTextView tvTotalObjectLabel,
      @NonNull AppCompatTextView tvTotalObjectValue, @NonNull View view,
      @NonNull View viewEvvelinLock, @NonNull View viewEvvelinMotorFault,
      @NonNull View viewEvvelinUnlock, @NonNull AppCompatImageView viewTileSide) {
    // bind, the only caller, has checked every argument for null before it gets here.
    this.rootView = rootView;
    this.panelStatusProgress = panelStatusProgress;
    this.panelTotal = panelTotal;
    this.pieChartDashboard = pieChartDashboard;
    this.tvEvvelinLockLabel = tvEvvelinLockLabel;
    this.tvEvvelinLockValue = tvEvvelinLockValue;
    this.tvEvvelinMotorFaultLabel = tvEvvelinMotorFaultLabel;
    this.tvEvvelinMotorFaultValue = tvEvvelinMotorFaultValue;
    this.tvEvvelinUnlockLabel = tvEvvelinUnlockLabel;
    this.tvEvvelinUnlockValue = tvEvvelinUnlockValue;
    this.tvTitle = tvTitle;
    this.viewEvvelinLock = viewEvvelinLock;
    this.viewEvvelinMotorFault = viewEvvelinMotorFault;
    this.viewEvvelinUnlock = viewEvvelinUnlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActiveEvvelinStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActiveEvvelinStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the CardView root itself; parent must be
    // non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.lay_widget_active_evvelin_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActiveEvvelinStatusBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    // A break skips the return and falls through to the throw, with id left at the lookup that
    // failed; for example, if barrier2 and guideline7 resolve but ivEvvelinLock is absent, the
    // message names ivEvvelinLock.
    missingId: {
      id = R.id.barrier2;
      // Barrier and Guideline are ConstraintLayout helper views, so they are found by id like
      // ordinary children.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.ivEvvelinLock;
      AppCompatImageView ivEvvelinLock = ViewBindings.findChildViewById(rootView, id);
      if (ivEvvelinLock == null) {
        break missingId;
      }

      id = R.id.ivEvvelinMotorFault;
      AppCompatImageView ivEvvelinMotorFault = ViewBindings.findChildViewById(rootView, id);
      if (ivEvvelinMotorFault == null) {
        break missingId;
      }

      id = R.id.ivEvvelinUnlock;
      AppCompatImageView ivEvvelinUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivEvvelinUnlock == null) {
        break missingId;
      }

      id = R.id.panelStatusProgress;
      View panelStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelStatusProgress == null) {
        break missingId;
      }
      // The included panel is bound before the remaining 16 lookups, so an exception from
      // PanelStatusProgressBinding.bind propagates out of this method and the later ids are never
      // checked.
      PanelStatusProgressBinding binding_panelStatusProgress = PanelStatusProgressBinding.bind(panelStatusProgress);

      id = R.id.panelTotal;
      View panelTotal = ViewBindings.findChildViewById(rootView, id);
      if (panelTotal == null) {
        break missingId;
      }

      id = R.id.pieChartDashboard;
      // The lookup takes PieChart from the type of the local variable, so a view of another class
      // under this id throws ClassCastException instead of returning null.
      PieChart pieChartDashboard = ViewBindings.findChildViewById(rootView, id);
      if (pieChartDashboard == null) {
        break missingId;
      }

      id = R.id.tvEvvelinLockLabel;
      DashboardLabelTextView tvEvvelinLockLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinLockLabel == null) {
        break missingId;
      }

      id = R.id.tvEvvelinLockValue;
      AppCompatTextView tvEvvelinLockValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinLockValue == null) {
        break missingId;
      }

      id = R.id.tvEvvelinMotorFaultLabel;
      DashboardLabelTextView tvEvvelinMotorFaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinMotorFaultLabel == null) {
        break missingId;
      }

      id = R.id.tvEvvelinMotorFaultValue;
      AppCompatTextView tvEvvelinMotorFaultValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinMotorFaultValue == null) {
        break missingId;
      }

      id = R.id.tvEvvelinUnlockLabel;
      DashboardLabelTextView tvEvvelinUnlockLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinUnlockLabel == null) {
        break missingId;
      }

      id = R.id.tvEvvelinUnlockValue;
      AppCompatTextView tvEvvelinUnlockValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinUnlockValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DashboardLabelTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalObjectLabel;
      DashboardLabelTextView tvTotalObjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalObjectLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalObjectValue;
      AppCompatTextView tvTotalObjectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalObjectValue == null) {
        break missingId;
      }

      // The id named view is required like the rest, and its absence also stops binding.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewEvvelinLock;
      View viewEvvelinLock = ViewBindings.findChildViewById(rootView, id);
      if (viewEvvelinLock == null) {
        break missingId;
      }

      id = R.id.viewEvvelinMotorFault;
      View viewEvvelinMotorFault = ViewBindings.findChildViewById(rootView, id);
      if (viewEvvelinMotorFault == null) {
        break missingId;
      }

      id = R.id.viewEvvelinUnlock;
      View viewEvvelinUnlock = ViewBindings.findChildViewById(rootView, id);
      if (viewEvvelinUnlock == null) {
        break missingId;
      }

      // This is the last of the 22 lookups, so getting past it means every required id was found.
      id = R.id.viewTileSide;
      AppCompatImageView viewTileSide = ViewBindings.findChildViewById(rootView, id);
      if (viewTileSide == null) {
        break missingId;
      }

      // The cast requires the given root to be a CardView; a root of another class passes every
      // lookup and then throws ClassCastException here.
      return new WidgetActiveEvvelinStatusBinding((CardView) rootView, barrier2, guideline7,
          ivEvvelinLock, ivEvvelinMotorFault, ivEvvelinUnlock, binding_panelStatusProgress, panelTotal,
          pieChartDashboard, tvEvvelinLockLabel, tvEvvelinLockValue, tvEvvelinMotorFaultLabel,
          tvEvvelinMotorFaultValue, tvEvvelinUnlockLabel, tvEvvelinUnlockValue, tvTitle,
          tvTotalObjectLabel, tvTotalObjectValue, view, viewEvvelinLock, viewEvvelinMotorFault,
          viewEvvelinUnlock, viewTileSide);
    }
    // Converts the failed id to its full resource name for the message; callers see a
    // NullPointerException, not a resource error, when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
