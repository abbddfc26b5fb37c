/*
 * Wraps the inflated distance view and keeps its one text view in a field, so callers reach it
 * without a lookup. Both inflate overloads inflate the layout unattached, add it to the parent
 * only when asked, then hand it to bind, which finds the text view and builds the instance or
 * throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.welratec.report.detail.widget.CustomTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_distance_item, the Google info window with a vehicle's distance.
 */
public final class DistanceItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it is given to FrameLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView speedView;

  private DistanceItemBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView speedView) {
    this.rootView = rootView;
    this.speedView = speedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent is used to build the root's layout
    // params and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_distance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistanceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speedView;
      CustomTextView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      return new DistanceItemBinding((FrameLayout) rootView, speedView);
    }
    // id still holds the id that was not found, so the message names that view, for example a
    // resource name ending in id/speedView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
