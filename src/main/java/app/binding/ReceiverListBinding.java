/*
 * Binds the lay_receiver_list layout and exposes its tvScheduleName text view; inflate builds the
 * view tree, and bind checks that the one required child exists before wrapping it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiverListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvScheduleName;

  /**
   * The root arrives twice, as rootView and rootLayout; only rootView and tvScheduleName are
   * stored.
   */
  private ReceiverListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvScheduleName) {
    this.rootView = rootView;
    this.tvScheduleName = tvScheduleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.lay_receiver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverListBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when the text view is present.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    AppCompatTextView tvScheduleName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvScheduleName);
    // With a single required view there is no labeled block; a missing tvScheduleName throws at
    // once, with its resource name in the message.
    if (tvScheduleName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvScheduleName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ReceiverListBinding(rootLayout, rootLayout, tvScheduleName);
  }
}
