/*
 * Binds an existing view that shows a visit address with an icon, a label and a total visits
 * count. There is no inflate method, so bind receives a view already inflated elsewhere. bind
 * checks its four children in order and throws naming the first missing id. The address and total
 * visits text views are exposed as fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisitAddressBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout only after all four children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView totalVisitsText;

  private VisitAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addressIcon, @NonNull AppCompatTextView addressText,
      @NonNull AppCompatTextView totalVisitsText, @NonNull AppCompatTextView visitLabel) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.totalVisitsText = totalVisitsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The icon is looked up first, so a missing ivAddress is reported even if the text views are
      // also absent.
      id = R.id.ivAddress;
      AppCompatImageView ivAddress = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvTotalVisits;
      AppCompatTextView tvTotalVisits = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVisits == null) {
        break missingId;
      }

      id = R.id.tvVisitLabel;
      AppCompatTextView tvVisitLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisitLabel == null) {
        break missingId;
      }

      return new VisitAddressBinding((ConstraintLayout) rootView, ivAddress, tvAddress,
          tvTotalVisits, tvVisitLabel);
    }
    // Resolves the int id to its resource name, for example one ending in id/tvVisitLabel when
    // only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
