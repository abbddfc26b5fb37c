/*
 * Binds record_dialog into a LinearLayout root and seven typed children: a TextView, a
 * RulerValuePicker, a MotionLayout and four Buttons. The inflate overloads create the view tree
 * and hand it to bind. bind alone resolves the children, in the same order as the fields, and
 * aborts on the first absent id with a NullPointerException naming it. Nothing here wires the
 * picker to the text or the buttons to actions; callers do that through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.welratec.manager.R;

/**
 * Binds record_dialog: the dashcam recording dialog's duration picker with its value, the front and
 * back camera buttons in their selector, and the confirm and cancel buttons.
 */
public final class RecordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RulerValuePicker valuePicker;

  @NonNull
  public final MotionLayout cameraSelector;

  @NonNull
  public final Button frontButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private RecordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView valueText, @NonNull RulerValuePicker valuePicker, @NonNull MotionLayout cameraSelector, @NonNull Button frontButton, @NonNull Button backButton, @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.valuePicker = valuePicker;
    this.cameraSelector = cameraSelector;
    this.frontButton = frontButton;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.valuePicker;
      // The declared type is inferred from the generic return. A view of another class under this
      // id therefore fails with ClassCastException on assignment rather than coming back as null.
      RulerValuePicker valuePicker = ViewBindings.findChildViewById(rootView, id);
      if (valuePicker == null) {
        break missingId;
      }

      id = R.id.cameraSelector;
      // frontButton and backButton are looked up from rootView, not from cameraSelector, so they
      // are found wherever they sit below the root.
      MotionLayout cameraSelector = ViewBindings.findChildViewById(rootView, id);
      if (cameraSelector == null) {
        break missingId;
      }

      id = R.id.frontButton;
      Button frontButton = ViewBindings.findChildViewById(rootView, id);
      if (frontButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reaching this return means all seven lookups found a view. The root cast needs a
      // LinearLayout at the top of record_dialog.
      return new RecordDialogBinding((LinearLayout) rootView, valueText, valuePicker, cameraSelector, frontButton, backButton, confirmButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
