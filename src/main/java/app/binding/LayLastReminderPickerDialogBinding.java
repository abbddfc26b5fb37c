/*
 * Gives typed access to the two edit fields and two buttons of lay_last_reminder_picker_dialog,
 * whose root is a LinearLayout. Both inflate paths go through bind. bind resolves the four IDs in
 * order and either builds the binding through the private constructor or throws
 * NullPointerException naming the first ID it could not find. Every field is final and never null
 * once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatEditText;

import com.welratec.manager.R;

/**
 * Binds lay_last_reminder_picker_dialog: the last reminder date and the distance covered since, for one vehicle.
 */
public final class LayLastReminderPickerDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatEditText. A view with this ID but a plain or other widget type fails the
   * generic lookup in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etLastReminderDateValue;

  @NonNull
  public final AppCompatEditText etLastReminderDistanceValue;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * Only bind builds instances, so the four views are always present when this runs.
   */
  private LayLastReminderPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etLastReminderDateValue, @NonNull AppCompatEditText etLastReminderDistanceValue, @NonNull Button btnCancel, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.etLastReminderDateValue = etLastReminderDateValue;
    this.etLastReminderDistanceValue = etLastReminderDistanceValue;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLastReminderPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params; the caller attaches getRoot where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLastReminderPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout itself, which bind casts and keeps
    // as its root.
    View root = inflater.inflate(R.layout.lay_last_reminder_picker_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLastReminderPickerDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the ID of the missing view in it.
    int id;
    missingId: {
      id = R.id.etLastReminderDateValue;
      AppCompatEditText etLastReminderDateValue = ViewBindings.findChildViewById(rootView, id);
      if (etLastReminderDateValue == null) {
        break missingId;
      }

      id = R.id.etLastReminderDistanceValue;
      AppCompatEditText etLastReminderDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (etLastReminderDistanceValue == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a LinearLayout.
      return new LayLastReminderPickerDialogBinding((LinearLayout) rootView, etLastReminderDateValue, etLastReminderDistanceValue, btnCancel, btnSave);
    }
    // For example, a layout missing btnSave passes three lookups, and the message ends with
    // :id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
