/*
 * Wraps a view tree built elsewhere; there is no inflate method here, so a caller must inflate the
 * layout and pass its root to bind. bind casts the root to ConstraintLayout before any lookup,
 * then checks six child ids in a fixed order. The binding keeps only the root, so the child views
 * can be reached only through getRoot. A missing id ends bind with a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

public final class SystemLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Receives the root twice, once as container, along with six child views, and stores only the
   * root.
   */
  private SystemLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout panelBottom,
      @NonNull BaseRecyclerView systemLogList, @NonNull AppCompatTextView dataString,
      @NonNull AppCompatTextView systemErrorCode, @NonNull AppCompatImageView view,
      @NonNull View viewLine) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemLogBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root of the wrong type throws ClassCastException
    // before any id is checked.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // For example, if rvSystemLog is absent, the panelBottom check passes, id stays
      // R.id.rvSystemLog, and the message ends with :id/rvSystemLog.
      id = R.id.panelBottom;
      FrameLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.rvSystemLog;
      BaseRecyclerView systemLogList = ViewBindings.findChildViewById(rootView, id);
      if (systemLogList == null) {
        break missingId;
      }

      id = R.id.tvDataString;
      AppCompatTextView dataString = ViewBindings.findChildViewById(rootView, id);
      if (dataString == null) {
        break missingId;
      }

      id = R.id.tvSystemErrorCode;
      AppCompatTextView systemErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (systemErrorCode == null) {
        break missingId;
      }

      id = R.id.view;
      // The child with id view must be an AppCompatImageView, because findChildViewById's result
      // is assigned to that type.
      AppCompatImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The same rootLayout reference is passed both as the root and as container.
      return new SystemLogBinding(rootLayout, rootLayout, panelBottom, systemLogList, dataString,
          systemErrorCode, view, viewLine);
    }
    // id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
