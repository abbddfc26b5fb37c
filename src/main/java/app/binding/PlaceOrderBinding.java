/*
 * Binds the order form layout, whose root is a CoordinatorLayout, to fields for six edit fields,
 * an id-proof radio button and five text views. inflate builds the tree and hands the root to
 * bind. bind looks up each required child by id in the order listed and constructs the binding
 * only after all thirteen, the app bar included, are found. A missing one ends bind with an
 * exception naming its resource, so a returned binding never holds null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.welratec.report.detail.componentes.ReportDetailTextView;

public final class PlaceOrderBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, unlike the ConstraintLayout roots of the other bindings here.
   * getRoot returns this type, so containers can use it without a cast.
   */
  private final CoordinatorLayout rootView;

  /**
   * The six edit fields come from ids prefixed rdEt, the radio button from rdRb and the text views
   * from rdTv; the field names drop those prefixes.
   */
  public final ReportDetailEditText addressEdit;

  public final ReportDetailEditText contactNumberEdit;

  public final ReportDetailEditText emailEdit;

  public final ReportDetailEditText initialPaymentEdit;

  public final ReportDetailEditText nameEdit;

  public final ReportDetailEditText rentDurationEdit;

  public final ReportDetailRadioButton idProofRadio;

  public final ReportDetailTextView attachmentText;

  public final ReportDetailTextView chargesText;

  public final ReportDetailTextView remainingPaymentText;

  public final ReportDetailTextView scaleText;

  public final ReportDetailTextView vehicleText;

  private PlaceOrderBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      ReportDetailEditText addressEdit, ReportDetailEditText contactNumberEdit,
      ReportDetailEditText emailEdit, ReportDetailEditText initialPaymentEdit,
      ReportDetailEditText nameEdit, ReportDetailEditText rentDurationEdit,
      ReportDetailRadioButton idProofRadio, ReportDetailTextView attachmentText,
      ReportDetailTextView chargesText, ReportDetailTextView remainingPaymentText,
      ReportDetailTextView scaleText, ReportDetailTextView vehicleText) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.contactNumberEdit = contactNumberEdit;
    this.emailEdit = emailEdit;
    this.initialPaymentEdit = initialPaymentEdit;
    this.nameEdit = nameEdit;
    this.rentDurationEdit = rentDurationEdit;
    this.idProofRadio = idProofRadio;
    this.attachmentText = attachmentText;
    this.chargesText = chargesText;
    this.remainingPaymentText = remainingPaymentText;
    this.scaleText = scaleText;
    this.vehicleText = vehicleText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is returned unattached, and its layout attributes are not
   * applied as layout params until a caller adds it somewhere.
   */
  public static PlaceOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaceOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so layout params can be built from it. Attach is false, so inflate
    // returns the layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_place_order, parent, false);
    // Callers passing true must also pass a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaceOrderBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Worked case: if rdEtEmail is absent, the first three lookups succeed, id becomes
    // R.id.rdEtEmail, and the break skips the rest. The error names that id, and
    // rdEtInitialPayment and later ids are never checked on that call.
    missingId: {
      // The app bar must be present even though the binding exposes no field for it.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rdEtAddress;
      ReportDetailEditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.rdEtContactNumber;
      ReportDetailEditText contactNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberEdit == null) {
        break missingId;
      }

      id = R.id.rdEtEmail;
      ReportDetailEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.rdEtInitialPayment;
      ReportDetailEditText initialPaymentEdit = ViewBindings.findChildViewById(rootView, id);
      if (initialPaymentEdit == null) {
        break missingId;
      }

      id = R.id.rdEtName;
      ReportDetailEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.rdEtRentDuration;
      ReportDetailEditText rentDurationEdit = ViewBindings.findChildViewById(rootView, id);
      if (rentDurationEdit == null) {
        break missingId;
      }

      id = R.id.rdRbIdProof;
      ReportDetailRadioButton idProofRadio = ViewBindings.findChildViewById(rootView, id);
      if (idProofRadio == null) {
        break missingId;
      }

      id = R.id.rdTvAttachment;
      ReportDetailTextView attachmentText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentText == null) {
        break missingId;
      }

      id = R.id.rdTvCharges;
      ReportDetailTextView chargesText = ViewBindings.findChildViewById(rootView, id);
      if (chargesText == null) {
        break missingId;
      }

      id = R.id.rdTvRemainingPayment;
      ReportDetailTextView remainingPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (remainingPaymentText == null) {
        break missingId;
      }

      id = R.id.rdTvScale;
      ReportDetailTextView scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      id = R.id.rdTvVehicle;
      ReportDetailTextView vehicleText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs last, so a wrong root type shows up as ClassCastException
      // only when all child views exist.
      return new PlaceOrderBinding((CoordinatorLayout) rootView, appBarLayout, addressEdit,
          contactNumberEdit, emailEdit, initialPaymentEdit, nameEdit, rentDurationEdit,
          idProofRadio, attachmentText, chargesText, remainingPaymentText, scaleText, vehicleText);
    }
    // Converts the numeric id left by the failed lookup into its resource name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
