/*
 * Binds one AC detail card to typed fields. These are an inner constraint layout, start and end
 * time and location texts, on and off duration texts, an expand icon and a map frame. inflate
 * creates the card and hands it to bind. bind looks up the nine children in order and returns a
 * fixed set of references, or throws naming the first id it could not find.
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
 * Binds lay_ac_detail_card: one AC period, whose map opens below it.
 */
public final class LayAcDetailCardBinding implements ViewBinding {
  /**
   * The card root, kept private and exposed through getRoot with its concrete CardView type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The card's inner layout is bound separately from the card root, so it can be reached without
   * searching the card.
   */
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
  public final TextView tvOnDuration;

  @NonNull
  public final TextView tvOffDuration;

  @NonNull
  public final ImageView ivExpandMap;

  /**
   * Typed as FrameLayout, so callers can add child views to it directly.
   */
  @NonNull
  public final FrameLayout flMap;

  /**
   * Private; only bind creates instances, after checking all nine views for null.
   */
  private LayAcDetailCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull TextView tvStartTime, @NonNull TextView tvStartLocation, @NonNull TextView tvEndTime, @NonNull TextView tvEndLocation, @NonNull TextView tvOnDuration, @NonNull TextView tvOffDuration, @NonNull ImageView ivExpandMap, @NonNull FrameLayout flMap) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.tvStartTime = tvStartTime;
    this.tvStartLocation = tvStartLocation;
    this.tvEndTime = tvEndTime;
    this.tvEndLocation = tvEndLocation;
    this.tvOnDuration = tvOnDuration;
    this.tvOffDuration = tvOffDuration;
    this.ivExpandMap = ivExpandMap;
    this.flMap = flMap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the card's layout parameters come only from its own layout root, not from a
   * container.
   */
  @NonNull
  public static LayAcDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAcDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the card. If attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.lay_ac_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAcDetailCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, so control never reaches the constructor call
    // with a null view.
    missingId: {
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

      id = R.id.tvOnDuration;
      TextView tvOnDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDuration == null) {
        break missingId;
      }

      id = R.id.tvOffDuration;
      TextView tvOffDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvOffDuration == null) {
        break missingId;
      }

      // Example: with tvOffDuration present but ivExpandMap missing, the eighth lookup fails,
      // flMap is never searched, and the message names ivExpandMap.
      id = R.id.ivExpandMap;
      ImageView ivExpandMap = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandMap == null) {
        break missingId;
      }

      id = R.id.flMap;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      // The root must actually be a CardView for this cast to succeed.
      return new LayAcDetailCardBinding((CardView) rootView, constraintCard, tvStartTime, tvStartLocation, tvEndTime, tvEndLocation, tvOnDuration, tvOffDuration, ivExpandMap, flMap);
    }
    // Reached only after a break, with id still set to the failed lookup's id; getResourceName
    // expands it to the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
