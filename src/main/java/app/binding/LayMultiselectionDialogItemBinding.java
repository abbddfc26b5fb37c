/*
 * Gives typed access to one multiple-choice row made of a check box, an icon and a name. Callers
 * either inflate the row layout or pass an existing root to bind. Each route checks all three
 * children before building the binding, and any of them may be handed out.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_multiselection_dialog_item: one row of FilterDialog2's multiple-choice list.
 */
public final class LayMultiselectionDialogItemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private LayMultiselectionDialogItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMultiselectionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMultiselectionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.lay_multiselection_dialog_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMultiselectionDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checkBox, ivIcon, tvName, and the first one that comes back null
    // stops the search. For example, a row missing both ivIcon and tvName reports ivIcon.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the row's top view is not a LinearLayout.
      return new LayMultiselectionDialogItemBinding((LinearLayout) rootView, checkBox, ivIcon, tvName);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
