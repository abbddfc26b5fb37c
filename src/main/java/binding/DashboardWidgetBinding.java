/*
 * Holds typed references to the views of lay_widget_dashboard. inflate inflates the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind finds each
 * required child by id and stops at the first one missing, throwing a NullPointerException that
 * names its resource. Otherwise it builds the binding with the root cast to CardView.
 * statusProgress is not a view but a nested binding created from the included panel's root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.PanelStatusProgressBinding;
import com.welratec.manager.R;

/**
 * Binds lay_widget_dashboard: the job information widget, a total and three rows with progress bars.
 */
public final class DashboardWidgetBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, returned by getRoot. bind casts whatever view it
   * receives to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView filterButton;

  /**
   * This is a nested binding, so the panel's own children are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final PanelStatusProgressBinding statusProgress;

  /**
   * Row one has only a label and a value; rows two to four each add a LinearLayout container and a
   * ProgressBar.
   */
  @NonNull
  public final AppCompatTextView rowOneLabel;

  @NonNull
  public final AppCompatTextView rowOneValue;

  @NonNull
  public final LinearLayout rowTwoContainer;

  @NonNull
  public final AppCompatTextView rowTwoLabel;

  @NonNull
  public final AppCompatTextView rowTwoValue;

  /**
   * This class only holds the bar and sets no range or progress on it.
   */
  @NonNull
  public final ProgressBar rowTwoProgress;

  @NonNull
  public final LinearLayout rowThreeContainer;

  @NonNull
  public final AppCompatTextView rowThreeLabel;

  @NonNull
  public final AppCompatTextView rowThreeValue;

  @NonNull
  public final ProgressBar rowThreeProgress;

  @NonNull
  public final LinearLayout rowFourContainer;

  @NonNull
  public final AppCompatTextView rowFourLabel;

  @NonNull
  public final AppCompatTextView rowFourValue;

  @NonNull
  public final ProgressBar rowFourProgress;

  private DashboardWidgetBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView filterButton,
      @NonNull PanelStatusProgressBinding statusProgress,
      @NonNull AppCompatTextView rowOneLabel,
      @NonNull AppCompatTextView rowOneValue,
      @NonNull LinearLayout rowTwoContainer,
      @NonNull AppCompatTextView rowTwoLabel,
      @NonNull AppCompatTextView rowTwoValue,
      @NonNull ProgressBar rowTwoProgress,
      @NonNull LinearLayout rowThreeContainer,
      @NonNull AppCompatTextView rowThreeLabel,
      @NonNull AppCompatTextView rowThreeValue,
      @NonNull ProgressBar rowThreeProgress,
      @NonNull LinearLayout rowFourContainer,
      @NonNull AppCompatTextView rowFourLabel,
      @NonNull AppCompatTextView rowFourValue,
      @NonNull ProgressBar rowFourProgress) {
    this.rootView = rootView;
    this.title = title;
    this.filterButton = filterButton;
    this.statusProgress = statusProgress;
    this.rowOneLabel = rowOneLabel;
    this.rowOneValue = rowOneValue;
    this.rowTwoContainer = rowTwoContainer;
    this.rowTwoLabel = rowTwoLabel;
    this.rowTwoValue = rowTwoValue;
    this.rowTwoProgress = rowTwoProgress;
    this.rowThreeContainer = rowThreeContainer;
    this.rowThreeLabel = rowThreeLabel;
    this.rowThreeValue = rowThreeValue;
    this.rowThreeProgress = rowThreeProgress;
    this.rowFourContainer = rowFourContainer;
    this.rowFourLabel = rowFourLabel;
    this.rowFourValue = rowFourValue;
    this.rowFourProgress = rowFourProgress;
  }

  /**
   * Returns the CardView root, so a caller adds or shows the widget through this one view.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent, so the root's XML layout params have no parent to be
   * resolved against.
   */
  @NonNull
  public static DashboardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.lay_widget_dashboard, parent, false);
    // A parent must be supplied whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind gives freshly inflated views the same missing-view check as an existing
    // view tree.
    return bind(root);
  }

  @NonNull
  public static DashboardWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is assigned before every lookup. After a break it still holds the id that failed, which
    // the message below reports.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.filterButton;
      AppCompatTextView filterButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.statusProgress;
      // The included panel is found as a plain View. PanelStatusProgressBinding.bind then resolves
      // the panel's own children.
      View statusProgressView = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressView == null) {
        break missingId;
      }
      PanelStatusProgressBinding statusProgress = PanelStatusProgressBinding.bind(statusProgressView);

      id = R.id.rowOneLabel;
      AppCompatTextView rowOneLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowOneLabel == null) {
        break missingId;
      }

      id = R.id.rowOneValue;
      AppCompatTextView rowOneValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowOneValue == null) {
        break missingId;
      }

      id = R.id.rowTwoContainer;
      LinearLayout rowTwoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwoContainer == null) {
        break missingId;
      }

      id = R.id.rowTwoLabel;
      AppCompatTextView rowTwoLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTwoLabel == null) {
        break missingId;
      }

      id = R.id.rowTwoValue;
      AppCompatTextView rowTwoValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTwoValue == null) {
        break missingId;
      }

      id = R.id.rowTwoProgress;
      ProgressBar rowTwoProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rowTwoProgress == null) {
        break missingId;
      }

      id = R.id.rowThreeContainer;
      LinearLayout rowThreeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThreeContainer == null) {
        break missingId;
      }

      id = R.id.rowThreeLabel;
      AppCompatTextView rowThreeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowThreeLabel == null) {
        break missingId;
      }

      id = R.id.rowThreeValue;
      AppCompatTextView rowThreeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowThreeValue == null) {
        break missingId;
      }

      id = R.id.rowThreeProgress;
      ProgressBar rowThreeProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rowThreeProgress == null) {
        break missingId;
      }

      id = R.id.rowFourContainer;
      LinearLayout rowFourContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFourContainer == null) {
        break missingId;
      }

      id = R.id.rowFourLabel;
      AppCompatTextView rowFourLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowFourLabel == null) {
        break missingId;
      }

      id = R.id.rowFourValue;
      AppCompatTextView rowFourValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowFourValue == null) {
        break missingId;
      }

      id = R.id.rowFourProgress;
      ProgressBar rowFourProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rowFourProgress == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups succeeded. The root cast assumes the
      // layout's top element is a CardView.
      return new DashboardWidgetBinding((CardView) rootView, title, filterButton, statusProgress, rowOneLabel, rowOneValue, rowTwoContainer, rowTwoLabel, rowTwoValue, rowTwoProgress, rowThreeContainer, rowThreeLabel, rowThreeValue, rowThreeProgress, rowFourContainer, rowFourLabel, rowFourValue, rowFourProgress);
    }
    // getResourceName returns the full name in the form package:id/name. For example, a layout
    // without rowTwoValue fails naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
