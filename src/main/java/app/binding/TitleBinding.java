/*
 * Wraps an existing view tree whose root is a ConstraintLayout, requiring ivTitle, tvTitle and
 * viewTitleDivider among its children, checked in that order. The root is exposed a second time as
 * rootLayout. bind throws naming the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

public final class TitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout rootLayout;

  private TitleBinding(ConstraintLayout rootView, AppCompatImageView ivTitle,
      ConstraintLayout rootLayout, AppCompatTextView tvTitle, View viewTitleDivider) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivTitle;
      AppCompatImageView ivTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // rootLayout is the root itself, taken by cast with no lookup or null check, so it is the
      // same object as getRoot(). A root of another class fails here with ClassCastException,
      // after ivTitle has already been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTitleDivider;
      View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleDivider == null) {
        break missingId;
      }

      return new TitleBinding((ConstraintLayout) rootView, ivTitle, rootLayout, tvTitle,
          viewTitleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
