/*
 * Turns the inflated drawer row into typed references to its divider, icon and title. inflate
 * inflates the layout, adds it to the given parent on request, and passes it to bind. bind looks
 * the three children up in order and stops at the first that is absent, throwing with that view's
 * resource name. The root field is public here, and getRoot returns the same row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;

/** Holds the views of R.layout.lay_drawer_item_single, a drawer row with a divider below it. */
public final class DrawerItemSingleBinding implements ViewBinding {
  /** The row itself, whose id is root_view. */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView ivDrawerImg;

  @NonNull
  public final TooltipLabelTextView tvTitle;

  private DrawerItemSingleBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull AppCompatImageView ivDrawerImg, @NonNull TooltipLabelTextView tvTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivDrawerImg = ivDrawerImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent is marked non-null here, and there is no single-argument overload that inflates without
   * a parent.
   */
  @NonNull
  public static DrawerItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself while still using parent to build
    // its layout params; attaching is then done by hand so the binding wraps the row, not the
    // parent.
    View root = inflater.inflate(R.layout.lay_drawer_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemSingleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when the labeled block is left by break, it is the first id
    // that was not found.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_drawer_img;
      AppCompatImageView ivDrawerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TooltipLabelTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the passed root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new DrawerItemSingleBinding((ConstraintLayout) rootView, dividerLine, ivDrawerImg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
