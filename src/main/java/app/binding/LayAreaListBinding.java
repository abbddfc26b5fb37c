/*
 * Wraps lay_area_list, a ConstraintLayout root with one LinearLayout and two AppCompatTextViews.
 * bind resolves those three views in order and returns the binding only when all exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_area_list, the area measurement panel of the finished areas.
 */
public final class LayAreaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.clContainer, the same id name used in the other area bindings. Each bind
   * searches only within its own root, so the shared name causes no clash between layouts.
   */
  @NonNull
  public final LinearLayout clContainer;

  @NonNull
  public final AppCompatTextView tvCreateAreaMeasurement;

  @NonNull
  public final AppCompatTextView tvLimitReached;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private LayAreaListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clContainer, @NonNull AppCompatTextView tvCreateAreaMeasurement, @NonNull AppCompatTextView tvLimitReached) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvCreateAreaMeasurement = tvCreateAreaMeasurement;
    this.tvLimitReached = tvLimitReached;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ConstraintLayout root itself. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_area_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAreaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is updated before each lookup, so the error path below always names the view that
      // failed.
      id = R.id.clContainer;
      LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tvCreateAreaMeasurement;
      AppCompatTextView tvCreateAreaMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAreaMeasurement == null) {
        break missingId;
      }

      // If this final lookup fails, clContainer and tvCreateAreaMeasurement are discarded, and the
      // exception names R.id.tvLimitReached.
      id = R.id.tvLimitReached;
      AppCompatTextView tvLimitReached = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitReached == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new LayAreaListBinding((ConstraintLayout) rootView, clContainer, tvCreateAreaMeasurement, tvLimitReached);
    }
    // Runs only after a break and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
