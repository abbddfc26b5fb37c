/*
 * Binds the lay_tooltip_option_menu_item layout, whose root is a CardView, to its option icon and
 * label; bind requires both children and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TooltipOptionMenuItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivOption;

  @NonNull
  public final TooltipLabelTextView tvLabel;

  private TooltipOptionMenuItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivOption, @NonNull TooltipLabelTextView tvLabel) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipOptionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_tooltip_option_menu_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipOptionMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Only two lookups, but the same labeled-block exit is used: either break lands on the throw,
    // with id set to that step's ID.
    missingId: {
      id = R.id.ivOption;
      AppCompatImageView ivOption = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TooltipLabelTextView tvLabel = (TooltipLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The CardView cast runs after both children are found, so a differently typed root fails
      // with ClassCastException.
      return new TooltipOptionMenuItemBinding((CardView) rootView, ivOption, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
