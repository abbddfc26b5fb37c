/*
 * Gives typed access to the title and address text views of an inflated lay_tooltip_address
 * layout. inflate builds the tree and passes its root to bind. bind checks tvAddressTitle, then
 * tvAddress, and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_address, a vehicle tooltip's address card.
 */
public final class LayTooltipAddressBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout; a root of another class fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvAddress;

  private LayTooltipAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAddressTitle, @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.lay_tooltip_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search, so if tvAddressTitle is missing, the message names it and
      // tvAddress is not looked up.
      id = R.id.tvAddressTitle;
      AppCompatTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new LayTooltipAddressBinding((LinearLayout) rootView, tvAddressTitle, tvAddress);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
