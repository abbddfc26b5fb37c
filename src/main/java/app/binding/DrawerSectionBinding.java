/*
 * Binds a drawer section layout: a header (line1 and tvSection) above an item row that carries the
 * same image, title and divider ids as the single drawer row. bind resolves all six children from
 * the outer root in a fixed order and fails on the first missing one. inflate inflates unattached,
 * adds to the parent on request, then binds. Two ConstraintLayouts are kept: root, the whole
 * inflated layout, and rootView, the inner row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;

/**
 * Holds the views of R.layout.lay_drawer_section: the first row of a drawer section, with the
 * section's title and the line above it.
 */
public final class DrawerSectionBinding implements ViewBinding {
  /**
   * The outer layout passed to bind; it is a different view from rootView below and is what
   * getRoot returns.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatTextView tvSection;

  /** The row under the section title, whose id is root_view. */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDrawerImg;

  @NonNull
  public final TooltipLabelTextView tvTitle;

  @NonNull
  public final View dividerLine;

  private DrawerSectionBinding(@NonNull ConstraintLayout root, @NonNull View line1,
      @NonNull AppCompatTextView tvSection, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDrawerImg, @NonNull TooltipLabelTextView tvTitle,
      @NonNull View dividerLine) {
    this.root = root;
    this.line1 = line1;
    this.tvSection = tvSection;
    this.rootView = rootView;
    this.ivDrawerImg = ivDrawerImg;
    this.tvTitle = tvTitle;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer layout, not the inner rootView row, so the returned view includes the
    // section header as well as the row.
    return root;
  }

  @NonNull
  public static DrawerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_drawer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_section;
      AppCompatTextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The inner row is found by the root_view id under the outer root and stored as rootView;
      // the local is named row to keep it apart from the rootView parameter.
      ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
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

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Argument order matches the constructor: outer root first, then the header views, then the
      // inner row and its children.
      return new DrawerSectionBinding((ConstraintLayout) rootView, line1, tvSection, row,
          ivDrawerImg, tvTitle, dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
