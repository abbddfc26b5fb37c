/*
 * Binds the activity_error_code_list layout, exposing its ConstraintLayout root and the
 * BaseRecyclerView list. inflate inflates the layout and forwards its root to bind, which requires
 * the app bar, line3 and the list to exist, checked in that order, before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityErrorCodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseRecyclerView rvErrorCodeList;

  private ActivityErrorCodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View line3,
      @NonNull BaseRecyclerView rvErrorCodeList) {
    this.rootView = rootView;
    this.rvErrorCodeList = rvErrorCodeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached, and the root gets no layout params
    // from a parent, so the caller sets them when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root itself; attaching
    // is done by addView below when requested.
    View root = inflater.inflate(R.layout.activity_error_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorCodeListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The app bar and line3 are only checked for presence; if line3 is missing, id is R.id.line3
      // when the block breaks and the error names it.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.rvErrorCodeList;
      BaseRecyclerView rvErrorCodeList = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvErrorCodeList == null) {
        break missingId;
      }

      return new ActivityErrorCodeListBinding((ConstraintLayout) rootView, appBarLayout, line3,
          rvErrorCodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
