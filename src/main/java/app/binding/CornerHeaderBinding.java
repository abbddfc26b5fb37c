/*
 * Binds a table header cell made of a sort icon, a title container and a CustomTextView label.
 * bind finds the three children in that order and wraps them with the FrameLayout root. A missing
 * child aborts with the name of its id, and the holder otherwise keeps only final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

/**
 * Binds item_table_title, a column title of a table with its sort direction icon.
 */
public final class CornerHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout layTitle;

  /**
   * This label uses the platform id android.R.id.text1, not an app id, so the layout must declare
   * it as the framework id for the lookup to find it.
   */
  @NonNull
  public final CustomTextView text1;

  private CornerHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSort, @NonNull LinearLayout layTitle, @NonNull CustomTextView text1) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.layTitle = layTitle;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CornerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the cell stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CornerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching keeps its layout params; attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_table_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CornerHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      // This is the only lookup in the framework id space, so if it is missing, the error below
      // reports a name from the android package.
      id = android.R.id.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root cast means the layout's top view must stay a FrameLayout.
      return new CornerHeaderBinding((FrameLayout) rootView, ivSort, layTitle, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
