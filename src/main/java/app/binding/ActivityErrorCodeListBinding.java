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

import x3.a_2;
import x3.b_2;

/**
 * Binds the error code list screen. Only the root and the list are kept, but all three ids must
 * resolve for bind to succeed.
 */
public final class ActivityErrorCodeListBinding implements a_2 {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
      id = R.ViewIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) b_2.a(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This id comes from a different id class than the others. It must still match a view inside
      // this layout.
      id = cn.nodemedia.R.id_2.line3;
      View line3 = b_2.a(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.ViewIds.rvErrorCodeList;
      BaseRecyclerView rvErrorCodeList = (BaseRecyclerView) b_2.a(rootView, id);
      if (rvErrorCodeList == null) {
        break missingId;
      }

      return new ActivityErrorCodeListBinding((ConstraintLayout) rootView, appBarLayout, line3,
          rvErrorCodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries the resource name of the first id
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
