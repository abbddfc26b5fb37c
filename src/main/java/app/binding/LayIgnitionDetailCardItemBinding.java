/*
 * Gives typed access to the views of an ignition-period card: start and end times and locations,
 * running and idle texts, an arrow image and a FrameLayout for a map. The card's root is a
 * CardView. A binding comes from inflate, which delegates to bind, or from bind directly on an
 * existing card. bind looks up the nine children in a fixed order and returns a binding only when
 * every one is found. Callers fill the texts, turn the arrow and place map content inside the map
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_ignition_detail_card_item: one ignition period, whose map opens below it.
 */
public final class LayIgnitionDetailCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final TextView tvIdle;

  /**
   * The arrow image; the binding holds only the view, and any rotation or state for showing the
   * map is kept by callers.
   */
  @NonNull
  public final ImageView ivArrow;

  /**
   * Only a FrameLayout here; any map view or fragment put into it is added by callers at runtime
   * and is not part of this binding.
   */
  @NonNull
  public final FrameLayout map;

  /**
   * Private; the only caller is bind, after it has found all nine children.
   */
  private LayIgnitionDetailCardItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull TextView tvStartTime, @NonNull TextView tvStartLocation, @NonNull TextView tvEndTime, @NonNull TextView tvEndLocation, @NonNull TextView tvRunning, @NonNull TextView tvIdle, @NonNull ImageView ivArrow, @NonNull FrameLayout map) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.tvStartTime = tvStartTime;
    this.tvStartLocation = tvStartLocation;
    this.tvEndTime = tvEndTime;
    this.tvEndLocation = tvEndLocation;
    this.tvRunning = tvRunning;
    this.tvIdle = tvIdle;
    this.ivArrow = ivArrow;
    this.map = map;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, which is what callers add to a list or parent after inflating
    // without attaching.
    return rootView;
  }

  @NonNull
  public static LayIgnitionDetailCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayIgnitionDetailCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the card the parent's layout parameters without attaching
    // it; attaching happens only if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.lay_ignition_detail_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayIgnitionDetailCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are searched among the root's descendants; the first null result ends the block
      // with id set to that child.
      id = R.id.constraintCard;
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      TextView tvRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      TextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Last of nine lookups; a card layout without a map container fails the whole bind.
      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Constructor arguments follow the declared field order, from constraintCard to map; the
      // root must be a CardView or the cast throws.
      return new LayIgnitionDetailCardItemBinding((CardView) rootView, constraintCard, tvStartTime, tvStartLocation, tvEndTime, tvEndLocation, tvRunning, tvIdle, ivArrow, map);
    }
    // The message names the first missing child only; if tvRunning and tvIdle are both absent,
    // only tvRunning is reported, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
