/*
 * Holds the image and video panels of the ADAS media screen, each as a nested binding of its
 * included layout. bind finds and binds layImage first, then layVideo, and throws naming the first
 * id it cannot find; both inflate methods end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_adasimage_video: an ADAS event's image or video, one of its two panels shown.
 */
public final class ActivityAdasimageVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayAdasImageBinding layImage;

  /**
   * Both panels are always bound; this class sets neither panel's visibility.
   */
  @NonNull
  public final LayAdasVideoBinding layVideo;

  private ActivityAdasimageVideoBinding(@NonNull LinearLayout rootView, @NonNull LayAdasImageBinding layImage, @NonNull LayAdasVideoBinding layVideo) {
    this.rootView = rootView;
    this.layImage = layImage;
    this.layVideo = layVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdasimageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdasimageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_adasimage_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdasimageVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layImage;
      View layImageView = ViewBindings.findChildViewById(rootView, id);
      if (layImageView == null) {
        break missingId;
      }
      // The image panel is bound before layVideo is sought; if that lookup fails, the image
      // binding is dropped and the error names layVideo.
      LayAdasImageBinding layImage = LayAdasImageBinding.bind(layImageView);

      id = R.id.layVideo;
      View layVideoView = ViewBindings.findChildViewById(rootView, id);
      if (layVideoView == null) {
        break missingId;
      }
      LayAdasVideoBinding layVideo = LayAdasVideoBinding.bind(layVideoView);

      // Casting the root needs it to be a LinearLayout.
      return new ActivityAdasimageVideoBinding((LinearLayout) rootView, layImage, layVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
