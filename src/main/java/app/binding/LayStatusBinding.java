/*
 * Gives typed access to the card and the two text views of an inflated lay_status layout. Both
 * inflate overloads build the tree and pass its root to bind. bind looks up cardStatus,
 * tvStatusCount and tvStatus in that order and throws, naming the first one absent, before any
 * binding is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_status, a status card (vehicle or job status) with its count.
 */
public final class LayStatusBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout; bind casts the given view to that class, so any other root
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardStatus;

  @NonNull
  public final AppCompatTextView tvStatusCount;

  @NonNull
  public final AppCompatTextView tvStatus;

  private LayStatusBinding(@NonNull FrameLayout rootView, @NonNull CardView cardStatus, @NonNull AppCompatTextView tvStatusCount, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.cardStatus = cardStatus;
    this.tvStatusCount = tvStatusCount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; only attachToParent true adds the root, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lay_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardStatus is sought first, so a layout lacking it fails before either text view is
      // searched.
      id = R.id.cardStatus;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusCount;
      AppCompatTextView tvStatusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new LayStatusBinding((FrameLayout) rootView, cardStatus, tvStatusCount, tvStatus);
    }
    // Reached only by a break, with id holding the ID of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
