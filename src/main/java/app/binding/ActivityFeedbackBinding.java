/*
 * Gives the feedback screen typed access to five rating buttons, a text field and a submit button.
 * inflate builds the layout and passes its root to bind, which finds each view in order and casts
 * it to its AppCompat class. It then fills the final fields through the private constructor. The
 * first missing view ends binding with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds activity_feedback: a rating from one to five and a message.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five rating buttons are separate fields; the binding sets no checked state, listener or
   * grouping, so the chosen rating must be read from the buttons themselves.
   */
  @NonNull
  public final AppCompatRadioButton rbOne;

  @NonNull
  public final AppCompatRadioButton rbTwo;

  @NonNull
  public final AppCompatRadioButton rbThree;

  @NonNull
  public final AppCompatRadioButton rbFour;

  @NonNull
  public final AppCompatRadioButton rbFive;

  @NonNull
  public final AppCompatEditText etFeedback;

  /**
   * Bound with no click listener; the screen code has to add one.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton rbOne,
      @NonNull AppCompatRadioButton rbTwo,
      @NonNull AppCompatRadioButton rbThree,
      @NonNull AppCompatRadioButton rbFour,
      @NonNull AppCompatRadioButton rbFive,
      @NonNull AppCompatEditText etFeedback,
      @NonNull AppCompatButton btnSubmit) {
    this.rootView = rootView;
    this.rbOne = rbOne;
    this.rbTwo = rbTwo;
    this.rbThree = rbThree;
    this.rbFour = rbFour;
    this.rbFive = rbFive;
    this.etFeedback = etFeedback;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only; attaching happens below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rbOne;
      // A view under this ID that is not an AppCompatRadioButton throws ClassCastException at this
      // cast rather than being treated as missing.
      AppCompatRadioButton rbOne = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rbTwo;
      AppCompatRadioButton rbTwo = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTwo == null) {
        break missingId;
      }

      // Example: with rbThree absent, rbOne and rbTwo are found, the break happens here with id
      // equal to R.id.rbThree, and rbFour onward are never searched.
      id = R.id.rbThree;
      AppCompatRadioButton rbThree = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rbFour;
      AppCompatRadioButton rbFour = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rbFive;
      AppCompatRadioButton rbFive = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFive == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      AppCompatEditText etFeedback = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityFeedbackBinding((LinearLayout) rootView, rbOne, rbTwo, rbThree, rbFour, rbFive, etFeedback, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
