/*
 * Wraps a small LinearLayout with two text views and one further view, each as a final field.
 * inflate creates the tree and passes it to bind. bind resolves the three ids in order and either
 * returns the holder or throws NullPointerException naming the first missing id.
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
 * Binds lay_event_detail: an event's location and time, with an action view.
 */
public final class LayEventDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvEventTime;

  /**
   * Typed as a plain View, so the lookup accepts any view class with this id and callers reach
   * only View methods without a cast.
   */
  @NonNull
  public final View actionView;

  private LayEventDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLocation, @NonNull TextView tvEventTime, @NonNull View actionView) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
    this.tvEventTime = tvEventTime;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent serves layout parameters, and addView attaches
    // only when asked, needing a non-null parent then.
    View root = inflater.inflate(R.layout.lay_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEventDetailBinding bind(@NonNull View rootView) {
    int id;
    // If tvLocation is found but tvEventTime is not, id still holds R.id.tvEventTime when the
    // break jumps to the error path.
    missingId: {
      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.actionView;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a LinearLayout.
      return new LayEventDetailBinding((LinearLayout) rootView, tvLocation, tvEventTime, actionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
