/*
 * Inflates or wraps the lay_vehicle_info_item layout and keeps typed references to ivIcon,
 * tvLabel, tvValue and viewBottomDivider. Its ConstraintLayout root must contain all four. Only
 * the three-argument inflate exists, so every caller states whether to attach. bind throws naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

public final class VehicleInfoItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvLabel;

  public final AppCompatTextView tvValue;

  public final View viewBottomDivider;

  private VehicleInfoItemBinding(ConstraintLayout rootView, AppCompatImageView ivIcon,
      ConstraintLayout rootLayout, AppCompatTextView tvLabel, AppCompatTextView tvValue,
      View viewBottomDivider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VehicleInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, while parent still
    // supplies layout params when it is given. parent may be null only when attachToParent is
    // false, because addView below is called on it.
    View root = inflater.inflate(R.layout.lay_vehicle_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VehicleInfoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root doubles as rootLayout by cast, with no lookup. If the root is not a
      // ConstraintLayout, this throws ClassCastException after ivIcon has already been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      // The divider is taken as a plain View, so a view of any class with this id satisfies the
      // check.
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      return new VehicleInfoItemBinding((ConstraintLayout) rootView, ivIcon, rootLayout, tvLabel,
          tvValue, viewBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
