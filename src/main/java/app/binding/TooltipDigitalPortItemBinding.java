/*
 * Binds the lay_tooltip_digital_port_item_one layout, whose root is a ConstraintLayout, to its one
 * image child. inflate builds the tree, and bind checks that the child exists before constructing
 * the binding; otherwise bind throws a NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

public final class TooltipDigitalPortItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the resource ID ivPort, not portIcon, so layout edits and error messages refer to
   * ivPort.
   */
  @NonNull
  public final AppCompatImageView portIcon;

  private TooltipDigitalPortItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView portIcon) {
    this.rootView = rootView;
    this.portIcon = portIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipDigitalPortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_tooltip_digital_port_item_one, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipDigitalPortItemBinding bind(@NonNull View rootView) {
    // The single required child is looked up; if missing, it breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivPort;
      AppCompatImageView portIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (portIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class fails this cast with
      // ClassCastException.
      return new TooltipDigitalPortItemBinding((ConstraintLayout) rootView, portIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
