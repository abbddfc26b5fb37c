/*
 * Binds lay_sms_email_detail_card_item to a LinearLayout root, three AppCompatTextView fields and
 * two AppCompatImageView fields. Inflation ends in bind, which looks up tvAlertType, tvAlertTime,
 * ivSms, tvSmsSend and ivEmail in that order. It returns the binding once all five are found and
 * otherwise throws a NullPointerException naming the first missing id. The binding sets no text or
 * images; callers fill the public fields.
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
 * Binds lay_sms_email_detail_card_item: the card of one alert's messages, alert type, time, SMS mark with the SMS count, e-mail mark.
 */
public final class SmsEmailDetailCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAlertType;

  @NonNull
  public final AppCompatTextView tvAlertTime;

  @NonNull
  public final AppCompatImageView ivSms;

  @NonNull
  public final AppCompatTextView tvSmsSend;

  @NonNull
  public final AppCompatImageView ivEmail;

  private SmsEmailDetailCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAlertType, @NonNull AppCompatTextView tvAlertTime, @NonNull AppCompatImageView ivSms, @NonNull AppCompatTextView tvSmsSend, @NonNull AppCompatImageView ivEmail) {
    this.rootView = rootView;
    this.tvAlertType = tvAlertType;
    this.tvAlertTime = tvAlertTime;
    this.ivSms = ivSms;
    this.tvSmsSend = tvSmsSend;
    this.ivEmail = ivEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsEmailDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsEmailDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached: with attachToRoot true the inflater would return parent instead of
    // the card's own root, and bind would receive parent. Attaching is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_sms_email_detail_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsEmailDetailCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAlertType;
      // Lookups search below rootView, and a duplicated id resolves to the first match found, so
      // ids must be unique within the card.
      AppCompatTextView tvAlertType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertType == null) {
        break missingId;
      }

      id = R.id.tvAlertTime;
      AppCompatTextView tvAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTime == null) {
        break missingId;
      }

      id = R.id.ivSms;
      AppCompatImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.tvSmsSend;
      AppCompatTextView tvSmsSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsSend == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout for the cast.
      return new SmsEmailDetailCardBinding((LinearLayout) rootView, tvAlertType, tvAlertTime, ivSms, tvSmsSend, ivEmail);
    }
    // For example, ivEmail is reported missing only after tvAlertType through tvSmsSend were
    // found, since id is reassigned before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
