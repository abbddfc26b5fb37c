/*
 * Holds typed references to one OBD reading bar. inflate creates the tree and bind looks up the
 * range bar, percentage, name, value and marker under the root in that order. The first one not
 * found ends the search with an error naming its id; otherwise the private constructor stores all
 * five together with the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_obd_bar: an OBD reading as a segmented range bar with a marker, name, value and percentage.
 */
public final class ObdBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout holding the segments of the bar; the binding only holds the container, not its
   * children.
   */
  @NonNull
  public final LinearLayout rangeBar;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View marker;

  private ObdBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout rangeBar, @NonNull TextView tvPercentage, @NonNull TextView tvName, @NonNull TextView tvValue, @NonNull View marker) {
    this.rootView = rootView;
    this.rangeBar = rangeBar;
    this.tvPercentage = tvPercentage;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.marker = marker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is done below only on request, so a parent passed just for layout
    // params is left unchanged; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_obd_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rangeBar;
      // Each lookup's type comes from its variable, so a wrong view class throws
      // ClassCastException here instead of taking the missing-view path.
      LinearLayout rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ObdBarBinding((ConstraintLayout) rootView, rangeBar, tvPercentage, tvName, tvValue, marker);
    }
    // For example, if marker is absent, id still holds R.id.marker at the break, and the message
    // shows its resource name after the other four lookups had succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
