/*
 * Binds the activity_master_report_detail_with_toolbar layout, whose root must be a
 * ConstraintLayout, into a holder that exposes the fixed table view. inflate creates the view tree
 * and hands it to bind. bind requires the app bar, the table and the system dialog panel to be
 * present, and throws naming the first missing ID otherwise. During bind the system dialog panel
 * is wrapped in its own SystemLogBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.FixTableLayout;

public final class MasterReportDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.fixTableLayout, not under an ID named fixTable.
   */
  @NonNull
  public final FixTableLayout fixTable;

  private MasterReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FixTableLayout fixTable,
      @NonNull ConstraintLayout rootContainer, @NonNull SystemLogBinding systemDialogBinding) {
    this.rootView = rootView;
    this.fixTable = fixTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_master_report_detail_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterReportDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, leaving id at the lookup that failed.
    missingId: {
      id = R.id.appBarLayout10;
      AppBarLayout appBarLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout10 == null) {
        break missingId;
      }

      id = R.id.fixTableLayout;
      FixTableLayout fixTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixTableLayout == null) {
        break missingId;
      }

      // A cast of the root itself, not a lookup; a root of another type throws ClassCastException
      // here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.panel_system_dialog;
      View panelSystemDialog = ViewBindings.findChildViewById(rootView, id);
      if (panelSystemDialog == null) {
        break missingId;
      }
      // The panel's root is passed to SystemLogBinding.bind, which handles the views inside that
      // included layout.
      SystemLogBinding systemDialogBinding = SystemLogBinding.bind(panelSystemDialog);

      return new MasterReportDetailBinding((ConstraintLayout) rootView, appBarLayout10, fixTableLayout,
          rootContainer, systemDialogBinding);
    }
    // Reached only through a break; the resource name of id, for example one ending in
    // id/fixTableLayout, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
