/*
 * Binds lay_tooltip_multiple_info_item, whose root is a CardView, exposing its image, label and
 * value views. inflate passes the new view to bind. bind requires four children, ivArrow included,
 * before it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TooltipMultipleInfoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TooltipLabelTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * ivArrow is verified by bind but not stored. The arrow must therefore exist in the layout,
   * while only ivImage, tvLabel and tvValue are reachable as fields.
   */
  private TooltipMultipleInfoItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivImage,
      @NonNull TooltipLabelTextView tvLabel, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipMultipleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attachToParent true then requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.lay_tooltip_multiple_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id is reported. For example, with ivArrow and tvValue both
   * missing, the message names ivArrow.
   */
  @NonNull
  public static TooltipMultipleInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TooltipLabelTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A root that is not a CardView fails at this cast with ClassCastException, not with the
      // missing-view message.
      return new TooltipMultipleInfoItemBinding((CardView) rootView, ivArrow, ivImage, tvLabel,
          tvValue);
    }
    // Only a break reaches here, so id is always the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
