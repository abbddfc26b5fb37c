/*
 * Binds the activity_master_report_detail_summary layout, exposing its FixTableLayout. inflate
 * passes the root to bind, which requires an app bar, the table and an included system-dialog
 * panel, and wraps that panel in SystemLogBinding. A missing view throws naming the first absent
 * ID in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.FixTableLayout;

public final class MasterReportDetailSummaryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FixTableLayout fixTableLayout;

  private MasterReportDetailSummaryBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout10, FixTableLayout fixTableLayout,
      ConstraintLayout constraintLayout2, SystemLogBinding panelSystemDialog) {
    this.rootView = rootView;
    this.fixTableLayout = fixTableLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it gets no layout params until added to a container.
   */
  public static MasterReportDetailSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MasterReportDetailSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the return value the inflated root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_master_report_detail_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MasterReportDetailSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout10;
      AppBarLayout appBarLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout10 == null) {
        break missingId;
      }

      id = R.id.fixTableLayout;
      // If the view with this ID is not a FixTableLayout, the typed assignment throws
      // ClassCastException.
      FixTableLayout fixTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixTableLayout == null) {
        break missingId;
      }

      // The root itself, cast, so it is the same object getRoot returns.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.panel_system_dialog;
      View panelSystemDialog = ViewBindings.findChildViewById(rootView, id);
      if (panelSystemDialog == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the included panel, with its own
      // message.
      SystemLogBinding binding_panelSystemDialog = SystemLogBinding.bind(panelSystemDialog);

      return new MasterReportDetailSummaryBinding((ConstraintLayout) rootView, appBarLayout10,
          fixTableLayout, constraintLayout2, binding_panelSystemDialog);
    }
    // id still holds the ID whose lookup failed, giving a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
