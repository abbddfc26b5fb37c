/*
 * Binds the lay_playback_timeline_idle_item layout, whose root is a CardView, to typed fields for
 * the item's detail button and five text views. inflate calls bind, bind checks that each required
 * child id is present and then calls the private constructor, and the first missing id ends in a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdleItemBinding implements ViewBinding {
    /**
     * The item's root card; bind passes this same object as the card argument too, so both refer
     * to one view.
     */
    @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView btnIdleDetail;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvIdleAddress;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvIdleAlerts;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvIdleDriverName;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvIdleDuration;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvIdleTime;

  /**
   * card and rootView arrive as the same object, because bind passes the cast root for both.
   */
  private IdleItemBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull AppCompatImageView appCompatImageView6,
      @androidx.annotation.NonNull AppCompatImageView btnIdleDetail,
      @androidx.annotation.NonNull CardView card, @androidx.annotation.NonNull AppCompatImageView ivIdle,
      @androidx.annotation.NonNull AppCompatImageView ivLocation,
      @androidx.annotation.NonNull AppCompatTextView tvIdleAddress,
      @androidx.annotation.NonNull AppCompatTextView tvIdleAlerts,
      @androidx.annotation.NonNull AppCompatTextView tvIdleDriverName,
      @androidx.annotation.NonNull AppCompatTextView tvIdleDuration,
      @androidx.annotation.NonNull AppCompatTextView tvIdleTime, @androidx.annotation.NonNull View view4) {
    this.rootView = rootView;
    this.btnIdleDetail = btnIdleDetail;
    this.tvIdleAddress = tvIdleAddress;
    this.tvIdleAlerts = tvIdleAlerts;
    this.tvIdleDriverName = tvIdleDriverName;
    this.tvIdleDuration = tvIdleDuration;
    this.tvIdleTime = tvIdleTime;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload is offered; with attachToParent true, parent must be non-null
   * or addView throws after inflation.
   */
  @androidx.annotation.NonNull
  public static IdleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the new card rather than the
    // parent, while parent still supplies its layout params.
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_playback_timeline_idle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs each lookup in order and stops at the first missing id; rootView must be a CardView.
   */
  @androidx.annotation.NonNull
  public static IdleItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.welratec.manager.R.id.appCompatImageView6;
      AppCompatImageView appCompatImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView6 == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.btnIdleDetail;
      AppCompatImageView btnIdleDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnIdleDetail == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged; a root that is not a CardView throws a
      // ClassCastException here, before the remaining lookups run, rather than the named-id
      // exception.
      CardView card = (CardView) rootView;

      id = com.welratec.manager.R.id.ivIdle;
      AppCompatImageView ivIdle = ViewBindings.findChildViewById(rootView, id);
      if (ivIdle == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvIdleAddress;
      AppCompatTextView tvIdleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleAddress == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvIdleAlerts;
      AppCompatTextView tvIdleAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleAlerts == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvIdleDriverName;
      AppCompatTextView tvIdleDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleDriverName == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvIdleDuration;
      AppCompatTextView tvIdleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleDuration == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvIdleTime;
      AppCompatTextView tvIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleTime == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // card fills both the root and the card parameter.
      return new IdleItemBinding(card, appCompatImageView6, btnIdleDetail, card, ivIdle,
          ivLocation, tvIdleAddress, tvIdleAlerts, tvIdleDriverName, tvIdleDuration, tvIdleTime,
          view4);
    }
    // Names the first id that was not found, in package:type/entry form, for example ending in
    // :id/tvIdleTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
