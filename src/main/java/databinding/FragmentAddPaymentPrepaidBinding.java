/*
 * View binding for the prepaid payment layout, holding eleven required children: ten detail rows
 * and a submit button. Both inflate overloads end in bind, which finds the views one at a time in
 * the order of the fields and builds the binding only when all of them have been found. A missing
 * view stops the search at once, and the exception names it. The root is cast to ScrollView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds fragment_add_payment_prepaid: the prepaid form (admin, reseller, company, gateway, duration, objects, contact details, bill amount).
 */
public final class FragmentAddPaymentPrepaidBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is not one of the looked-up children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ReportDetailTextView tvAdmin;

  @NonNull
  public final ReportDetailTextView tvReseller;

  @NonNull
  public final ReportDetailTextView tvCompany;

  @NonNull
  public final ReportDetailTextView tvPaymentGateway;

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
  public final ReportDetailTextView tvBillAmount;

  @NonNull
  public final Button btnSubmit;

  /**
   * Only bind calls this, so every field is non-null, as the annotations state.
   */
  private FragmentAddPaymentPrepaidBinding(@NonNull ScrollView rootView, @NonNull ReportDetailTextView tvAdmin, @NonNull ReportDetailTextView tvReseller, @NonNull ReportDetailTextView tvCompany, @NonNull ReportDetailTextView tvPaymentGateway, @NonNull ReportDetailTextView tvDuration, @NonNull ReportDetailTextView tvVehicle, @NonNull ReportDetailEditText etName, @NonNull ReportDetailEditText etEmail, @NonNull ReportDetailEditText etMobileNo, @NonNull ReportDetailTextView tvBillAmount, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.tvAdmin = tvAdmin;
    this.tvReseller = tvReseller;
    this.tvCompany = tvCompany;
    this.tvPaymentGateway = tvPaymentGateway;
    this.tvDuration = tvDuration;
    this.tvVehicle = tvVehicle;
    this.etName = etName;
    this.etEmail = etEmail;
    this.etMobileNo = etMobileNo;
    this.tvBillAmount = tvBillAmount;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentPrepaidBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentPrepaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The view is therefore added
    // once, by the addView below, and inflate still returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_payment_prepaid, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentPrepaidBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break as soon as a lookup returns null, which skips the return
    // and falls through to the throw.
    missingId: {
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

      id = R.id.tvPaymentGateway;
      ReportDetailTextView tvPaymentGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentGateway == null) {
        break missingId;
      }

      // If this lookup fails, the five views before it were found, but the error reports only
      // R.id.tvDuration, the id held when the block was left.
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

      id = R.id.tvBillAmount;
      ReportDetailTextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentAddPaymentPrepaidBinding((ScrollView) rootView, tvAdmin, tvReseller, tvCompany, tvPaymentGateway, tvDuration, tvVehicle, etName, etEmail, etMobileNo, tvBillAmount, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, ending in id/btnSubmit when
    // the button is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
