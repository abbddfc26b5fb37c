/*
 * Binds a LinearLayout holding four image views, arranged as two top and two bottom slots, plus a
 * divider view, and exposes each as a final field. The lookups in bind run in field order and stop
 * at the first missing ID. For example, a layout lacking both ivTopTierSecond and viewDivider
 * reports only ivTopTierSecond. Use inflate to create a new row, or bind when the row view already
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_panel_sub_axle: the four tyre slots of one more axle, with a divider below.
 */
public final class PanelSubAxleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopTierFirst;

  @NonNull
  public final AppCompatImageView ivTopTierSecond;

  @NonNull
  public final AppCompatImageView ivBottomTierFirst;

  @NonNull
  public final AppCompatImageView ivBottomTierSecond;

  /**
   * Typed as a plain View because the divider is only looked up by ID, with no cast to a widget
   * class.
   */
  @NonNull
  public final View viewDivider;

  private PanelSubAxleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTopTierFirst, @NonNull AppCompatImageView ivTopTierSecond,
      @NonNull AppCompatImageView ivBottomTierFirst, @NonNull AppCompatImageView ivBottomTierSecond,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivTopTierFirst = ivTopTierFirst;
    this.ivTopTierSecond = ivTopTierSecond;
    this.ivBottomTierFirst = ivBottomTierFirst;
    this.ivBottomTierSecond = ivBottomTierSecond;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelSubAxleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelSubAxleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the inflated root itself. With
    // attach set to true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.lay_panel_sub_axle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelSubAxleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTopTierFirst;
      // If the view with this ID is not an AppCompatImageView, the cast throws ClassCastException
      // before the null check runs. A null result passes the cast and is caught by the check.
      AppCompatImageView ivTopTierFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivTopTierFirst == null) {
        break missingId;
      }

      id = R.id.ivTopTierSecond;
      AppCompatImageView ivTopTierSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivTopTierSecond == null) {
        break missingId;
      }

      id = R.id.ivBottomTierFirst;
      AppCompatImageView ivBottomTierFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivBottomTierFirst == null) {
        break missingId;
      }

      id = R.id.ivBottomTierSecond;
      AppCompatImageView ivBottomTierSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivBottomTierSecond == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // There is no cast here, so a view of any type satisfies this slot.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PanelSubAxleBinding((LinearLayout) rootView, ivTopTierFirst, ivTopTierSecond,
          ivBottomTierFirst, ivBottomTierSecond, viewDivider);
    }
    // This is reached only through a break, so id holds the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
