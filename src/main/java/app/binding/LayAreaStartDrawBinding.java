/*
 * Wraps lay_area_start_draw, a ConstraintLayout root holding a single LinearLayout. bind returns
 * the binding when that LinearLayout is found and otherwise throws a NullPointerException naming
 * R.id.clContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_area_start_draw, the area measurement panel shown before the first point: how to draw.
 */
public final class LayAreaStartDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clContainer;

  /**
   * Private; bind calls it only after confirming clContainer is present.
   */
  private LayAreaStartDrawBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAreaStartDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAreaStartDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView runs only when attachToParent is true, and
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.lay_area_start_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAreaStartDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; a null result breaks to the error path with id still set to
      // R.id.clContainer.
      id = R.id.clContainer;
      LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException here.
      return new LayAreaStartDrawBinding((ConstraintLayout) rootView, clContainer);
    }
    // Converts the missing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
