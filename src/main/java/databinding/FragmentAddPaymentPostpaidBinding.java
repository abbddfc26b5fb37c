/*
 * View binding for the post-paid payment layout. inflate creates the view tree, optionally
 * attaches it, and hands it to bind, which looks up six required views by id and keeps them in
 * public fields. The lookups run in field order, and the first one that returns null ends the
 * search and throws a NullPointerException naming that view's resource. The root must be a
 * ScrollView, since bind casts it.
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
 * Binds fragment_add_payment_postpaid: the post-paid form (contact details, gateway, bill amount).
 */
public final class FragmentAddPaymentPostpaidBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ReportDetailEditText etName;

  @NonNull
  public final ReportDetailEditText etEmail;

  @NonNull
  public final ReportDetailEditText etMobileNo;

  @NonNull
  public final ReportDetailTextView tvPaymentType;

  @NonNull
  public final ReportDetailTextView tvBillAmount;

  @NonNull
  public final Button btnNext;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentAddPaymentPostpaidBinding(@NonNull ScrollView rootView, @NonNull ReportDetailEditText etName, @NonNull ReportDetailEditText etEmail, @NonNull ReportDetailEditText etMobileNo, @NonNull ReportDetailTextView tvPaymentType, @NonNull ReportDetailTextView tvBillAmount, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.etName = etName;
    this.etEmail = etEmail;
    this.etMobileNo = etMobileNo;
    this.tvPaymentType = tvPaymentType;
    this.tvBillAmount = tvBillAmount;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentPostpaidBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentPostpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout params are built for that
    // parent, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_add_payment_postpaid, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentPostpaidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.etName;
      // findChildViewById searches below the root, not the root itself.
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

      id = R.id.tvPaymentType;
      ReportDetailTextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvBillAmount;
      ReportDetailTextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new FragmentAddPaymentPostpaidBinding((ScrollView) rootView, etName, etEmail, etMobileNo, tvPaymentType, tvBillAmount, btnNext);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
