/*
 * Binds lay_object_alert_detail to typed fields. Eight views are exposed, two status images and
 * six text views, while bind checks fourteen children in total. inflate always passes the new root
 * through bind, so a layout missing any of those ids fails at inflation time with that id named.
 * The root must be a ConstraintLayout, and that cast happens only after all lookups pass.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ObjectAlertDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the object handed to bind, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmailStatus;

  @NonNull
  public final AppCompatImageView ivSmsStatus;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDriverName;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvLocation;

  /**
   * Six looked-up views are not kept: cvDriverAlert, ivArrow, layStartDateTime, tvMail, tvSms and
   * viewBottomDivider. They are still required by bind, so removing any of them from the layout
   * breaks binding even though this class exposes none of them.
   */
  private ObjectAlertDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvDriverAlert, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivEmailStatus, @NonNull AppCompatImageView ivSmsStatus,
      @NonNull ConstraintLayout layStartDateTime, @NonNull AppCompatTextView tvComment,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvDriverName,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvDurationLabel,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvMail,
      @NonNull AppCompatTextView tvSms, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.ivEmailStatus = ivEmailStatus;
    this.ivSmsStatus = ivSmsStatus;
    this.tvComment = tvComment;
    this.tvDateTime = tvDateTime;
    this.tvDriverName = tvDriverName;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. Inflating with
   * attachToRoot false means the view passed to bind is always the layout's own root, never
   * parent.
   */
  @NonNull
  public static ObjectAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_object_alert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first missing id. For example, with both
   * tvMail and tvSms absent, the error names tvMail. Each search is scoped to rootView, so the
   * same ivArrow and viewBottomDivider ids used by other layouts in this package do not interfere.
   */
  @NonNull
  public static ObjectAlertDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    // The success path returns inside the block, so falling out of it always means a lookup
    // failed.
    missingId: {
      id = R.id.cvDriverAlert;
      CardView cvDriverAlert = ViewBindings.findChildViewById(rootView, id);
      if (cvDriverAlert == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivEmailStatus;
      AppCompatImageView ivEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailStatus == null) {
        break missingId;
      }

      id = R.id.ivSmsStatus;
      AppCompatImageView ivSmsStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsStatus == null) {
        break missingId;
      }

      id = R.id.layStartDateTime;
      ConstraintLayout layStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (layStartDateTime == null) {
        break missingId;
      }

      id = R.id.tvComment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      AppCompatTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMail;
      AppCompatTextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvSms;
      AppCompatTextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The root is cast only now, so a wrong root type surfaces as ClassCastException rather than
      // as a missing-view message.
      return new ObjectAlertDetailBinding((ConstraintLayout) rootView, cvDriverAlert, ivArrow,
          ivEmailStatus, ivSmsStatus, layStartDateTime, tvComment, tvDateTime, tvDriverName,
          tvDuration, tvDurationLabel, tvLocation, tvMail, tvSms, viewBottomDivider);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
