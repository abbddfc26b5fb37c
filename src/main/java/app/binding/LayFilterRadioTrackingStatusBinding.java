/*
 * Wraps a selectable status row with five children: radio button, title, divider, a colour swatch
 * and a count text. inflate builds the row and passes its root to bind, and bind looks up each
 * child in turn, throwing with the resource name of the first one it cannot find. Callers read the
 * public fields to set the status title, its colour and its count. getRoot returns the
 * LinearLayout that holds the whole row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_filter_radio_tracking_status: a status that can be chosen, with a divider below.
 */
public final class LayFilterRadioTrackingStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  /**
   * A plain View, so callers set its colour through background or tint rather than text.
   */
  @NonNull
  public final View viewStatusColor;

  /**
   * Text view for the count; the binding stores no number itself, only the view to write it into.
   */
  @NonNull
  public final TextView tvStatusCount;

  private LayFilterRadioTrackingStatusBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radio, @NonNull TextView title, @NonNull View divider, @NonNull View viewStatusColor, @NonNull TextView tvStatusCount) {
    this.rootView = rootView;
    this.radio = radio;
    this.title = title;
    this.divider = divider;
    this.viewStatusColor = viewStatusColor;
    this.tvStatusCount = tvStatusCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterRadioTrackingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFilterRadioTrackingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters, and bind then runs on the new row
    // root, not on the parent.
    View root = inflater.inflate(R.layout.lay_filter_radio_tracking_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterRadioTrackingStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments; the order matters only for
      // which id the error reports when several are absent.
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewStatusColor;
      View viewStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusColor == null) {
        break missingId;
      }

      id = R.id.tvStatusCount;
      TextView tvStatusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCount == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters: root, radio, title,
      // divider, viewStatusColor, tvStatusCount.
      return new LayFilterRadioTrackingStatusBinding((LinearLayout) rootView, radio, title, divider, viewStatusColor, tvStatusCount);
    }
    // getResourceName maps the int id back to a string name, so the message shows an id such as
    // id/viewStatusColor instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
