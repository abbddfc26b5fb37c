/*
 * Binds a fault-code row made of a label text, a value text and a divider under a LinearLayout
 * root. Callers inflate the row through one of the inflate methods or wrap an existing one with
 * bind, then set the label and value through the public fields. bind guarantees that every field
 * is non-null in any binding it returns and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_health_issue_error_code: one label and value of a fault code.
 */
public final class LayHealthIssueErrorCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Exposed so the code filling a list can hide or show this row's separator, for example on the
   * last row.
   */
  @NonNull
  public final View divider;

  private LayHealthIssueErrorCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvValue,
      @NonNull View divider) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHealthIssueErrorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHealthIssueErrorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed; inflating a different layout here would make bind fail at the
    // first id it does not contain.
    View root = inflater.inflate(R.layout.lay_health_issue_error_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHealthIssueErrorCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tvLabel;
      // A view with this id that is not an AppCompatTextView throws ClassCastException at this
      // cast instead of reaching the missing-view message.
      AppCompatTextView tvLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after the third lookup succeeds; a root other than LinearLayout throws
      // ClassCastException here.
      return new LayHealthIssueErrorCodeBinding((LinearLayout) rootView, tvLabel, tvValue, divider);
    }
    // id still holds the child whose lookup returned null, so the exception text names that
    // resource, e.g. one ending in id/tvValue when the value text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
