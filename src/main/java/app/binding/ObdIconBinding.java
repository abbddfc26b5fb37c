/*
 * Typed handle on a single OBD icon cell. inflate creates it and bind requires one image view
 * under the FrameLayout root, failing with that id's resource name when it is absent. The private
 * constructor keeps the root and image view in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_obd_icon: one OBD status icon of the grid.
 */
public final class ObdIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivObd;

  private ObdIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivObd) {
    this.rootView = rootView;
    this.ivObd = ivObd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is only added to the parent below and only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_obd_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivObd;
      // The inferred type means a view with this id that is not an ImageView throws
      // ClassCastException.
      ImageView ivObd = ViewBindings.findChildViewById(rootView, id);
      if (ivObd == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException for any other root type.
      return new ObdIconBinding((FrameLayout) rootView, ivObd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
