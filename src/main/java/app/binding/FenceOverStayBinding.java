/*
 * Binds an existing LinearLayout that holds fence over-stay detail fields: an edit text for
 * minutes, a radio button and a text view for the area. There is no inflate method, so callers
 * pass a view already in the hierarchy to bind. bind looks up the three children in order and
 * throws with the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FenceOverStayBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout only after all three children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText fenceOverStayMinutes;

  @NonNull
  public final ReportDetailRadioButton fenceOverStayValue;

  @NonNull
  public final ReportDetailTextView fenceOverStayArea;

  private FenceOverStayBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText fenceOverStayMinutes,
      @NonNull ReportDetailRadioButton fenceOverStayValue,
      @NonNull ReportDetailTextView fenceOverStayArea) {
    this.rootView = rootView;
    this.fenceOverStayMinutes = fenceOverStayMinutes;
    this.fenceOverStayValue = fenceOverStayValue;
    this.fenceOverStayArea = fenceOverStayArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceOverStayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names
      // rdEtFenceOverStayMinutes first.
      id = R.id.rdEtFenceOverStayMinutes;
      ReportDetailEditText fenceOverStayMinutes = (ReportDetailEditText) ViewBindings.findChildViewById(rootView, id);
      if (fenceOverStayMinutes == null) {
        break missingId;
      }

      id = R.id.rdRbFenceOverStayValue;
      ReportDetailRadioButton fenceOverStayValue = (ReportDetailRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (fenceOverStayValue == null) {
        break missingId;
      }

      id = R.id.rdTvFenceOverStayArea;
      ReportDetailTextView fenceOverStayArea = (ReportDetailTextView) ViewBindings.findChildViewById(rootView, id);
      if (fenceOverStayArea == null) {
        break missingId;
      }

      return new FenceOverStayBinding((LinearLayout) rootView, fenceOverStayMinutes,
          fenceOverStayValue, fenceOverStayArea);
    }
    // getResourceName turns the int id into its package:type/entry name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
