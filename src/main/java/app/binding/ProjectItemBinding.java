/*
 * Holds typed references to the item_project views: a LinearLayout root, the inner llProjectItem
 * layout and the rbProjectName radio button. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * the two children up and fails with a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds item_project: one application (project) to switch to.
 */
public final class ProjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProjectItem;

  @NonNull
  public final RadioButton rbProjectName;

  private ProjectItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llProjectItem,
      @NonNull RadioButton rbProjectName) {
    this.rootView = rootView;
    this.llProjectItem = llProjectItem;
    this.rbProjectName = rbProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes are not resolved against any
    // container, so the root gets layout params only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so the message below names the first missing child.
    missingId: {
      id = R.id.llProjectItem;
      LinearLayout llProjectItem = ViewBindings.findChildViewById(rootView, id);
      if (llProjectItem == null) {
        break missingId;
      }

      id = R.id.rbProjectName;
      RadioButton rbProjectName = ViewBindings.findChildViewById(rootView, id);
      if (rbProjectName == null) {
        break missingId;
      }

      return new ProjectItemBinding((LinearLayout) rootView, llProjectItem, rbProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
