/*
 * Inflates lay_text_field_item or wraps an existing view of it, and exposes its root LinearLayout
 * and the single content field. Both inflate overloads end in bind, which returns a binding only
 * once content has been found under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;

/**
 * Binds lay_text_field_item: an editable field of a table form.
 */
public final class TextFieldItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText content;

  private TextFieldItemBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind gets the layout's own root. Inflating
    // with attachToRoot true would return the parent instead. A parent passed without attaching
    // still gives the root that parent's layout params.
    View root = inflater.inflate(R.layout.lay_text_field_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.content;
      // A view of another class under this id throws a ClassCastException here, rather than
      // counting as missing.
      ReportDetailEditText content = (ReportDetailEditText) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // bind expects the layout's root itself; handing it an inner view fails this cast or the
      // search above.
      return new TextFieldItemBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
