/*
 * Binds the lay_single_selection_dialog_header_item layout, a LinearLayout root containing a
 * header panel and an item panel, to typed references for its radio button, header text and name
 * text. inflate builds the tree and passes the root to bind. bind checks all seven required
 * children by ID and constructs the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import com.welratec.report.detail.widget.CustomTextView;

public final class SingleSelectionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Receives all seven checked children but stores only radioButton, tvHeader and tvName. The two
   * lines and both panels stay reachable only by walking getRoot().
   */
  private SingleSelectionHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull ConstraintLayout panelHeader,
      @NonNull ConstraintLayout panelItem, @NonNull AppCompatRadioButton radioButton,
      @NonNull CustomTextView tvHeader, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. The inflater itself never attaches, so it
   * returns the item root that bind expects.
   */
  @NonNull
  public static SingleSelectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_single_selection_dialog_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionHeaderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Because of the import, R here is the same class as the fully qualified
      // com.welratec.manager.R used below, so both forms resolve to the same IDs.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.panelHeader;
      ConstraintLayout panelHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelHeader == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.panelItem;
      ConstraintLayout panelItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelItem == null) {
        break missingId;
      }

      // Typed as AppCompatRadioButton. A view of an unrelated class under this ID fails the cast
      // with ClassCastException, not the missing-view error.
      id = com.welratec.manager.R.id.radioButton;
      AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvHeader;
      CustomTextView tvHeader = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SingleSelectionHeaderItemBinding((LinearLayout) rootView, line1, line2,
          panelHeader, panelItem, radioButton, tvHeader, tvName);
    }
    // For example, if panelHeader exists but panelItem does not, id was last set to panelItem, so
    // the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
