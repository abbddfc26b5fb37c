/*
 * Lets callers set a title and subtitle on the row. inflate creates the row, and bind checks
 * line1, tvSubTitle and tvTitle in that order before it builds the binding, throwing with the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import com.welratec.report.detail.widget.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of lay_obd_list_parameter.
 */
public final class ObdParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Custom text view type. bind casts the tvTitle child to CustomTextView, so the layout must
   * declare that class for this id.
   */
  @NonNull
  public final CustomTextView title;

  private ObdParameterBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull AppCompatTextView subtitle, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the row from its container.
    // attachToRoot false leaves adding the row to the attachToParent check below.
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_obd_list_parameter, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdParameterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Uses the fully qualified name of the same com.welratec.manager.R class imported above, so
      // the id resolves exactly as an unqualified reference would.
      id = com.welratec.manager.R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTitle;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ObdParameterBinding((ConstraintLayout) rootView, line1, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
