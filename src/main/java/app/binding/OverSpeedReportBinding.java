/*
 * Binds an already inflated LinearLayout holding two ReportDetailEditText inputs and one
 * ReportDetailRadioButton for the over-speed report. It has no inflate method, so callers pass a
 * view they inflated elsewhere to bind. bind looks up the three ids in order and throws a
 * NullPointerException that names the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverSpeedReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under rdEtValueOverSpeed; the field names differ from the ids, so a layout search must
   * use the ids.
   */
  @NonNull
  public final ReportDetailEditText overSpeedEditText;

  /**
   * Found under rdEtValueOverSpeedMinutes.
   */
  @NonNull
  public final ReportDetailEditText overSpeedMinutesEditText;

  /**
   * Found under rdRbValueOverSpeed.
   */
  @NonNull
  public final ReportDetailRadioButton overSpeedRadioButton;

  private OverSpeedReportBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailEditText overSpeedEditText,
      @NonNull ReportDetailEditText overSpeedMinutesEditText,
      @NonNull ReportDetailRadioButton overSpeedRadioButton) {
    this.rootView = rootView;
    this.overSpeedEditText = overSpeedEditText;
    this.overSpeedMinutesEditText = overSpeedMinutesEditText;
    this.overSpeedRadioButton = overSpeedRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverSpeedReportBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Example: if rdEtValueOverSpeed is present but rdEtValueOverSpeedMinutes is not, id holds the
    // minutes id at the break and the radio button lookup is skipped.
    missingId: {
      id = R.id.rdEtValueOverSpeed;ReportDetailEditText overSpeedEditText = (ReportDetailEditText) ViewBindings.findChildViewById(rootView, id);
      if (overSpeedEditText == null) {
        break missingId;
      }

      id = R.id.rdEtValueOverSpeedMinutes;
      ReportDetailEditText overSpeedMinutesEditText = (ReportDetailEditText) ViewBindings.findChildViewById(rootView, id);
      if (overSpeedMinutesEditText == null) {
        break missingId;
      }

      id = R.id.rdRbValueOverSpeed;
      ReportDetailRadioButton overSpeedRadioButton = (ReportDetailRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (overSpeedRadioButton == null) {
        break missingId;
      }

      // The supplied view must be a LinearLayout; any other type fails this cast with
      // ClassCastException.
      return new OverSpeedReportBinding((LinearLayout) rootView, overSpeedEditText,
          overSpeedMinutesEditText, overSpeedRadioButton);
    }
    // id names the first missing view, turned into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
