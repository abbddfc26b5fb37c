/*
 * Binds one added-action row, a text and a remove icon, to typed fields. inflate creates the row
 * and passes its root to bind. bind looks up both ids in order and returns a fixed pair of
 * references, or throws with the name of the first id not found.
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
 * Binds lay_add_action: one entry of SearchFilterDialog's list with its remove button.
 */
public final class LayAddActionBinding implements ViewBinding {
  /**
   * LinearLayout root, returned by getRoot without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView removeButton;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private LayAddActionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAddActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAddActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the row root is returned; if attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.lay_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAddActionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path with id still set to that lookup's id.
    missingId: {
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new LayAddActionBinding((LinearLayout) rootView, actionText, removeButton);
    }
    // Example: a row lacking removeButton gives a message ending in id/removeButton, because
    // actionText was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
