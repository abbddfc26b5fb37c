/*
 * Gives the playback marker panel typed fields for four text views and a close image under a
 * LinearLayout root. Both inflate overloads hand the new root to bind. bind looks the five
 * children up in order and either constructs the binding or throws, naming the first absent ID.
 * The binding only holds references; filling the texts or handling the close tap is left to its
 * users.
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
 * Binds lay_playback_stoppage: the playback screen's panel of the tapped marker (stop, idle, alert,
 * inactive or toll).
 */
public final class PlaybackStoppageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMarkerTitle;

  @NonNull
  public final AppCompatTextView tvMarkerTime;

  @NonNull
  public final AppCompatTextView tvMarkerDuration;

  @NonNull
  public final AppCompatTextView tvMarkerLocation;

  @NonNull
  public final AppCompatImageView ivMarkerClose;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private PlaybackStoppageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvMarkerTitle, @NonNull AppCompatTextView tvMarkerTime, @NonNull AppCompatTextView tvMarkerDuration, @NonNull AppCompatTextView tvMarkerLocation, @NonNull AppCompatImageView ivMarkerClose) {
    this.rootView = rootView;
    this.tvMarkerTitle = tvMarkerTitle;
    this.tvMarkerTime = tvMarkerTime;
    this.tvMarkerDuration = tvMarkerDuration;
    this.tvMarkerLocation = tvMarkerLocation;
    this.ivMarkerClose = ivMarkerClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackStoppageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackStoppageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. inflate returns this panel's root because
    // attachToRoot is false, and the explicit addView covers the attach case.
    View root = inflater.inflate(R.layout.lay_playback_stoppage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackStoppageBinding bind(@NonNull View rootView) {
    // Records the current ID so the failure path knows which lookup broke out.
    int id;
    missingId: {
      // The four text views are checked before the close image. A layout lacking both the title
      // and the close view reports the title.
      id = R.id.tvMarkerTitle;
      AppCompatTextView tvMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTitle == null) {
        break missingId;
      }

      id = R.id.tvMarkerTime;
      AppCompatTextView tvMarkerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTime == null) {
        break missingId;
      }

      id = R.id.tvMarkerDuration;
      AppCompatTextView tvMarkerDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDuration == null) {
        break missingId;
      }

      id = R.id.tvMarkerLocation;
      AppCompatTextView tvMarkerLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerLocation == null) {
        break missingId;
      }

      id = R.id.ivMarkerClose;
      // The lookup's class comes from the local type, so the close view must be an
      // AppCompatImageView or a subclass, or assignment throws ClassCastException.
      AppCompatImageView ivMarkerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerClose == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view other than the panel's LinearLayout
      // root.
      return new PlaybackStoppageBinding((LinearLayout) rootView, tvMarkerTitle, tvMarkerTime, tvMarkerDuration, tvMarkerLocation, ivMarkerClose);
    }
    // The numeric ID is turned into its package:type/entry name, so the error states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
