/*
 * Gives typed access to ten views of an inflated lay_tooltip_camera_info layout: the image area
 * with its image and progress bar, and three row containers, each with its text view. Both inflate
 * overloads build the tree and hand the root to bind, which seeks the ten children by ID in
 * declaration order. The binding is made only if all ten are found; otherwise bind throws, naming
 * the first one absent. Every field is final and set once, so a binding stays tied to one view
 * tree for its life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_camera_info, a vehicle tooltip's camera card: the latest 2G/4G snapshot and the camera's features.
 */
public final class LayTooltipCameraInfoBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layCameraImage;

  @NonNull
  public final FrameLayout layCameraMoreImages;

  @NonNull
  public final AppCompatImageView ivCameraImage;

  @NonNull
  public final ProgressBar pbCameraMoreImages;

  @NonNull
  public final LinearLayout layLiveStreaming;

  @NonNull
  public final AppCompatTextView tvLiveStreaming;

  @NonNull
  public final LinearLayout laySnapshot;

  @NonNull
  public final AppCompatTextView tvSnapshot;

  @NonNull
  public final LinearLayout layHistoryPlayback;

  @NonNull
  public final AppCompatTextView tvHistoryPlayback;

  /**
   * Private, so every binding comes from bind, which has checked each of the ten views for null.
   */
  private LayTooltipCameraInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layCameraImage, @NonNull FrameLayout layCameraMoreImages, @NonNull AppCompatImageView ivCameraImage, @NonNull ProgressBar pbCameraMoreImages, @NonNull LinearLayout layLiveStreaming, @NonNull AppCompatTextView tvLiveStreaming, @NonNull LinearLayout laySnapshot, @NonNull AppCompatTextView tvSnapshot, @NonNull LinearLayout layHistoryPlayback, @NonNull AppCompatTextView tvHistoryPlayback) {
    this.rootView = rootView;
    this.layCameraImage = layCameraImage;
    this.layCameraMoreImages = layCameraMoreImages;
    this.ivCameraImage = ivCameraImage;
    this.pbCameraMoreImages = pbCameraMoreImages;
    this.layLiveStreaming = layLiveStreaming;
    this.tvLiveStreaming = tvLiveStreaming;
    this.laySnapshot = laySnapshot;
    this.tvSnapshot = tvSnapshot;
    this.layHistoryPlayback = layHistoryPlayback;
    this.tvHistoryPlayback = tvHistoryPlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters only, and adding is done below;
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.lay_tooltip_camera_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipCameraInfoBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      // Lookups run in field order. If layLiveStreaming is absent, the four views before it were
      // found, the five after it are never sought, and the message names layLiveStreaming.
      id = R.id.layCameraImage;
      LinearLayout layCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (layCameraImage == null) {
        break missingId;
      }

      id = R.id.layCameraMoreImages;
      FrameLayout layCameraMoreImages = ViewBindings.findChildViewById(rootView, id);
      if (layCameraMoreImages == null) {
        break missingId;
      }

      id = R.id.ivCameraImage;
      AppCompatImageView ivCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraImage == null) {
        break missingId;
      }

      id = R.id.pbCameraMoreImages;
      ProgressBar pbCameraMoreImages = ViewBindings.findChildViewById(rootView, id);
      if (pbCameraMoreImages == null) {
        break missingId;
      }

      id = R.id.layLiveStreaming;
      LinearLayout layLiveStreaming = ViewBindings.findChildViewById(rootView, id);
      if (layLiveStreaming == null) {
        break missingId;
      }

      id = R.id.tvLiveStreaming;
      AppCompatTextView tvLiveStreaming = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStreaming == null) {
        break missingId;
      }

      id = R.id.laySnapshot;
      LinearLayout laySnapshot = ViewBindings.findChildViewById(rootView, id);
      if (laySnapshot == null) {
        break missingId;
      }

      id = R.id.tvSnapshot;
      AppCompatTextView tvSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapshot == null) {
        break missingId;
      }

      id = R.id.layHistoryPlayback;
      LinearLayout layHistoryPlayback = ViewBindings.findChildViewById(rootView, id);
      if (layHistoryPlayback == null) {
        break missingId;
      }

      id = R.id.tvHistoryPlayback;
      AppCompatTextView tvHistoryPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPlayback == null) {
        break missingId;
      }

      return new LayTooltipCameraInfoBinding((LinearLayout) rootView, layCameraImage, layCameraMoreImages, ivCameraImage, pbCameraMoreImages, layLiveStreaming, tvLiveStreaming, laySnapshot, tvSnapshot, layHistoryPlayback, tvHistoryPlayback);
    }
    // getResourceName turns the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
