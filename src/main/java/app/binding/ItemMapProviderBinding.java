/*
 * Holds typed references to one map-provider row: its radio button and the divider beneath it.
 * inflate builds the row and calls bind. bind finds both children by id, or throws with the name
 * of the first absent one.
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
 * Binds item_map_provider: one map engine to choose, with the divider below it.
 */
public final class ItemMapProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbMapProvider;

  /**
   * Typed as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Called only by bind, once both lookups have returned non-null views.
   */
  private ItemMapProviderBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbMapProvider, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.rbMapProvider = rbMapProvider;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row root is returned; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_map_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapProviderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, so if both ids are missing, the message names
    // rbMapProvider only.
    missingId: {
      id = R.id.rbMapProvider;
      RadioButton rbMapProvider = ViewBindings.findChildViewById(rootView, id);
      if (rbMapProvider == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ItemMapProviderBinding((LinearLayout) rootView, rbMapProvider, viewDivider);
    }
    // Only a break from the block leads here; id then holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
