/*
 * Binds a filter row's status dot, check box and name label to typed fields. inflate creates the
 * row and delegates to bind, which resolves the three ids in order. The first missing id ends the
 * lookup with an exception that names it. A successful bind returns an immutable holder for the
 * row root and its children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_item_filter: one row of the status filter list, the vehicle's status dot, check box and name.
 */
public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries this id in the layout.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Reachable only from bind, which passes views that are already checked for null.
   */
  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull View background, @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.background = background;
    this.checkBox = checkBox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach during inflation, so the returned view is the row itself; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lay_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the same error path with one break.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting requires the row root to be a LinearLayout.
      return new ItemFilterBinding((LinearLayout) rootView, background, checkBox, tvName);
    }
    // For a row lacking checkBox, id equals R.id.checkBox here and the message ends in
    // id/checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
