/*
 * Gives typed access to the port name layout's icon, count and name views. There is no inflate, so
 * the caller must supply an already-inflated root to bind, which checks the three children in
 * order and throws naming the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class PortNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPortName;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvPortName;

  /**
   * All three looked-up children are stored, unlike bindings that check views they then drop.
   */
  private PortNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPortName, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvPortName) {
    this.rootView = rootView;
    this.ivPortName = ivPortName;
    this.tvCount = tvCount;
    this.tvPortName = tvPortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run ivPortName, tvCount, tvPortName, so if both text views are missing only
      // tvCount is named in the message.
      id = R.id.ivPortName;
      AppCompatImageView ivPortName = ViewBindings.findChildViewById(rootView, id);
      if (ivPortName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPortName;
      AppCompatTextView tvPortName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortName == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, and the cast comes after all three
      // lookups succeed.
      return new PortNameBinding((ConstraintLayout) rootView, ivPortName, tvCount, tvPortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
