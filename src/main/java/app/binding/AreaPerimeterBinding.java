/*
 * Binds lay_area_perimeter, a LinearLayout holding two AppCompatTextViews, areaView and
 * perimeterView. Both inflate methods inflate the layout without attaching it, attach it to parent
 * only on request, and call bind. bind finds the two text views by id and either returns the
 * binding or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_area_perimeter, the Google info window of a measured area: its area and perimeter.
 */
public final class AreaPerimeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView areaView;

  @NonNull
  public final AppCompatTextView perimeterView;

  private AreaPerimeterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView areaView, @NonNull AppCompatTextView perimeterView) {
    this.rootView = rootView;
    this.areaView = areaView;
    this.perimeterView = perimeterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaPerimeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaPerimeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned value the inflated root; passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_area_perimeter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaPerimeterBinding bind(@NonNull View rootView) {
    int id;
    // If areaView is missing, perimeterView is never looked up and the message names areaView,
    // whatever the state of the second view.
    missingId: {
      id = R.id.areaView;
      AppCompatTextView areaView = ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = R.id.perimeterView;
      AppCompatTextView perimeterView = ViewBindings.findChildViewById(rootView, id);
      if (perimeterView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AreaPerimeterBinding((LinearLayout) rootView, areaView, perimeterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
