/*
 * Collects the card's four text views and two icon views into final fields once, at bind time.
 * inflate always inflates unattached, attaches by hand when asked, and then calls bind. bind
 * resolves the children in a fixed order (alertInfo, location, alertTime, objectNumber, emailIcon,
 * smsIcon) and throws on the first one missing. bind can also be called directly on a card view
 * inflated elsewhere.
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
 * Binds lay_driver_alert_detail_card_item: the card of one driver alert, its text, place, time, object and the SMS and e-mail marks.
 */
public final class DriverAlertDetailCardBinding implements ViewBinding {
  /**
   * Root of the card; bind casts its argument to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView alertInfo;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView alertTime;

  @NonNull
  public final AppCompatTextView objectNumber;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatImageView smsIcon;

  private DriverAlertDetailCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView alertInfo, @NonNull AppCompatTextView location, @NonNull AppCompatTextView alertTime, @NonNull AppCompatTextView objectNumber, @NonNull AppCompatImageView emailIcon, @NonNull AppCompatImageView smsIcon) {
    this.rootView = rootView;
    this.alertInfo = alertInfo;
    this.location = location;
    this.alertTime = alertTime;
    this.objectNumber = objectNumber;
    this.emailIcon = emailIcon;
    this.smsIcon = smsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverAlertDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so no parent is used to build the card's
    // root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverAlertDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_driver_alert_detail_card_item, parent, false);
    if (attachToParent) {
      // parent is nullable in this overload, so passing attachToParent true with a null parent
      // fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverAlertDetailCardBinding bind(@NonNull View rootView) {
    // Lookup order decides which id the error reports: if both location and smsIcon are missing,
    // the message names location, because the block is left at the first failure.
    int id;
    missingId: {
      id = R.id.alertInfo;
      AppCompatTextView alertInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertInfo == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.alertTime;
      AppCompatTextView alertTime = ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      id = R.id.objectNumber;
      AppCompatTextView objectNumber = ViewBindings.findChildViewById(rootView, id);
      if (objectNumber == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.smsIcon;
      AppCompatImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
      if (smsIcon == null) {
        break missingId;
      }

      return new DriverAlertDetailCardBinding((LinearLayout) rootView, alertInfo, location, alertTime, objectNumber, emailIcon, smsIcon);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
