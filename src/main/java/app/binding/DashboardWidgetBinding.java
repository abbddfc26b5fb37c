/*
 * Exposes the eleven child views of an inflated dashboard sub widget so a caller can fill them: an
 * inner container, an icon, eight text views and a nested PanelStatusProgressBinding. bind looks
 * them up in declaration order and breaks out at the first absent one, and the thrown error names
 * that id. Only when all eleven are found does the private constructor run, so a returned binding
 * never has a null field. The class holds the references and does nothing else with them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_dashboard_sub_widget: one alert sub widget (icon, header, value, labels).
 */
public final class DashboardWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This inner LinearLayout is found by id under the root and is a separate view from rootView,
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayout layWidget;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvValue;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvLabel2;

  @NonNull
  public final AppCompatTextView tvLabel3;

  @NonNull
  public final AppCompatTextView tvLabel4;

  @NonNull
  public final AppCompatTextView tvExtraValue;

  /**
   * This is the binding of the included progress panel, and its own children were checked by
   * PanelStatusProgressBinding.bind when this object was made.
   */
  @NonNull
  public final PanelStatusProgressBinding layLoad;

  /**
   * The constructor is private so that instances come only from bind, which has already verified
   * every argument; its parameter order must match the order bind passes the views in.
   */
  private DashboardWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layWidget,
      @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvValue,
      @NonNull AppCompatTextView tvUnit,
      @NonNull AppCompatTextView tvLabel1,
      @NonNull AppCompatTextView tvLabel2,
      @NonNull AppCompatTextView tvLabel3,
      @NonNull AppCompatTextView tvLabel4,
      @NonNull AppCompatTextView tvExtraValue,
      @NonNull PanelStatusProgressBinding layLoad) {
    this.rootView = rootView;
    this.layWidget = layWidget;
    this.ivIcon = ivIcon;
    this.tvHeader = tvHeader;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvExtraValue = tvExtraValue;
    this.layLoad = layLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the widget is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lay_dashboard_sub_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.layWidget;
      // The cast only narrows the type. A view with this id but another class throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayout layWidget = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layWidget == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The four labels are searched in numeric order, so if tvLabel2 and tvLabel4 are both
      // absent, the error names tvLabel2 and the later lookups never run.
      id = R.id.tvLabel1;
      AppCompatTextView tvLabel1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      AppCompatTextView tvLabel2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      AppCompatTextView tvLabel3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvLabel4;
      AppCompatTextView tvLabel4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvExtraValue;
      AppCompatTextView tvExtraValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraValue == null) {
        break missingId;
      }

      id = R.id.layLoad;
      // The include is checked as a plain View so that its absence reports layLoad's id; only
      // after that is the nested binding built from it.
      View layLoadView = ViewBindings.findChildViewById(rootView, id);
      if (layLoadView == null) {
        break missingId;
      }
      PanelStatusProgressBinding layLoad = PanelStatusProgressBinding.bind(layLoadView);

      // The root cast requires the layout's top view to be a LinearLayout.
      return new DashboardWidgetBinding((LinearLayout) rootView, layWidget, ivIcon, tvHeader, tvValue, tvUnit, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvExtraValue, layLoad);
    }
    // Resolving the id to a name makes the failure identify the view, for example the tvUnit entry
    // when that child is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
