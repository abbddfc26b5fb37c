package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.nodemedia.R;

import com.welratec.report.detail.widget.CustomTextView;

import x3.a_2;
import x3.b_2;

/**
 * Holds the views of lay_obd_list_parameter. Ids come from two R classes: line1 from
 * cn.nodemedia.R, the rest from com.welratec.manager.R.
 */
public final class ObdParameterBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitle;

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
    // Fully qualified because the imported R is cn.nodemedia.R, not the one that holds this
    // layout.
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
      // Resolved through the imported cn.nodemedia.R, so changing that import changes which id is
      // looked up.
      id = R.id.line1;
      View line1 = b_2.a(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) b_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTitle;
      CustomTextView tvTitle = (CustomTextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ObdParameterBinding((ConstraintLayout) rootView, line1, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
