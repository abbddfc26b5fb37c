/*
 * Binds lay_announcement_item, a LinearLayout root with two TextViews and two ImageViews, so that
 * an announcement row can be filled through fields instead of repeated lookups. inflate inflates
 * the layout detached, attaches it only when asked, and passes the root to bind. bind resolves the
 * four views by id in order and throws a NullPointerException that names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_announcement_item: one announcement with its time, text, priority mark and optional image.
 */
public final class AnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivPriority;

  /**
   * Required: bind throws if the layout has no view with this id, so the view must stay in the
   * layout even when it shows nothing.
   */
  @NonNull
  public final ImageView ivAnnouncementImage;

  private AnnouncementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateTime, @NonNull TextView tvDescription, @NonNull ImageView ivPriority, @NonNull ImageView ivAnnouncementImage) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvDescription = tvDescription;
    this.ivPriority = ivPriority;
    this.ivAnnouncementImage = ivAnnouncementImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row's own root; a true flag with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.lay_announcement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // The order tvDateTime, tvDescription, ivPriority, ivAnnouncementImage decides which id is
    // reported when several are missing: always the earliest. For example, with both images
    // missing the message names ivPriority.
    missingId: {
      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.ivPriority;
      ImageView ivPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivPriority == null) {
        break missingId;
      }

      id = R.id.ivAnnouncementImage;
      ImageView ivAnnouncementImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AnnouncementBinding((LinearLayout) rootView, tvDateTime, tvDescription, ivPriority, ivAnnouncementImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
