/*
 * Gives typed access to the children of the drawer item layout so callers avoid their own view
 * lookups. inflate builds the layout, attaches it to the parent if asked, and passes the root to
 * bind. bind looks up each required child by id and either builds the binding or throws, naming
 * the first id it could not find. Instances hold only final view references.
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

public final class DrawerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView ivDrawerImg;

  /**
   * Holds the child whose id is root_view, which is a different view from the rootView that
   * getRoot returns.
   */
  @NonNull
  public final View itemRoot;

  @NonNull
  public final TooltipLabelTextView tvTitle;

  /**
   * Takes every child that bind requires, including ivNext, but stores only four of them, so
   * ivNext is checked for presence and then dropped.
   */
  private DrawerItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull AppCompatImageView ivDrawerImg, @NonNull AppCompatImageView ivNext,
      @NonNull View rootView2, @NonNull TooltipLabelTextView tvTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivDrawerImg = ivDrawerImg;
    this.itemRoot = rootView2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params for the root, and the explicit
    // addView below keeps the returned root the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.lay_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so a break reports the first gap: if
    // divider_line is found but iv_drawer_img is not, the message names iv_drawer_img.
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

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.root_view;
      View rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TooltipLabelTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DrawerItemBinding((ConstraintLayout) rootView, dividerLine, ivDrawerImg, ivNext,
          rootView2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
