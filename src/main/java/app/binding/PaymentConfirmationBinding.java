/*
 * Binds the payment confirmation layout's pay and view buttons, card input widget, terms check box
 * and five detail text views to fields. Only the three-argument inflate exists here, so callers
 * always supply a parent and say whether to attach. inflate builds the tree and passes the root to
 * bind. bind either builds the binding from all nine found views or throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardInputWidget;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailTextView;

public final class PaymentConfirmationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up under btnPay. Field names here differ from the layout ids (for example, viewButton
   * comes from dsTvView), so search by id when tracing a view in the layout.
   */
  public final AppCompatButton payButton;

  public final CardInputWidget cardInput;

  public final AppCompatCheckBox termsCheckBox;

  public final ReportDetailTextView amountText;

  public final ReportDetailTextView emailText;

  public final ReportDetailTextView mobileText;

  public final ReportDetailTextView nameText;

  public final ReportDetailTextView rechargeDateText;

  public final AppCompatButton viewButton;

  private PaymentConfirmationBinding(ConstraintLayout rootView, AppCompatButton payButton,
      CardInputWidget cardInput, AppCompatCheckBox termsCheckBox,
      ReportDetailTextView amountText, ReportDetailTextView emailText,
      ReportDetailTextView mobileText, ReportDetailTextView nameText,
      ReportDetailTextView rechargeDateText, AppCompatButton viewButton) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.cardInput = cardInput;
    this.termsCheckBox = termsCheckBox;
    this.amountText = amountText;
    this.emailText = emailText;
    this.mobileText = mobileText;
    this.nameText = nameText;
    this.rechargeDateText = rechargeDateText;
    this.viewButton = viewButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaymentConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches, so the returned root
    // stays the inflated view. Attaching is done through addView, and attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.fragment_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentConfirmationBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order btnPay through dsTvView. A missing view breaks out with id left on
    // it, and views after it are not checked on that call.
    missingId: {
      id = R.id.btnPay;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.chTermsConditions;
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.dsTvAmount;
      ReportDetailTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dsTvEmail;
      ReportDetailTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.dsTvMobile;
      ReportDetailTextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.dsTvName;
      ReportDetailTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.dsTvRechargeDate;
      ReportDetailTextView rechargeDateText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDateText == null) {
        break missingId;
      }

      id = R.id.dsTvView;
      // dsTvView is assigned to an AppCompatButton, while the other ds-prefixed ids are assigned
      // to text views. If the layout gives it a view type not assignable to that, the call fails
      // with ClassCastException at runtime.
      AppCompatButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Reaching here means all nine lookups returned non-null. The root must be a
      // ConstraintLayout, or the cast throws.
      return new PaymentConfirmationBinding((ConstraintLayout) rootView, payButton, cardInput,
          termsCheckBox, amountText, emailText, mobileText, nameText, rechargeDateText, viewButton);
    }
    // getResourceName maps the id of the missing view back to its package-qualified name for the
    // message. For example, R.id.chTermsConditions becomes <package>:id/chTermsConditions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
