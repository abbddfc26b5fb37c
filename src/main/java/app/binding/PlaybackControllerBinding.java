/*
 * Gives the playback controller panel typed fields for a play image, a speed text, a SeekBar and
 * two text readouts under a LinearLayout root. Each inflate overload funnels into bind. bind
 * checks the five children in order and constructs the binding only when all exist; otherwise it
 * throws, naming the first missing ID. Nothing here attaches listeners or sets values; the fields
 * are plain references for callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_playback_controller: the playback screen's controller panel (play / pause, speed step,
 * position along the route, the time and speed reached).
 */
public final class PlaybackControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatTextView btnSpeed;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvPlaybackTime;

  @NonNull
  public final AppCompatTextView tvPlaybackSpeed;

  /**
   * Private, so every instance comes from bind with all five references non-null.
   */
  private PlaybackControllerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnPlay, @NonNull AppCompatTextView btnSpeed, @NonNull SeekBar seekBar, @NonNull AppCompatTextView tvPlaybackTime, @NonNull AppCompatTextView tvPlaybackSpeed) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnSpeed = btnSpeed;
    this.seekBar = seekBar;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvPlaybackSpeed = tvPlaybackSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used only for layout params. attaching is done separately so that
    // inflate returns the panel's root and not the container.
    View root = inflater.inflate(R.layout.lay_playback_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControllerBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the message after the labelled block.
    int id;
    missingId: {
      id = R.id.btnPlay;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Declared as AppCompatTextView even though its name suggests a button. The view under this
      // ID must be that class, or the generic lookup throws ClassCastException on assignment.
      id = R.id.btnSpeed;
      AppCompatTextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // A plain SeekBar. Any subclass under this ID also passes the cast, but another widget does
      // not.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvPlaybackTime;
      AppCompatTextView tvPlaybackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackTime == null) {
        break missingId;
      }

      id = R.id.tvPlaybackSpeed;
      AppCompatTextView tvPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackSpeed == null) {
        break missingId;
      }

      // Requires a LinearLayout root, so bind must get the panel's own root view.
      return new PlaybackControllerBinding((LinearLayout) rootView, btnPlay, btnSpeed, seekBar, tvPlaybackTime, tvPlaybackSpeed);
    }
    // Turns the failed integer ID into its readable resource name for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
