/*
 * Gathers the sixteen required views of the expense form into one object so screen code can read
 * and fill them through typed fields. inflate builds the layout and passes its root to bind, which
 * looks up each field's view in declaration order. bind calls the private constructor only once
 * all of them were found. Most inputs are report-detail component classes; the reference number is
 * a plain EditText with an ImageView alongside. A missing view ends binding with a
 * NullPointerException naming only the first ID that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds activity_expense_detail: the form that adds or edits an expense.
 */
public final class ActivityExpenseDetailBinding implements ViewBinding {
  /**
   * Private; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailTextView rdTvCompany;

  @NonNull
  public final ReportDetailTextView rdTvBranch;

  @NonNull
  public final ReportDetailTextView rdTvObject;

  /**
   * The only radio-button component in the form; bind checks only that it exists, not which option
   * is selected.
   */
  @NonNull
  public final ReportDetailRadioButton rdRbCategory;

  @NonNull
  public final ReportDetailTextView rdTvExpenseType;

  @NonNull
  public final ReportDetailTextView rdTvExpenseSubType;

  @NonNull
  public final ReportDetailTextView rdTvFromDate;

  @NonNull
  public final ReportDetailTextView rdTvToDate;

  /**
   * First of five ReportDetailEditText inputs, looked up one after another right after the two
   * date views.
   */
  @NonNull
  public final ReportDetailEditText rdEtAmount;

  @NonNull
  public final ReportDetailEditText rdEtOdometer;

  @NonNull
  public final ReportDetailEditText rdEtEngineHour;

  @NonNull
  public final ReportDetailEditText rdEtFilledLiter;

  @NonNull
  public final ReportDetailEditText rdEtDescription;

  /**
   * Typed as the platform EditText, not a ReportDetailEditText, so callers work with it through
   * the standard EditText API.
   */
  @NonNull
  public final EditText etReferenceNumber;

  @NonNull
  public final ImageView ivReferenceInfo;

  @NonNull
  public final ReportDetailTextView rdTvAttachment;

  /**
   * Private and called only from bind, so every field is non-null for the life of the binding.
   */
  private ActivityExpenseDetailBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailTextView rdTvCompany, @NonNull ReportDetailTextView rdTvBranch, @NonNull ReportDetailTextView rdTvObject, @NonNull ReportDetailRadioButton rdRbCategory, @NonNull ReportDetailTextView rdTvExpenseType, @NonNull ReportDetailTextView rdTvExpenseSubType, @NonNull ReportDetailTextView rdTvFromDate, @NonNull ReportDetailTextView rdTvToDate, @NonNull ReportDetailEditText rdEtAmount, @NonNull ReportDetailEditText rdEtOdometer, @NonNull ReportDetailEditText rdEtEngineHour, @NonNull ReportDetailEditText rdEtFilledLiter, @NonNull ReportDetailEditText rdEtDescription, @NonNull EditText etReferenceNumber, @NonNull ImageView ivReferenceInfo, @NonNull ReportDetailTextView rdTvAttachment) {
    this.rootView = rootView;
    this.rdTvCompany = rdTvCompany;
    this.rdTvBranch = rdTvBranch;
    this.rdTvObject = rdTvObject;
    this.rdRbCategory = rdRbCategory;
    this.rdTvExpenseType = rdTvExpenseType;
    this.rdTvExpenseSubType = rdTvExpenseSubType;
    this.rdTvFromDate = rdTvFromDate;
    this.rdTvToDate = rdTvToDate;
    this.rdEtAmount = rdEtAmount;
    this.rdEtOdometer = rdEtOdometer;
    this.rdEtEngineHour = rdEtEngineHour;
    this.rdEtFilledLiter = rdEtFilledLiter;
    this.rdEtDescription = rdEtDescription;
    this.etReferenceNumber = etReferenceNumber;
    this.ivReferenceInfo = ivReferenceInfo;
    this.rdTvAttachment = rdTvAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it generate LayoutParams for the form's root
    // without attaching it; attaching is done only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_expense_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so when a lookup breaks out it names the view that was missing.
    int id;
    missingId: {
      id = R.id.rdTvCompany;
      // The class is inferred from the variable; if this ID belongs to a view of another class,
      // the assignment throws ClassCastException.
      ReportDetailTextView rdTvCompany = ViewBindings.findChildViewById(rootView, id);
      if (rdTvCompany == null) {
        break missingId;
      }

      id = R.id.rdTvBranch;
      ReportDetailTextView rdTvBranch = ViewBindings.findChildViewById(rootView, id);
      if (rdTvBranch == null) {
        break missingId;
      }

      id = R.id.rdTvObject;
      ReportDetailTextView rdTvObject = ViewBindings.findChildViewById(rootView, id);
      if (rdTvObject == null) {
        break missingId;
      }

      id = R.id.rdRbCategory;
      ReportDetailRadioButton rdRbCategory = ViewBindings.findChildViewById(rootView, id);
      if (rdRbCategory == null) {
        break missingId;
      }

      id = R.id.rdTvExpenseType;
      ReportDetailTextView rdTvExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (rdTvExpenseType == null) {
        break missingId;
      }

      id = R.id.rdTvExpenseSubType;
      ReportDetailTextView rdTvExpenseSubType = ViewBindings.findChildViewById(rootView, id);
      if (rdTvExpenseSubType == null) {
        break missingId;
      }

      id = R.id.rdTvFromDate;
      ReportDetailTextView rdTvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (rdTvFromDate == null) {
        break missingId;
      }

      id = R.id.rdTvToDate;
      ReportDetailTextView rdTvToDate = ViewBindings.findChildViewById(rootView, id);
      if (rdTvToDate == null) {
        break missingId;
      }

      // Example: if rdEtAmount and rdEtOdometer were both absent, the break happens here with id
      // equal to R.id.rdEtAmount, so only rdEtAmount is reported and the odometer lookup never
      // runs.
      id = R.id.rdEtAmount;
      ReportDetailEditText rdEtAmount = ViewBindings.findChildViewById(rootView, id);
      if (rdEtAmount == null) {
        break missingId;
      }

      id = R.id.rdEtOdometer;
      ReportDetailEditText rdEtOdometer = ViewBindings.findChildViewById(rootView, id);
      if (rdEtOdometer == null) {
        break missingId;
      }

      id = R.id.rdEtEngineHour;
      ReportDetailEditText rdEtEngineHour = ViewBindings.findChildViewById(rootView, id);
      if (rdEtEngineHour == null) {
        break missingId;
      }

      id = R.id.rdEtFilledLiter;
      ReportDetailEditText rdEtFilledLiter = ViewBindings.findChildViewById(rootView, id);
      if (rdEtFilledLiter == null) {
        break missingId;
      }

      id = R.id.rdEtDescription;
      ReportDetailEditText rdEtDescription = ViewBindings.findChildViewById(rootView, id);
      if (rdEtDescription == null) {
        break missingId;
      }

      id = R.id.etReferenceNumber;
      EditText etReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ivReferenceInfo;
      ImageView ivReferenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceInfo == null) {
        break missingId;
      }

      id = R.id.rdTvAttachment;
      ReportDetailTextView rdTvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rdTvAttachment == null) {
        break missingId;
      }

      // Arguments follow the field order exactly; the root cast needs the inflated layout's root
      // to be a LinearLayout.
      return new ActivityExpenseDetailBinding((LinearLayout) rootView, rdTvCompany, rdTvBranch, rdTvObject, rdRbCategory, rdTvExpenseType, rdTvExpenseSubType, rdTvFromDate, rdTvToDate, rdEtAmount, rdEtOdometer, rdEtEngineHour, rdEtFilledLiter, rdEtDescription, etReferenceNumber, ivReferenceInfo, rdTvAttachment);
    }
    // getResourceName turns the numeric ID back into its resource name, so the message reads the
    // fixed prefix plus something like package:id/rdEtAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
