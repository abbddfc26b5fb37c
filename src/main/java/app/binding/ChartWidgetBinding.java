/*
 * Binds lay_widget_chart, a CardView root holding a header label, an icon, a filter text, an
 * included status panel, a LinearLayout chartContainer, two bar views with a divider view, a
 * no-data label, and an icon, label and value text for each of two bars. bind is the only caller
 * of the private constructor. It resolves fifteen children by id in field order, wraps the
 * batteryStatus include in PanelStatusProgressBinding, and returns only when all of them are
 * found. Either inflate overload inflates the layout without attaching it, attaches it on request,
 * then calls bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_widget_chart: a dashboard widget that splits one bar between two values.
 */
public final class ChartWidgetBinding implements ViewBinding {
  /**
   * The card root returned by getRoot; bind casts the view it is given to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView widgetHeaderLabel;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView filterButton;

  /**
   * A nested binding built from the view under R.id.batteryStatus; the panel's own views are
   * reached through it, not through this class.
   */
  @NonNull
  public final PanelStatusProgressBinding batteryStatus;

  @NonNull
  public final LinearLayout chartContainer;

  /**
   * firstBar, divider and secondBar are plain Views, so bind checks only that each id exists and
   * not its view type.
   */
  @NonNull
  public final View firstBar;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondBar;

  @NonNull
  public final AppCompatTextView noDataLabel;

  /**
   * The six trailing icon, label and value views are all required, and a layout that omits any of
   * them makes bind throw.
   */
  @NonNull
  public final AppCompatImageView firstBarIcon;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView firstValueLabel;

  @NonNull
  public final AppCompatImageView secondBarIcon;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView secondValueLabel;

  /**
   * Called only from bind, after all fifteen lookups succeed. Several neighbouring parameters
   * share the AppCompatTextView type, so the argument order in bind must match this list exactly,
   * because a swap still compiles.
   */
  private ChartWidgetBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView widgetHeaderLabel,
      @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView filterButton,
      @NonNull PanelStatusProgressBinding batteryStatus,
      @NonNull LinearLayout chartContainer,
      @NonNull View firstBar,
      @NonNull View divider,
      @NonNull View secondBar,
      @NonNull AppCompatTextView noDataLabel,
      @NonNull AppCompatImageView firstBarIcon,
      @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView firstValueLabel,
      @NonNull AppCompatImageView secondBarIcon,
      @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView secondValueLabel) {
    this.rootView = rootView;
    this.widgetHeaderLabel = widgetHeaderLabel;
    this.iconImage = iconImage;
    this.filterButton = filterButton;
    this.batteryStatus = batteryStatus;
    this.chartContainer = chartContainer;
    this.firstBar = firstBar;
    this.divider = divider;
    this.secondBar = secondBar;
    this.noDataLabel = noDataLabel;
    this.firstBarIcon = firstBarIcon;
    this.firstLabel = firstLabel;
    this.firstValueLabel = firstValueLabel;
    this.secondBarIcon = secondBarIcon;
    this.secondLabel = secondLabel;
    this.secondValueLabel = secondValueLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the card's own root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_widget_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.widgetHeaderLabel;
      AppCompatTextView widgetHeaderLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderLabel == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.filterButton;
      AppCompatTextView filterButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.batteryStatus;
      // Only the include's root is checked for null; its inner views are left to
      // PanelStatusProgressBinding.bind.
      View batteryStatusView = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatusView == null) {
        break missingId;
      }
      // The wrapping runs before the remaining ten lookups, so anything
      // PanelStatusProgressBinding.bind throws surfaces ahead of any later missing id.
      PanelStatusProgressBinding batteryStatus = PanelStatusProgressBinding.bind(batteryStatusView);

      id = R.id.chartContainer;
      LinearLayout chartContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.firstBar;
      View firstBar = ViewBindings.findChildViewById(rootView, id);
      if (firstBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.secondBar;
      View secondBar = ViewBindings.findChildViewById(rootView, id);
      if (secondBar == null) {
        break missingId;
      }

      // noDataLabel comes after the bars and before the per-bar views in the lookup order, so with
      // both noDataLabel and firstLabel missing the message names noDataLabel.
      id = R.id.noDataLabel;
      AppCompatTextView noDataLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      id = R.id.firstBarIcon;
      AppCompatImageView firstBarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstBarIcon == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.firstValueLabel;
      AppCompatTextView firstValueLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstValueLabel == null) {
        break missingId;
      }

      id = R.id.secondBarIcon;
      AppCompatImageView secondBarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondBarIcon == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.secondValueLabel;
      AppCompatTextView secondValueLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondValueLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ChartWidgetBinding((CardView) rootView, widgetHeaderLabel, iconImage, filterButton, batteryStatus, chartContainer, firstBar, divider, secondBar, noDataLabel, firstBarIcon, firstLabel, firstValueLabel, secondBarIcon, secondLabel, secondValueLabel);
    }
    // id names the lookup that failed. For example, a layout missing only secondValueLabel passes
    // fourteen checks and then reports a name ending in id/secondValueLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
