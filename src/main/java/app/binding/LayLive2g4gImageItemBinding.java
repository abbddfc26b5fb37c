/*
 * Binds the four child views of lay_live_2g4g_image_item, under a LinearLayout root, to final
 * typed fields. The inflate overloads inflate the layout detached and then delegate to bind. bind
 * checks the IDs in the same order as the fields. It throws NullPointerException with the first
 * missing ID's resource name, or otherwise creates the binding through the private constructor.
 * Instances therefore never hold a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_live_2g4g_image_item: one snapshot of a 2G/4G camera with its channel and caption.
 */
public final class LayLive2g4gImageItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final ImageView iv2g4gImage;

  /**
   * A ProgressBar; the view with this ID must be one, or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView tvImageCaption;

  /**
   * Called only from bind once all four lookups have succeeded.
   */
  private LayLive2g4gImageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChannelName, @NonNull ImageView iv2g4gImage, @NonNull ProgressBar loadingImage, @NonNull TextView tvImageCaption) {
    this.rootView = rootView;
    this.tvChannelName = tvChannelName;
    this.iv2g4gImage = iv2g4gImage;
    this.loadingImage = loadingImage;
    this.tvImageCaption = tvImageCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLive2g4gImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLive2g4gImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root, which bind needs; a given
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.lay_live_2g4g_image_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLive2g4gImageItemBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, which after a break is the missing one.
    int id;
    missingId: {
      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.iv2g4gImage;
      ImageView iv2g4gImage = ViewBindings.findChildViewById(rootView, id);
      if (iv2g4gImage == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      ProgressBar loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.tvImageCaption;
      TextView tvImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCaption == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new LayLive2g4gImageItemBinding((LinearLayout) rootView, tvChannelName, iv2g4gImage, loadingImage, tvImageCaption);
    }
    // For example, without tvImageCaption the first three lookups pass, and the message names
    // :id/tvImageCaption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
