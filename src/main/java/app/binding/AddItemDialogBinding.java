/*
 * Binds the inflated add_item_dialog layout, a LinearLayout root, to one EditText and two Buttons
 * held in the fields d, b and c. Both inflate methods end in bind, which finds each view by id in
 * a fixed order and throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds add_item_dialog: the name field and buttons of ValriTecDialog's add dialog.
 */
public final class AddItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * d holds the EditText that bind finds under R.id.etItemName.
   */
  @NonNull
  public final EditText d;

  /**
   * b holds the Button under R.id.btnCancel, and c the one under R.id.btnAdd; the field names do
   * not follow the ids, so map them through bind when changing either.
   */
  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  private AddItemDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText d, @NonNull Button b, @NonNull Button c) {
    this.rootView = rootView;
    this.d = d;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root itself; a caller passing true must also
    // pass a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddItemDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is etItemName, btnCancel, btnAdd, and the first null breaks out with id
    // still set to it. So if both buttons are missing, only btnCancel is reported.
    missingId: {
      id = R.id.etItemName;
      EditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new AddItemDialogBinding((LinearLayout) rootView, d, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
