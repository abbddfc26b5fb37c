/*
 * Gives typed access to the radio button, two image views and text view of an inflated
 * lay_singleselection_dialog_item row. Either inflate overload builds the row and passes its root
 * to bind, and bind can also wrap a row the caller inflated itself. It looks the four children up
 * in a fixed order and builds the binding only when none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_singleselection_dialog_item: one row of SpinnerDialog's single-choice list.
 */
public final class LaySingleselectionDialogItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelection;

  @NonNull
  public final ImageView ivSpinnerImage;

  @NonNull
  public final TextView tvSpinnerText;

  @NonNull
  public final ImageView ivPlayPause;

  /**
   * Private; instances come only from bind, once every view is known to exist.
   */
  private LaySingleselectionDialogItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbSelection, @NonNull ImageView ivSpinnerImage, @NonNull TextView tvSpinnerText, @NonNull ImageView ivPlayPause) {
    this.rootView = rootView;
    this.rbSelection = rbSelection;
    this.ivSpinnerImage = ivSpinnerImage;
    this.tvSpinnerText = tvSpinnerText;
    this.ivPlayPause = ivPlayPause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySingleselectionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySingleselectionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root layout parameters for
    // that parent without adding it yet.
    View root = inflater.inflate(R.layout.lay_singleselection_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySingleselectionDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so a break leaves it naming the absent view. If
    // ivSpinnerImage is missing, rbSelection was found, and tvSpinnerText and ivPlayPause are
    // never sought.
    int id;
    missingId: {
      id = R.id.rbSelection;
      RadioButton rbSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbSelection == null) {
        break missingId;
      }

      id = R.id.ivSpinnerImage;
      ImageView ivSpinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerImage == null) {
        break missingId;
      }

      id = R.id.tvSpinnerText;
      TextView tvSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerText == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      return new LaySingleselectionDialogItemBinding((LinearLayout) rootView, rbSelection, ivSpinnerImage, tvSpinnerText, ivPlayPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing ID goes into the message rather than its bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
