/*
 * Binds the invoice layout and exposes eighteen form views: six ReportDetailEditText inputs for
 * amounts and twelve ReportDetailTextView fields for customer, rental and travel details.
 * inflate() builds the tree and hands its root to bind(). bind() looks up nineteen children in a
 * fixed order, which includes an app bar that it checks but does not keep. If any child is
 * missing, bind() throws and no binding is created, so every public field is non-null once an
 * instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvoiceBinding implements ViewBinding {
  /**
   * Root of the inflated invoice tree; getRoot() returns it so callers can pass it to
   * setContentView or a parent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The six editable amount fields: charges, initialPayment, payableAmount, refundableAmount,
   * rentTax and totalAmount. Each is filled from the id that has the rdEt prefix and the
   * capitalised field name, so charges comes from rdEtCharges.
   */
  @NonNull
  public final ReportDetailEditText charges;

  @NonNull
  public final ReportDetailEditText initialPayment;

  @NonNull
  public final ReportDetailEditText payableAmount;

  @NonNull
  public final ReportDetailEditText refundableAmount;

  @NonNull
  public final ReportDetailEditText rentTax;

  @NonNull
  public final ReportDetailEditText totalAmount;

  /**
   * The twelve read-only text fields from here down to vehicle follow the same rule with the rdTv
   * prefix, so actualDuration comes from rdTvActualDuration. A search for a field name will not
   * find its layout id.
   */
  @NonNull
  public final ReportDetailTextView actualDuration;

  @NonNull
  public final ReportDetailTextView address;

  @NonNull
  public final ReportDetailTextView contactNumber;

  @NonNull
  public final ReportDetailTextView email;

  @NonNull
  public final ReportDetailTextView invoiceNumber;

  @NonNull
  public final ReportDetailTextView name;

  @NonNull
  public final ReportDetailTextView rentDuration;

  @NonNull
  public final ReportDetailTextView rentTime;

  @NonNull
  public final ReportDetailTextView returnTime;

  @NonNull
  public final ReportDetailTextView travelledDistance;

  @NonNull
  public final ReportDetailTextView travelledDuration;

  @NonNull
  public final ReportDetailTextView vehicle;

  /**
   * appBarLayout is a parameter only so that bind() can require it. It is not stored, so callers
   * reach it through getRoot() if they need it.
   */
  private InvoiceBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ReportDetailEditText charges,
      @NonNull ReportDetailEditText initialPayment, @NonNull ReportDetailEditText payableAmount,
      @NonNull ReportDetailEditText refundableAmount, @NonNull ReportDetailEditText rentTax,
      @NonNull ReportDetailEditText totalAmount, @NonNull ReportDetailTextView actualDuration,
      @NonNull ReportDetailTextView address, @NonNull ReportDetailTextView contactNumber,
      @NonNull ReportDetailTextView email, @NonNull ReportDetailTextView invoiceNumber,
      @NonNull ReportDetailTextView name, @NonNull ReportDetailTextView rentDuration,
      @NonNull ReportDetailTextView rentTime, @NonNull ReportDetailTextView returnTime,
      @NonNull ReportDetailTextView travelledDistance,
      @NonNull ReportDetailTextView travelledDuration, @NonNull ReportDetailTextView vehicle) {
    this.rootView = rootView;
    this.charges = charges;
    this.initialPayment = initialPayment;
    this.payableAmount = payableAmount;
    this.refundableAmount = refundableAmount;
    this.rentTax = rentTax;
    this.totalAmount = totalAmount;
    this.actualDuration = actualDuration;
    this.address = address;
    this.contactNumber = contactNumber;
    this.email = email;
    this.invoiceNumber = invoiceNumber;
    this.name = name;
    this.rentDuration = rentDuration;
    this.rentTime = rentTime;
    this.returnTime = returnTime;
    this.travelledDistance = travelledDistance;
    this.travelledDuration = travelledDuration;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // This form gives the root no parent layout parameters and leaves it unattached, so the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false. The root then gets the parent's layout
    // parameters, and this call still returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_invoice, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // The app bar is checked first. If it is missing, the error names it even when form fields
      // are missing too.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rdEtCharges;
      ReportDetailEditText charges = ViewBindings.findChildViewById(rootView, id);
      if (charges == null) {
        break missingId;
      }

      id = R.id.rdEtInitialPayment;
      ReportDetailEditText initialPayment = ViewBindings.findChildViewById(rootView, id);
      if (initialPayment == null) {
        break missingId;
      }

      id = R.id.rdEtPayableAmount;
      ReportDetailEditText payableAmount = ViewBindings.findChildViewById(rootView, id);
      if (payableAmount == null) {
        break missingId;
      }

      id = R.id.rdEtRefundableAmount;
      ReportDetailEditText refundableAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundableAmount == null) {
        break missingId;
      }

      id = R.id.rdEtRentTax;
      ReportDetailEditText rentTax = ViewBindings.findChildViewById(rootView, id);
      if (rentTax == null) {
        break missingId;
      }

      id = R.id.rdEtTotalAmount;
      ReportDetailEditText totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The text-view lookups start here. If every edit field is present but rdTvActualDuration is
      // missing, the error names that id.
      id = R.id.rdTvActualDuration;
      ReportDetailTextView actualDuration = ViewBindings.findChildViewById(rootView, id);
      if (actualDuration == null) {
        break missingId;
      }

      id = R.id.rdTvAddress;
      ReportDetailTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.rdTvContactNumber;
      ReportDetailTextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.rdTvEmail;
      ReportDetailTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.rdTvInvoiceNumber;
      ReportDetailTextView invoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumber == null) {
        break missingId;
      }

      id = R.id.rdTvName;
      ReportDetailTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rdTvRentDuration;
      ReportDetailTextView rentDuration = ViewBindings.findChildViewById(rootView, id);
      if (rentDuration == null) {
        break missingId;
      }

      id = R.id.rdTvRentTime;
      ReportDetailTextView rentTime = ViewBindings.findChildViewById(rootView, id);
      if (rentTime == null) {
        break missingId;
      }

      id = R.id.rdTvReturnTime;
      ReportDetailTextView returnTime = ViewBindings.findChildViewById(rootView, id);
      if (returnTime == null) {
        break missingId;
      }

      id = R.id.rdTvTravelledDistance;
      ReportDetailTextView travelledDistance = ViewBindings.findChildViewById(rootView, id);
      if (travelledDistance == null) {
        break missingId;
      }

      id = R.id.rdTvTravelledDuration;
      ReportDetailTextView travelledDuration = ViewBindings.findChildViewById(rootView, id);
      if (travelledDuration == null) {
        break missingId;
      }

      id = R.id.rdTvVehicle;
      ReportDetailTextView vehicle = ViewBindings.findChildViewById(rootView, id);
      if (vehicle == null) {
        break missingId;
      }

      // The constructor is positional and has many parameters of the same type. Swapping two of
      // them still compiles but assigns the wrong view to a field, so this argument order must
      // match the parameter order exactly. The cast needs the root to be a CoordinatorLayout.
      return new InvoiceBinding((CoordinatorLayout) rootView, appBarLayout, charges, initialPayment,
          payableAmount, refundableAmount, rentTax, totalAmount, actualDuration, address,
          contactNumber, email, invoiceNumber, name, rentDuration, rentTime, returnTime,
          travelledDistance, travelledDuration, vehicle);
    }
    // id holds the last lookup that was tried, which is the failing one. For example, if
    // rdEtRentTax is absent, the five lookups before it succeed, the loop stops on the sixth, and
    // the message ends with "id/rdEtRentTax".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
