/*
 * Wraps one inflated payment row so callers reach its root LinearLayout and seven TextViews
 * through final fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * resolves each child by resource ID in a fixed order, then either builds the binding through the
 * private constructor or throws, naming the first ID it could not find. An instance holds only
 * these view references and never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds payment_item: one row of the payment history.
 */
public final class PaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRechargeDate;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvBillingAmount;

  @NonNull
  public final TextView tvTotalObjects;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvCustomerPhone;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after all seven
   * lookups returned non-null.
   */
  private PaymentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRechargeDate, @NonNull TextView tvCurrency, @NonNull TextView tvBillingAmount, @NonNull TextView tvTotalObjects, @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerEmail, @NonNull TextView tvCustomerPhone) {
    this.rootView = rootView;
    this.tvRechargeDate = tvRechargeDate;
    this.tvCurrency = tvCurrency;
    this.tvBillingAmount = tvBillingAmount;
    this.tvTotalObjects = tvTotalObjects;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvCustomerPhone = tvCustomerPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. Rows meant for a
    // list or other parent should use the three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false because true would make inflate return the parent rather than this layout's
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after any break the exception below names exactly
    // the view that was absent.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absence. If both the date and the
      // currency views were missing, only the date ID would be reported.
      id = R.id.tvRechargeDate;
      TextView tvRechargeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeDate == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvBillingAmount;
      TextView tvBillingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalObjects;
      TextView tvTotalObjects = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalObjects == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerEmail;
      TextView tvCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerEmail == null) {
        break missingId;
      }

      id = R.id.tvCustomerPhone;
      TextView tvCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a LinearLayout, so
      // bind must receive the root of this layout and not one of its children.
      return new PaymentItemBinding((LinearLayout) rootView, tvRechargeDate, tvCurrency, tvBillingAmount, tvTotalObjects, tvCustomerName, tvCustomerEmail, tvCustomerPhone);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // form for the message, ending for example in id/tvCurrency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
