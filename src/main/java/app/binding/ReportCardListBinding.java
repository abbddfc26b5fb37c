/*
 * Binds an already inflated ConstraintLayout that holds an empty-state include under no_data_view
 * and a BaseRecyclerView under rvCardReportData. bind finds the include, wraps it with
 * EmptyStateBinding.bind, then finds the recycler view, and throws a NullPointerException that
 * names the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under rvCardReportData.
   */
  @NonNull
  public final BaseRecyclerView recyclerView;

  private ReportCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding noDataView, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCardListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.no_data_view;
      // Fetched as a plain View so that it can be handed to EmptyStateBinding.bind rather than
      // stored directly.
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      // Runs before the recycler view lookup, so this step happens even when rvCardReportData
      // turns out to be missing.
      EmptyStateBinding binding_noDataView = EmptyStateBinding.bind(noDataView);

      id = R.id.rvCardReportData;
      BaseRecyclerView recyclerView = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ReportCardListBinding((ConstraintLayout) rootView, binding_noDataView, recyclerView);
    }
    // id holds either no_data_view or rvCardReportData, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
