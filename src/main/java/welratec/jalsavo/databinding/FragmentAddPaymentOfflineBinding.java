/*
 * Holds typed references to the views of the offline payment form layout, so its user reads them
 * as fields instead of looking them up. inflate builds the layout and passes the root to bind.
 * bind finds each required view by id in a fixed order and hands them all to the private
 * constructor. The first id that is not found stops the search and is reported in a
 * NullPointerException naming that resource. The layout and this class must therefore agree on
 * every id and on each view's type.
 */
package welratec.jalsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds fragment_add_payment_offline: the offline payment form (admin, reseller, company, method, duration, objects, contact, reference or bank and cheque, bill amount).
 */
public final class FragmentAddPaymentOfflineBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the inflated root to LinearLayout, so any other root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An included layout, kept as its own binding, so its inner views are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ToolbarBinding layToolbar;

  @NonNull
  public final ReportDetailTextView tvAdmin;

  @NonNull
  public final ReportDetailTextView tvReseller;

  @NonNull
  public final ReportDetailTextView tvCompany;

  @NonNull
  public final ReportDetailTextView tvPaymentMethod;

  @NonNull
  public final ReportDetailTextView tvDuration;

  @NonNull
  public final ReportDetailTextView tvVehicle;

  @NonNull
  public final ReportDetailEditText etName;

  @NonNull
  public final ReportDetailEditText etEmail;

  @NonNull
  public final ReportDetailEditText etMobileNo;

  @NonNull
  public final ReportDetailEditText etReferenceNo;

  @NonNull
  public final ReportDetailEditText etBankName;

  @NonNull
  public final ReportDetailEditText etChequeNo;

  /**
   * Declared as a ReportDetailTextView although its id starts with et. The layout must use that
   * type at this id, or bind fails on the cast.
   */
  @NonNull
  public final ReportDetailTextView etChequeDate;

  @NonNull
  public final ReportDetailEditText etAdditionalInfo;

  @NonNull
  public final ReportDetailTextView tvBillingAmount;

  @NonNull
  public final Button btnSubmit;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private FragmentAddPaymentOfflineBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding layToolbar, @NonNull ReportDetailTextView tvAdmin, @NonNull ReportDetailTextView tvReseller, @NonNull ReportDetailTextView tvCompany, @NonNull ReportDetailTextView tvPaymentMethod, @NonNull ReportDetailTextView tvDuration, @NonNull ReportDetailTextView tvVehicle, @NonNull ReportDetailEditText etName, @NonNull ReportDetailEditText etEmail, @NonNull ReportDetailEditText etMobileNo, @NonNull ReportDetailEditText etReferenceNo, @NonNull ReportDetailEditText etBankName, @NonNull ReportDetailEditText etChequeNo, @NonNull ReportDetailTextView etChequeDate, @NonNull ReportDetailEditText etAdditionalInfo, @NonNull ReportDetailTextView tvBillingAmount, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.layToolbar = layToolbar;
    this.tvAdmin = tvAdmin;
    this.tvReseller = tvReseller;
    this.tvCompany = tvCompany;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvDuration = tvDuration;
    this.tvVehicle = tvVehicle;
    this.etName = etName;
    this.etEmail = etEmail;
    this.etMobileNo = etMobileNo;
    this.etReferenceNo = etReferenceNo;
    this.etBankName = etBankName;
    this.etChequeNo = etChequeNo;
    this.etChequeDate = etChequeDate;
    this.etAdditionalInfo = etAdditionalInfo;
    this.tvBillingAmount = tvBillingAmount;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies the layout params. The view is added
    // by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_payment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so an inflated layout that lacks a required view throws here.
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentOfflineBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error below; only reaching
    // its end builds the binding.
    missingId: {
      id = R.id.layToolbar;
      // findChildViewById searches the views below the root, not the root itself.
      View layToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (layToolbarView == null) {
        break missingId;
      }
      // The toolbar's inner views are bound by ToolbarBinding from the view found here.
      ToolbarBinding layToolbar = ToolbarBinding.bind(layToolbarView);

      id = R.id.tvAdmin;
      ReportDetailTextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tvReseller;
      ReportDetailTextView tvReseller = ViewBindings.findChildViewById(rootView, id);
      if (tvReseller == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      ReportDetailTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      ReportDetailTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      ReportDetailTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvVehicle;
      ReportDetailTextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.etName;
      ReportDetailEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etEmail;
      ReportDetailEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobileNo;
      ReportDetailEditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.etReferenceNo;
      ReportDetailEditText etReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceNo == null) {
        break missingId;
      }

      id = R.id.etBankName;
      ReportDetailEditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etChequeNo;
      ReportDetailEditText etChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (etChequeNo == null) {
        break missingId;
      }

      id = R.id.etChequeDate;
      ReportDetailTextView etChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (etChequeDate == null) {
        break missingId;
      }

      id = R.id.etAdditionalInfo;
      ReportDetailEditText etAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvBillingAmount;
      ReportDetailTextView tvBillingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAmount == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the arguments follow the constructor's
      // parameter order.
      return new FragmentAddPaymentOfflineBinding((LinearLayout) rootView, layToolbar, tvAdmin, tvReseller, tvCompany, tvPaymentMethod, tvDuration, tvVehicle, etName, etEmail, etMobileNo, etReferenceNo, etBankName, etChequeNo, etChequeDate, etAdditionalInfo, tvBillingAmount, btnSubmit);
    }
    // getResourceName gives the id in its full package:type/name form, so the message tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
