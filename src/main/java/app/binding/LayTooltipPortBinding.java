/*
 * Holds typed references to three repeated groups of views, each a card with an image, a label, a
 * value text and a check box, under a LinearLayout root. inflate inflates the layout and passes
 * its root to bind, and bind can also wrap a tree inflated elsewhere. bind looks up all fifteen
 * children by id, group by group, and returns a binding only when every one is found; otherwise it
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_port, a vehicle tooltip's command cards: immobilize, door and boot.
 */
public final class LayTooltipPortBinding implements ViewBinding {
  /**
   * The view passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of three groups with the same five view types in the same order, card, image, label,
   * value and check box; the second and third groups below repeat it, told apart only by the
   * ordinal in their names.
   */
  @NonNull
  public final CardView cardFirstPort;

  @NonNull
  public final AppCompatImageView ivFirstPort;

  @NonNull
  public final AppCompatTextView tvFirstPortLabel;

  @NonNull
  public final AppCompatTextView tvFirstPortValue;

  /**
   * The check box is held only as a view; nothing here reads or sets its checked state or attaches
   * a listener.
   */
  @NonNull
  public final AppCompatCheckBox cbFirstPortStatus;

  @NonNull
  public final CardView cardSecondPort;

  @NonNull
  public final AppCompatImageView ivSecondPort;

  @NonNull
  public final AppCompatTextView tvSecondPortLabel;

  @NonNull
  public final AppCompatTextView tvSecondPortValue;

  @NonNull
  public final AppCompatCheckBox cbSecondPortStatus;

  @NonNull
  public final CardView cardThirdPort;

  @NonNull
  public final AppCompatImageView ivThirdPort;

  @NonNull
  public final AppCompatTextView tvThirdPortLabel;

  @NonNull
  public final AppCompatTextView tvThirdPortValue;

  @NonNull
  public final AppCompatCheckBox cbThirdPortStatus;

  /**
   * Called only from bind once all fifteen views are non-null; the three groups share parameter
   * types, so arguments swapped between groups would compile and bind each field to the wrong
   * card.
   */
  private LayTooltipPortBinding(@NonNull LinearLayout rootView, @NonNull CardView cardFirstPort, @NonNull AppCompatImageView ivFirstPort, @NonNull AppCompatTextView tvFirstPortLabel, @NonNull AppCompatTextView tvFirstPortValue, @NonNull AppCompatCheckBox cbFirstPortStatus, @NonNull CardView cardSecondPort, @NonNull AppCompatImageView ivSecondPort, @NonNull AppCompatTextView tvSecondPortLabel, @NonNull AppCompatTextView tvSecondPortValue, @NonNull AppCompatCheckBox cbSecondPortStatus, @NonNull CardView cardThirdPort, @NonNull AppCompatImageView ivThirdPort, @NonNull AppCompatTextView tvThirdPortLabel, @NonNull AppCompatTextView tvThirdPortValue, @NonNull AppCompatCheckBox cbThirdPortStatus) {
    this.rootView = rootView;
    this.cardFirstPort = cardFirstPort;
    this.ivFirstPort = ivFirstPort;
    this.tvFirstPortLabel = tvFirstPortLabel;
    this.tvFirstPortValue = tvFirstPortValue;
    this.cbFirstPortStatus = cbFirstPortStatus;
    this.cardSecondPort = cardSecondPort;
    this.ivSecondPort = ivSecondPort;
    this.tvSecondPortLabel = tvSecondPortLabel;
    this.tvSecondPortValue = tvSecondPortValue;
    this.cbSecondPortStatus = cbSecondPortStatus;
    this.cardThirdPort = cardThirdPort;
    this.ivThirdPort = ivThirdPort;
    this.tvThirdPortLabel = tvThirdPortLabel;
    this.tvThirdPortValue = tvThirdPortValue;
    this.cbThirdPortStatus = cbThirdPortStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipPortBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is a separate step, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_tooltip_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipPortBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break out of this block leaves it naming the view that
    // was missing, and one throw below serves all fifteen checks.
    missingId: {
      // Lookups go in order from the first group's card to the third group's check box, so if
      // several views are absent only the earliest one in that order is reported.
      id = R.id.cardFirstPort;
      CardView cardFirstPort = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstPort == null) {
        break missingId;
      }

      id = R.id.ivFirstPort;
      AppCompatImageView ivFirstPort = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPort == null) {
        break missingId;
      }

      id = R.id.tvFirstPortLabel;
      AppCompatTextView tvFirstPortLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPortLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstPortValue;
      AppCompatTextView tvFirstPortValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPortValue == null) {
        break missingId;
      }

      id = R.id.cbFirstPortStatus;
      AppCompatCheckBox cbFirstPortStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbFirstPortStatus == null) {
        break missingId;
      }

      id = R.id.cardSecondPort;
      CardView cardSecondPort = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondPort == null) {
        break missingId;
      }

      id = R.id.ivSecondPort;
      AppCompatImageView ivSecondPort = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondPort == null) {
        break missingId;
      }

      id = R.id.tvSecondPortLabel;
      AppCompatTextView tvSecondPortLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPortLabel == null) {
        break missingId;
      }

      id = R.id.tvSecondPortValue;
      AppCompatTextView tvSecondPortValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPortValue == null) {
        break missingId;
      }

      id = R.id.cbSecondPortStatus;
      AppCompatCheckBox cbSecondPortStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbSecondPortStatus == null) {
        break missingId;
      }

      id = R.id.cardThirdPort;
      CardView cardThirdPort = ViewBindings.findChildViewById(rootView, id);
      if (cardThirdPort == null) {
        break missingId;
      }

      id = R.id.ivThirdPort;
      AppCompatImageView ivThirdPort = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdPort == null) {
        break missingId;
      }

      id = R.id.tvThirdPortLabel;
      AppCompatTextView tvThirdPortLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPortLabel == null) {
        break missingId;
      }

      id = R.id.tvThirdPortValue;
      AppCompatTextView tvThirdPortValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPortValue == null) {
        break missingId;
      }

      id = R.id.cbThirdPortStatus;
      AppCompatCheckBox cbThirdPortStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbThirdPortStatus == null) {
        break missingId;
      }

      // The root cast is reached only after every lookup succeeds and throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayTooltipPortBinding((LinearLayout) rootView, cardFirstPort, ivFirstPort, tvFirstPortLabel, tvFirstPortValue, cbFirstPortStatus, cardSecondPort, ivSecondPort, tvSecondPortLabel, tvSecondPortValue, cbSecondPortStatus, cardThirdPort, ivThirdPort, tvThirdPortLabel, tvThirdPortValue, cbThirdPortStatus);
    }
    // The int id is turned into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
