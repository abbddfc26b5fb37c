/*
 * Wraps an already inflated view holding the power and schedule-type radio buttons. There is no
 * inflate method, so callers obtain the view elsewhere and pass it to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;

public final class ReportDetailRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailRadioButton rbPower;

  @NonNull
  public final ReportDetailRadioButton rbScheduleType;

  private ReportDetailRadioBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailRadioButton rbPower,
      @NonNull ReportDetailRadioButton rbScheduleType) {
    this.rootView = rootView;
    this.rbPower = rbPower;
    this.rbScheduleType = rbScheduleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up rdRbPower first, then rdRbScheduleType, under the given root, and the first one not
   * found ends the labeled block with its resource name in the NullPointerException. When both
   * exist, the root is cast to LinearLayout, so any other root type throws ClassCastException
   * here.
   */
  @NonNull
  public static ReportDetailRadioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rdRbPower;
      ReportDetailRadioButton rbPower = ViewBindings.findChildViewById(rootView, id);
      if (rbPower == null) {
        break missingId;
      }

      id = R.id.rdRbScheduleType;
      ReportDetailRadioButton rbScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (rbScheduleType == null) {
        break missingId;
      }

      return new ReportDetailRadioBinding((LinearLayout) rootView, rbPower, rbScheduleType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
