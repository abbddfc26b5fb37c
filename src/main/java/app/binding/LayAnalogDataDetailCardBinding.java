/*
 * Gives typed access to the five TextViews of lay_analog_data_detail_card under a CardView root.
 * Both inflate methods funnel into bind, which checks the views in field order and builds the
 * binding only when all five exist; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_analog_data_detail_card: one analog reading with speed, distance and ignition.
 */
public final class LayAnalogDataDetailCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDataTime;

  @NonNull
  public final TextView tvCurrentVal;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvIgn;

  /**
   * Private, and reached only from bind once every lookup has succeeded, so each public field is
   * non-null for the binding's lifetime.
   */
  private LayAnalogDataDetailCardBinding(@NonNull CardView rootView, @NonNull TextView tvDataTime, @NonNull TextView tvCurrentVal, @NonNull TextView tvSpeed, @NonNull TextView tvDistance, @NonNull TextView tvIgn) {
    this.rootView = rootView;
    this.tvDataTime = tvDataTime;
    this.tvCurrentVal = tvCurrentVal;
    this.tvSpeed = tvSpeed;
    this.tvDistance = tvDistance;
    this.tvIgn = tvIgn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAnalogDataDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the card itself is returned, then attaches it by hand.
   * Passing true for attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static LayAnalogDataDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_analog_data_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAnalogDataDetailCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path can report which view was missing.
    int id;
    missingId: {
      id = R.id.tvDataTime;
      TextView tvDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentVal;
      TextView tvCurrentVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVal == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // tvIgn is the last lookup. If only it is missing, the four earlier views are found but
      // discarded, and the exception names R.id.tvIgn.
      id = R.id.tvIgn;
      TextView tvIgn = ViewBindings.findChildViewById(rootView, id);
      if (tvIgn == null) {
        break missingId;
      }

      // Casts the root to CardView; a layout whose root is some other view type throws
      // ClassCastException here instead of a NullPointerException.
      return new LayAnalogDataDetailCardBinding((CardView) rootView, tvDataTime, tvCurrentVal, tvSpeed, tvDistance, tvIgn);
    }
    // Only the first missing id is reported, because the break ends the block at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
