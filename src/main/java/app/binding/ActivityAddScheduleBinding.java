/*
 * Gives typed access to the views of activity_add_schedule, including two nested bindings for the
 * email and FTP sections. Both inflate overloads funnel into bind. bind first finds the report
 * name, the three ReportDetailRadioButton fields and the six text fields, then the two section
 * containers, wrapping each container in its own binding right after finding it. The private
 * constructor stores everything only once every lookup has succeeded. Otherwise the first missing
 * id ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import com.welratec.manager.R;

/**
 * Binds activity_add_schedule: the form that adds or edits a report's e-mail schedule.
 */
public final class ActivityAddScheduleBinding implements ViewBinding {
  /**
   * The top-level LinearLayout, returned by getRoot. The cast in bind requires the root to be of
   * this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText etReportName;

  @NonNull
  public final ReportDetailRadioButton rbReportType;

  @NonNull
  public final ReportDetailRadioButton rbFileFormat;

  @NonNull
  public final ReportDetailTextView tvCompany;

  @NonNull
  public final ReportDetailTextView tvBranch;

  @NonNull
  public final ReportDetailTextView tvObject;

  @NonNull
  public final ReportDetailTextView tvDateRange;

  @NonNull
  public final ReportDetailTextView tvScheduleType;

  @NonNull
  public final ReportDetailTextView tvGenerationTime;

  @NonNull
  public final ReportDetailRadioButton rbActionType;

  /**
   * emailLayout and ftpLayout are both held at once. bind requires both container views to exist
   * and never looks at which action type is chosen.
   */
  @NonNull
  public final LayScheduleEmailBinding emailLayout;

  @NonNull
  public final LayScheduleFtpBinding ftpLayout;

  private ActivityAddScheduleBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailEditText etReportName, @NonNull ReportDetailRadioButton rbReportType, @NonNull ReportDetailRadioButton rbFileFormat, @NonNull ReportDetailTextView tvCompany, @NonNull ReportDetailTextView tvBranch, @NonNull ReportDetailTextView tvObject, @NonNull ReportDetailTextView tvDateRange, @NonNull ReportDetailTextView tvScheduleType, @NonNull ReportDetailTextView tvGenerationTime, @NonNull ReportDetailRadioButton rbActionType, @NonNull LayScheduleEmailBinding emailLayout, @NonNull LayScheduleFtpBinding ftpLayout) {
    this.rootView = rootView;
    this.etReportName = etReportName;
    this.rbReportType = rbReportType;
    this.rbFileFormat = rbFileFormat;
    this.tvCompany = tvCompany;
    this.tvBranch = tvBranch;
    this.tvObject = tvObject;
    this.tvDateRange = tvDateRange;
    this.tvScheduleType = tvScheduleType;
    this.tvGenerationTime = tvGenerationTime;
    this.rbActionType = rbActionType;
    this.emailLayout = emailLayout;
    this.ftpLayout = ftpLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if requested, is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddScheduleBinding bind(@NonNull View rootView) {
    // Ids are checked in declaration order, from etReportName first to ftpLayout last. If tvObject
    // were absent, etReportName through tvBranch would be found, the checks would stop at
    // tvObject, and emailLayout and ftpLayout would never be looked up or bound.
    int id;
    missingId: {
      id = R.id.etReportName;
      ReportDetailEditText etReportName = ViewBindings.findChildViewById(rootView, id);
      if (etReportName == null) {
        break missingId;
      }

      id = R.id.rbReportType;
      ReportDetailRadioButton rbReportType = ViewBindings.findChildViewById(rootView, id);
      if (rbReportType == null) {
        break missingId;
      }

      id = R.id.rbFileFormat;
      ReportDetailRadioButton rbFileFormat = ViewBindings.findChildViewById(rootView, id);
      if (rbFileFormat == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      ReportDetailTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      ReportDetailTextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvObject;
      ReportDetailTextView tvObject = ViewBindings.findChildViewById(rootView, id);
      if (tvObject == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      ReportDetailTextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tvScheduleType;
      ReportDetailTextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      id = R.id.tvGenerationTime;
      ReportDetailTextView tvGenerationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerationTime == null) {
        break missingId;
      }

      id = R.id.rbActionType;
      ReportDetailRadioButton rbActionType = ViewBindings.findChildViewById(rootView, id);
      if (rbActionType == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      View emailLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emailLayoutView == null) {
        break missingId;
      }
      // Bound immediately, before ftpLayout is looked up, so the email section is already wrapped
      // by the time a later lookup can fail.
      LayScheduleEmailBinding emailLayout = LayScheduleEmailBinding.bind(emailLayoutView);

      id = R.id.ftpLayout;
      View ftpLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (ftpLayoutView == null) {
        break missingId;
      }
      LayScheduleFtpBinding ftpLayout = LayScheduleFtpBinding.bind(ftpLayoutView);

      return new ActivityAddScheduleBinding((LinearLayout) rootView, etReportName, rbReportType, rbFileFormat, tvCompany, tvBranch, tvObject, tvDateRange, tvScheduleType, tvGenerationTime, rbActionType, emailLayout, ftpLayout);
    }
    // id holds the identifier whose lookup returned null. The resource lookup turns it into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
