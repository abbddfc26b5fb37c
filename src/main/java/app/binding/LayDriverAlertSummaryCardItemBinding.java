/*
 * Holds the views of a LinearLayout card with one image and four text views, each a final field
 * set once in the private constructor. Both inflate overloads create the view tree and pass it to
 * bind. bind looks up the five ids in declaration order and returns a holder with none of them
 * null. Otherwise it throws NullPointerException naming the first id that was not found.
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
 * Binds lay_driver_alert_summary_card_item: the card of one driver's alerts, icon, driver, alert type, count and duration.
 */
public final class LayDriverAlertSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAlertIcon;

  @NonNull
  public final AppCompatTextView tvDriverName;

  @NonNull
  public final AppCompatTextView tvAlertType;

  @NonNull
  public final AppCompatTextView tvAlertCount;

  @NonNull
  public final AppCompatTextView tvAlertDuration;

  private LayDriverAlertSummaryCardItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAlertIcon, @NonNull AppCompatTextView tvDriverName, @NonNull AppCompatTextView tvAlertType, @NonNull AppCompatTextView tvAlertCount, @NonNull AppCompatTextView tvAlertDuration) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.tvDriverName = tvDriverName;
    this.tvAlertType = tvAlertType;
    this.tvAlertCount = tvAlertCount;
    this.tvAlertDuration = tvAlertDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDriverAlertSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDriverAlertSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is only used for layout parameters,
    // and attaching happens through addView when the flag is set.
    View root = inflater.inflate(R.layout.lay_driver_alert_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDriverAlertSummaryCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup; id keeps the value of the
    // last attempt, so a card missing only tvAlertCount reports that id even though the earlier
    // three were found.
    missingId: {
      id = R.id.ivAlertIcon;
      AppCompatImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      AppCompatTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvAlertType;
      AppCompatTextView tvAlertType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertType == null) {
        break missingId;
      }

      id = R.id.tvAlertCount;
      AppCompatTextView tvAlertCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertCount == null) {
        break missingId;
      }

      id = R.id.tvAlertDuration;
      AppCompatTextView tvAlertDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertDuration == null) {
        break missingId;
      }

      // The constructor argument order matches the field order; the cast throws ClassCastException
      // when rootView is not a LinearLayout.
      return new LayDriverAlertSummaryCardItemBinding((LinearLayout) rootView, ivAlertIcon, tvDriverName, tvAlertType, tvAlertCount, tvAlertDuration);
    }
    // Converts the failing int id into a readable resource name so the exception states which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
