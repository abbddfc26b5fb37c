/*
 * Wraps one driver score row so callers reach its two texts and its divider directly. Both inflate
 * overloads end in bind. bind requires tvName, tvStatus and dividerLine in that order and throws
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_rag_detail_item: one score of a driver: its name and value.
 */
public final class LayRagDetailItemBinding implements ViewBinding {
  /**
   * Handed out by getRoot as a LinearLayout, which bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Named tvStatus, while the class comment calls the second text the score's value; go by the id
   * when wiring.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Private; only bind builds a binding, after all three lookups succeed.
   */
  private LayRagDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayRagDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayRagDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is never attached by the inflater.
    View root = inflater.inflate(R.layout.lay_rag_detail_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayRagDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If tvStatus and dividerLine are both missing, tvStatus is
    // named, since it is checked first.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayRagDetailItemBinding((LinearLayout) rootView, tvName, tvStatus, dividerLine);
    }
    // Resolves the int id to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
