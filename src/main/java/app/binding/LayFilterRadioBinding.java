/*
 * Binds a single-choice filter row so its radio button, name text and divider can be reached as
 * typed fields. Creation starts from one of the inflate overloads or from bind on an existing row.
 * bind looks up the three children in order, stopping at the first one absent, and only a complete
 * set produces a binding. The divider is exposed separately, so callers can change it apart from
 * the text and radio button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_filter_radio: one row of a single-choice filter list, a radio button, the item's
 * name and a divider below.
 */
public final class LayFilterRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View divider;

  /**
   * Private; every argument has already been checked non-null by bind, which is the only caller.
   */
  private LayFilterRadioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatTextView tvName,
      @NonNull View divider) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvName = tvName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFilterRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFilterRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here attachToParent only decides whether addView follows, so passing true with a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.lay_filter_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFilterRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButton;
      // Searched for under the root, not on the root itself, so the row's own LinearLayout cannot
      // match this id.
      AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView,
          id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The divider lookup above is the last check; getting here means all three views exist in
      // the tree.
      return new LayFilterRadioBinding((LinearLayout) rootView, radioButton, tvName, divider);
    }
    // Only the first missing id is reported, because the block stops at the first null; a row
    // missing both tvName and divider names tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
