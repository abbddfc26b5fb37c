/*
 * Binds the lay_tooltip_today_activity layout and gives typed handles to its bar chart, the
 * odometer group, the first-ignition and work-hour cards, and their text views. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up 33 child ids one after
 * another, stops at the first id that is absent and throws a NullPointerException naming it. When
 * every id resolves, bind passes the found views to the private constructor, which copies the
 * exposed ones into final fields that are set once and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.github.mikephil.charting.charts.BarChart;
import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TooltipTodayActivityBinding implements ViewBinding {
  /**
   * This is the same object as the view handed to bind, narrowed to ConstraintLayout; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The chart is found in bind like any other child and is not configured in this class.
   */
  @NonNull
  public final BarChart barChartTodayActivity;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupOdometer;

  @NonNull
  public final CardView panelFirstIgnition;

  @NonNull
  public final CardView panelWorkHour;

  @NonNull
  public final TooltipLabelTextView tvFirstIgnitionLabel;

  @NonNull
  public final AppCompatTextView tvFirstIgnitionTime;

  @NonNull
  public final AppCompatTextView tvFirstIgnitionValue;

  /**
   * The seven odometer digit fields share one type, so each is matched to its id by name alone;
   * wiring the wrong digit would still compile.
   */
  @NonNull
  public final AppCompatTextView tvOdometerDigitFive;

  @NonNull
  public final AppCompatTextView tvOdometerDigitFour;

  @NonNull
  public final AppCompatTextView tvOdometerDigitOne;

  @NonNull
  public final AppCompatTextView tvOdometerDigitSeven;

  @NonNull
  public final AppCompatTextView tvOdometerDigitSix;

  @NonNull
  public final AppCompatTextView tvOdometerDigitThree;

  @NonNull
  public final AppCompatTextView tvOdometerDigitTwo;

  @NonNull
  public final AppCompatTextView tvTodayActivityTotalDistance;

  @NonNull
  public final AppCompatTextView tvTodayActivityTotalDistanceUnit;

  /**
   * The today and total work-hour label, unit and value views are TooltipLabelTextView, while the
   * first-ignition time and value and the distance views are AppCompatTextView, so code handling
   * both sets must use their common supertype.
   */
  @NonNull
  public final TooltipLabelTextView tvTodayWorkHourLabel;

  @NonNull
  public final TooltipLabelTextView tvTodayWorkHourUnit;

  @NonNull
  public final TooltipLabelTextView tvTodayWorkHourValue;

  @NonNull
  public final TooltipLabelTextView tvTotalWorkHourLabel;

  @NonNull
  public final TooltipLabelTextView tvTotalWorkHourUnit;

  @NonNull
  public final TooltipLabelTextView tvTotalWorkHourValue;

  @NonNull
  public final TooltipLabelTextView tvWorkHourLabel;

  /**
   * Parameters follow the alphabetical order of the ids in bind, and many share a type, so
   * reordering the parameters or the call in bind compiles yet binds views to the wrong fields.
   */
  private TooltipTodayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChartTodayActivity, @NonNull Group groupOdometer,
      @NonNull Group groupTodayWorkHour, @NonNull Group groupTotalWorkHour,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivLocation,
      @NonNull AppCompatImageView ivTodayActivityPath, @NonNull AppCompatImageView ivWorkHour,
      @NonNull View line, @NonNull CardView panelFirstIgnition, @NonNull CardView panelMain,
      @NonNull LinearLayout panelOdometer, @NonNull ConstraintLayout panelRunningDistance,
      @NonNull CardView panelWorkHour, @NonNull TooltipLabelTextView tvFirstIgnitionLabel,
      @NonNull AppCompatTextView tvFirstIgnitionTime, @NonNull AppCompatTextView tvFirstIgnitionValue,
      @NonNull AppCompatTextView tvOdometerDigitFive, @NonNull AppCompatTextView tvOdometerDigitFour,
      @NonNull AppCompatTextView tvOdometerDigitOne, @NonNull AppCompatTextView tvOdometerDigitSeven,
      @NonNull AppCompatTextView tvOdometerDigitSix, @NonNull AppCompatTextView tvOdometerDigitThree,
      @NonNull AppCompatTextView tvOdometerDigitTwo,
      @NonNull AppCompatTextView tvTodayActivityTotalDistance,
      @NonNull AppCompatTextView tvTodayActivityTotalDistanceUnit,
      @NonNull TooltipLabelTextView tvTodayWorkHourLabel,
      @NonNull TooltipLabelTextView tvTodayWorkHourUnit,
      @NonNull TooltipLabelTextView tvTodayWorkHourValue,
      @NonNull TooltipLabelTextView tvTotalWorkHourLabel,
      @NonNull TooltipLabelTextView tvTotalWorkHourUnit,
      @NonNull TooltipLabelTextView tvTotalWorkHourValue,
      @NonNull TooltipLabelTextView tvWorkHourLabel) {
    // Only bind calls this private constructor, and only after checking every argument is
    // non-null, so no field ever holds null.
    this.rootView = rootView;
    this.barChartTodayActivity = barChartTodayActivity;
    this.groupOdometer = groupOdometer;
    this.panelFirstIgnition = panelFirstIgnition;
    this.panelWorkHour = panelWorkHour;
    this.tvFirstIgnitionLabel = tvFirstIgnitionLabel;
    this.tvFirstIgnitionTime = tvFirstIgnitionTime;
    this.tvFirstIgnitionValue = tvFirstIgnitionValue;
    this.tvOdometerDigitFive = tvOdometerDigitFive;
    this.tvOdometerDigitFour = tvOdometerDigitFour;
    this.tvOdometerDigitOne = tvOdometerDigitOne;
    this.tvOdometerDigitSeven = tvOdometerDigitSeven;
    this.tvOdometerDigitSix = tvOdometerDigitSix;
    this.tvOdometerDigitThree = tvOdometerDigitThree;
    this.tvOdometerDigitTwo = tvOdometerDigitTwo;
    this.tvTodayActivityTotalDistance = tvTodayActivityTotalDistance;
    this.tvTodayActivityTotalDistanceUnit = tvTodayActivityTotalDistanceUnit;
    this.tvTodayWorkHourLabel = tvTodayWorkHourLabel;
    this.tvTodayWorkHourUnit = tvTodayWorkHourUnit;
    this.tvTodayWorkHourValue = tvTodayWorkHourValue;
    this.tvTotalWorkHourLabel = tvTotalWorkHourLabel;
    this.tvTotalWorkHourUnit = tvTotalWorkHourUnit;
    this.tvTotalWorkHourValue = tvTotalWorkHourValue;
    this.tvWorkHourLabel = tvWorkHourLabel;
  }

  /**
   * Returns the root that bind received; this is the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipTodayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipTodayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind to cast;
    // attaching is done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lay_tooltip_today_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipTodayActivityBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block, skips the return and falls to the throw, with id still holding
    // the lookup that failed; for example, if barChartTodayActivity and groupOdometer resolve but
    // groupTodayWorkHour does not, the message names groupTodayWorkHour and no later id is tried.
    missingId: {
      id = R.id.barChartTodayActivity;
      // findChildViewById searches below rootView and returns null on a miss; the target type
      // comes from the local variable, so a view with this id but another class throws
      // ClassCastException rather than giving null.
      BarChart barChartTodayActivity = ViewBindings.findChildViewById(rootView, id);
      if (barChartTodayActivity == null) {
        break missingId;
      }

      id = R.id.groupOdometer;
      Group groupOdometer = ViewBindings.findChildViewById(rootView, id);
      if (groupOdometer == null) {
        break missingId;
      }

      id = R.id.groupTodayWorkHour;
      Group groupTodayWorkHour = ViewBindings.findChildViewById(rootView, id);
      if (groupTodayWorkHour == null) {
        break missingId;
      }

      id = R.id.groupTotalWorkHour;
      Group groupTotalWorkHour = ViewBindings.findChildViewById(rootView, id);
      if (groupTotalWorkHour == null) {
        break missingId;
      }

      // The four image views and the panels after them are checked in the same way, and each
      // failure ends the chain.
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivTodayActivityPath;
      AppCompatImageView ivTodayActivityPath = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayActivityPath == null) {
        break missingId;
      }

      id = R.id.ivWorkHour;
      AppCompatImageView ivWorkHour = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkHour == null) {
        break missingId;
      }

      // line is typed as a plain View, so any view class with this id passes the check.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.panelFirstIgnition;
      CardView panelFirstIgnition = ViewBindings.findChildViewById(rootView, id);
      if (panelFirstIgnition == null) {
        break missingId;
      }

      id = R.id.panelMain;
      CardView panelMain = ViewBindings.findChildViewById(rootView, id);
      if (panelMain == null) {
        break missingId;
      }

      // panelOdometer must be a LinearLayout and panelRunningDistance a ConstraintLayout, or a
      // subclass of each, for these lookups to pass their casts.
      id = R.id.panelOdometer;
      LinearLayout panelOdometer = ViewBindings.findChildViewById(rootView, id);
      if (panelOdometer == null) {
        break missingId;
      }

      id = R.id.panelRunningDistance;
      ConstraintLayout panelRunningDistance = ViewBindings.findChildViewById(rootView, id);
      if (panelRunningDistance == null) {
        break missingId;
      }

      id = R.id.panelWorkHour;
      CardView panelWorkHour = ViewBindings.findChildViewById(rootView, id);
      if (panelWorkHour == null) {
        break missingId;
      }

      id = R.id.tvFirstIgnitionLabel;
      TooltipLabelTextView tvFirstIgnitionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIgnitionLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstIgnitionTime;
      AppCompatTextView tvFirstIgnitionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIgnitionTime == null) {
        break missingId;
      }

      id = R.id.tvFirstIgnitionValue;
      AppCompatTextView tvFirstIgnitionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIgnitionValue == null) {
        break missingId;
      }

      // The digit ids are checked in the alphabetical order of their names (Five, Four, One,
      // Seven, Six, Three, Two), which decides which digit is reported when several are missing.
      id = R.id.tvOdometerDigitFive;
      AppCompatTextView tvOdometerDigitFive = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometerDigitFive == null) {
        break missingId;
      }

      id = R.id.tvOdometerDigitFour;
      AppCompatTextView tvOdometerDigitFour = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometerDigitFour == null) {
        break missingId;
      }

      id = R.id.tvOdometerDigitOne;
      AppCompatTextView tvOdometerDigitOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometerDigitOne == null) {
        break missingId;
      }

      id = R.id.tvOdometerDigitSeven;
      AppCompatTextView tvOdometerDigitSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometerDigitSeven == null) {
        break missingId;
      }

      id = R.id.tvOdometerDigitSix;
      AppCompatTextView tvOdometerDigitSix = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometerDigitSix == null) {
        break missingId;
      }

      id = R.id.tvOdometerDigitThree;
      AppCompatTextView tvOdometerDigitThree = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometerDigitThree == null) {
        break missingId;
      }

      id = R.id.tvOdometerDigitTwo;
      AppCompatTextView tvOdometerDigitTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometerDigitTwo == null) {
        break missingId;
      }

      id = R.id.tvTodayActivityTotalDistance;
      AppCompatTextView tvTodayActivityTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayActivityTotalDistance == null) {
        break missingId;
      }

      id = R.id.tvTodayActivityTotalDistanceUnit;
      AppCompatTextView tvTodayActivityTotalDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayActivityTotalDistanceUnit == null) {
        break missingId;
      }

      // Each of the three today work-hour views and the three total work-hour views is required; a
      // layout lacking any one of them cannot be bound here.
      id = R.id.tvTodayWorkHourLabel;
      TooltipLabelTextView tvTodayWorkHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWorkHourLabel == null) {
        break missingId;
      }

      id = R.id.tvTodayWorkHourUnit;
      TooltipLabelTextView tvTodayWorkHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWorkHourUnit == null) {
        break missingId;
      }

      id = R.id.tvTodayWorkHourValue;
      TooltipLabelTextView tvTodayWorkHourValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWorkHourValue == null) {
        break missingId;
      }

      id = R.id.tvTotalWorkHourLabel;
      TooltipLabelTextView tvTotalWorkHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWorkHourLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalWorkHourUnit;
      TooltipLabelTextView tvTotalWorkHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWorkHourUnit == null) {
        break missingId;
      }

      id = R.id.tvTotalWorkHourValue;
      TooltipLabelTextView tvTotalWorkHourValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWorkHourValue == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 33 ids were found.
      id = R.id.tvWorkHourLabel;
      TooltipLabelTextView tvWorkHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkHourLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; a different root
      // passes every lookup and then fails here with ClassCastException.
      return new TooltipTodayActivityBinding((ConstraintLayout) rootView, barChartTodayActivity,
          groupOdometer, groupTodayWorkHour, groupTotalWorkHour, ivImage, ivLocation,
          ivTodayActivityPath, ivWorkHour, line, panelFirstIgnition, panelMain, panelOdometer,
          panelRunningDistance, panelWorkHour, tvFirstIgnitionLabel, tvFirstIgnitionTime,
          tvFirstIgnitionValue, tvOdometerDigitFive, tvOdometerDigitFour, tvOdometerDigitOne,
          tvOdometerDigitSeven, tvOdometerDigitSix, tvOdometerDigitThree, tvOdometerDigitTwo,
          tvTodayActivityTotalDistance, tvTodayActivityTotalDistanceUnit, tvTodayWorkHourLabel,
          tvTodayWorkHourUnit, tvTodayWorkHourValue, tvTotalWorkHourLabel, tvTotalWorkHourUnit,
          tvTotalWorkHourValue, tvWorkHourLabel);
    }
    // Turns the numeric id that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle binding
    // failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
