/*
 * Inflates or binds the video channel row and keeps its two children, the TextView b and the View
 * c, beside the LinearLayout root. bind looks up b, then c, and throws naming the first id it
 * cannot find, so both fields are set in every instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_video_channel: one camera channel: its title (b) and the divider below it (c).
 */
public final class LayVideoChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final View c;

  private LayVideoChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull View c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayVideoChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayVideoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, attachToParent must stay false, since the addView below would otherwise
    // throw.
    View root = inflater.inflate(R.layout.lay_video_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayVideoChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      // c is typed as a plain View, so any kind of view with this id is accepted.
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new LayVideoChannelBinding((LinearLayout) rootView, b, c);
    }
    // This line is reached only through a break, so id is the first of b and c that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
