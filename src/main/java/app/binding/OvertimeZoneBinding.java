/*
 * Binds an overtime-zone layout. The object exposes two PasswordTextInputEditText inputs for start
 * and end overtime and two ReportDetailTextView fields for start and end geofence areas. It has no
 * inflate method, so callers must pass bind() a view that was inflated elsewhere. bind() requires
 * nine children in a fixed order and throws on the first one it cannot find; the other five found
 * views are checked but not kept.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import welratec.jalsavo.widget.AsteriskTextView;
import welratec.jalsavo.widget.PasswordTextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OvertimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ed_end_zone_overtime; the snake_case id differs from this camelCase field name.
   */
  @NonNull
  public final PasswordTextInputEditText endZoneOvertime;

  /**
   * Filled from rdTvEndGeofenceArea; inside bind() the local variable keeps the id's name, and
   * only the field drops the prefix.
   */
  @NonNull
  public final ReportDetailTextView endGeofenceArea;

  @NonNull
  public final PasswordTextInputEditText startZoneOvertime;

  @NonNull
  public final ReportDetailTextView startGeofenceArea;

  /**
   * The guideline, the inner layout, the two asterisk labels and the plain view are parameters
   * only so that bind() can require them; none of them is stored.
   */
  private OvertimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AsteriskTextView asteriskTextView4,
      @NonNull PasswordTextInputEditText endZoneOvertime,
      @NonNull PasswordTextInputEditText startZoneOvertime,
      @NonNull Guideline glZos, @NonNull ConstraintLayout layStartEnd,
      @NonNull ReportDetailTextView endGeofenceArea,
      @NonNull ReportDetailTextView startGeofenceArea,
      @NonNull AsteriskTextView tvValueGreaterThan, @NonNull View view) {
    this.rootView = rootView;
    this.endZoneOvertime = endZoneOvertime;
    this.endGeofenceArea = endGeofenceArea;
    this.startZoneOvertime = startZoneOvertime;
    this.startGeofenceArea = startGeofenceArea;
  }

  @NonNull
  public static OvertimeZoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.asteriskTextView4;
      // This fully qualified type is the same AsteriskTextView that is imported above.
      welratec.jalsavo.widget.AsteriskTextView asteriskTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (asteriskTextView4 == null) {
        break missingId;
      }

      id = R.id.ed_end_zone_overtime;
      PasswordTextInputEditText endZoneOvertime = ViewBindings.findChildViewById(rootView, id);
      if (endZoneOvertime == null) {
        break missingId;
      }

      id = R.id.ed_start_zone_overtime;
      PasswordTextInputEditText startZoneOvertime = ViewBindings.findChildViewById(rootView, id);
      if (startZoneOvertime == null) {
        break missingId;
      }

      id = R.id.gl_zos;
      Guideline glZos = ViewBindings.findChildViewById(rootView, id);
      if (glZos == null) {
        break missingId;
      }

      id = R.id.lay_start_end;
      ConstraintLayout layStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (layStartEnd == null) {
        break missingId;
      }

      // The start and end geofence views are looked up end first. If both are missing, the error
      // names rdTvEndGeofenceArea.
      id = R.id.rdTvEndGeofenceArea;
      ReportDetailTextView rdTvEndGeofenceArea = ViewBindings.findChildViewById(rootView, id);
      if (rdTvEndGeofenceArea == null) {
        break missingId;
      }

      id = R.id.rdTvStartGeofenceArea;
      ReportDetailTextView rdTvStartGeofenceArea = ViewBindings.findChildViewById(rootView, id);
      if (rdTvStartGeofenceArea == null) {
        break missingId;
      }

      id = R.id.tv_value_greater_than;
      welratec.jalsavo.widget.AsteriskTextView tvValueGreaterThan = ViewBindings.findChildViewById(rootView, id);
      if (tvValueGreaterThan == null) {
        break missingId;
      }

      // The id is literally named view, and its child can be any View subclass.
      id = R.id.view;
      android.view.View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The end and start arguments must keep the constructor's parameter order. Both pairs share
      // a type, so swapping them would compile but bind the wrong inputs.
      return new OvertimeZoneBinding((ConstraintLayout) rootView, asteriskTextView4, endZoneOvertime,
          startZoneOvertime, glZos, layStartEnd, rdTvEndGeofenceArea, rdTvStartGeofenceArea,
          tvValueGreaterThan, view);
    }
    // If everything up to lay_start_end is found but rdTvEndGeofenceArea is missing, id still
    // holds that value and the message ends with "id/rdTvEndGeofenceArea".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
