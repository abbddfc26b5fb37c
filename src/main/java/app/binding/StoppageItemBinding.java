/*
 * Holds one timeline stop card under a CardView root: its time, duration and address texts and a
 * detail button. Field names differ from the layout ids: timeText is tvStopTime, durationText
 * tvStopDuration, addressText tvStopAddress and detailButton btnStopDetail. bind checks those four
 * ids in that order and throws, naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_playback_timeline_stop_item, a stop of the playback timeline.
 */
public final class StoppageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView addressText;

  /**
   * Typed AppCompatImageView, so the view with id btnStopDetail must be an image view, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView detailButton;

  private StoppageItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView addressText, @NonNull AppCompatImageView detailButton) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.durationText = durationText;
    this.addressText = addressText;
    this.detailButton = detailButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoppageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoppageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the card joins it only through
    // addView below.
    View root = inflater.inflate(R.layout.lay_playback_timeline_stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoppageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvStopTime;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvStopDuration;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tvStopAddress;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.btnStopDetail;
      AppCompatImageView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // The root is cast to CardView, unlike the LinearLayout roots of the dialog bindings; a
      // layout whose top element is another class fails here after all four lookups succeed.
      return new StoppageItemBinding((CardView) rootView, timeText, durationText, addressText, detailButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
