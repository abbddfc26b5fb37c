/*
 * Gives typed access to 24 child views of the lay_add_object_detail layout, held under a
 * LinearLayout root. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order. Only when every lookup succeeds does it hand all the views to the
 * private constructor, so a returned binding never holds a null view. A missing view aborts the
 * whole bind with a NullPointerException that names that view's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import com.welratec.manager.R;

/**
 * Binds lay_add_object_detail: the fields of an object being added or edited: its owner hierarchy, name, device, SIM cards, time zone, distance and speed settings, odometer and location radius
 */
public final class LayAddObjectDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six ReportDetailTextView fields from here to tvSubAccount are looked up by bind in this
   * same order. Every view field is final and is set once by the constructor.
   */
  @NonNull
  public final ReportDetailTextView tvAdmin;

  @NonNull
  public final ReportDetailTextView tvReseller;

  @NonNull
  public final ReportDetailTextView tvSubReseller;

  @NonNull
  public final ReportDetailTextView tvCompany;

  @NonNull
  public final ReportDetailTextView tvBranch;

  @NonNull
  public final ReportDetailTextView tvSubAccount;

  @NonNull
  public final ReportDetailEditText edObjectName;

  /**
   * Declared as a plain AppCompatTextView rather than ReportDetailTextView, so through this field
   * the static type reaches only AppCompatTextView members.
   */
  @NonNull
  public final AppCompatTextView tvObjectType;

  @NonNull
  public final ReportDetailEditText edRegistrationNumber;

  @NonNull
  public final ReportDetailTextView tvDeviceModel;

  @NonNull
  public final ReportDetailTextView tvPortNumber;

  @NonNull
  public final ReportDetailTextView tvInventoryImei;

  @NonNull
  public final ReportDetailEditText edImei;

  /**
   * The one button among the bound child views; every other child field is a text or edit view.
   */
  @NonNull
  public final AppCompatButton scanImei;

  @NonNull
  public final ReportDetailTextView detailNoRecord;

  @NonNull
  public final ReportDetailEditText edSimNumber;

  @NonNull
  public final ReportDetailEditText edSecondarySimNumber;

  @NonNull
  public final ReportDetailTextView tvTimezone;

  @NonNull
  public final ReportDetailTextView tvDistanceCounter;

  @NonNull
  public final ReportDetailTextView tvDistanceUnit;

  @NonNull
  public final ReportDetailTextView tvSpeedDetection;

  /**
   * Uses the et prefix while the neighbouring edit fields use ed; it matches R.id.etOdometer in
   * bind, so renaming either side breaks the lookup or the field name.
   */
  @NonNull
  public final ReportDetailEditText etOdometer;

  @NonNull
  public final ReportDetailEditText edLbsRadius;

  @NonNull
  public final ReportDetailTextView tvInstallationDate;

  /**
   * Private, so bind is the only way to build a binding. It stores references without checks
   * because bind has already rejected nulls. The parameter order must match the call at the end of
   * bind: many parameters share a type, so a swap would still compile but bind the wrong views.
   */
  private LayAddObjectDetailBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailTextView tvAdmin, @NonNull ReportDetailTextView tvReseller, @NonNull ReportDetailTextView tvSubReseller, @NonNull ReportDetailTextView tvCompany, @NonNull ReportDetailTextView tvBranch, @NonNull ReportDetailTextView tvSubAccount, @NonNull ReportDetailEditText edObjectName, @NonNull AppCompatTextView tvObjectType, @NonNull ReportDetailEditText edRegistrationNumber, @NonNull ReportDetailTextView tvDeviceModel, @NonNull ReportDetailTextView tvPortNumber, @NonNull ReportDetailTextView tvInventoryImei, @NonNull ReportDetailEditText edImei, @NonNull AppCompatButton scanImei, @NonNull ReportDetailTextView detailNoRecord, @NonNull ReportDetailEditText edSimNumber, @NonNull ReportDetailEditText edSecondarySimNumber, @NonNull ReportDetailTextView tvTimezone, @NonNull ReportDetailTextView tvDistanceCounter, @NonNull ReportDetailTextView tvDistanceUnit, @NonNull ReportDetailTextView tvSpeedDetection, @NonNull ReportDetailEditText etOdometer, @NonNull ReportDetailEditText edLbsRadius, @NonNull ReportDetailTextView tvInstallationDate) {
    this.rootView = rootView;
    this.tvAdmin = tvAdmin;
    this.tvReseller = tvReseller;
    this.tvSubReseller = tvSubReseller;
    this.tvCompany = tvCompany;
    this.tvBranch = tvBranch;
    this.tvSubAccount = tvSubAccount;
    this.edObjectName = edObjectName;
    this.tvObjectType = tvObjectType;
    this.edRegistrationNumber = edRegistrationNumber;
    this.tvDeviceModel = tvDeviceModel;
    this.tvPortNumber = tvPortNumber;
    this.tvInventoryImei = tvInventoryImei;
    this.edImei = edImei;
    this.scanImei = scanImei;
    this.detailNoRecord = detailNoRecord;
    this.edSimNumber = edSimNumber;
    this.edSecondarySimNumber = edSecondarySimNumber;
    this.tvTimezone = tvTimezone;
    this.tvDistanceCounter = tvDistanceCounter;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvSpeedDetection = tvSpeedDetection;
    this.etOdometer = etOdometer;
    this.edLbsRadius = edLbsRadius;
    this.tvInstallationDate = tvInstallationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was given to bind or created by inflate; no new view is
    // made per call.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static LayAddObjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAddObjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the inflater returns the layout's own root rather
    // than the parent, and the parent only supplies layout params. Attaching happens by hand
    // below, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.lay_add_object_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id in the freshly inflated layout surfaces here as the NullPointerException thrown
    // by bind.
    return bind(root);
  }

  /**
   * Accepts any root, for example one inflated elsewhere, but that root must be a LinearLayout.
   * Otherwise the cast in the final constructor call throws ClassCastException, and that happens
   * only after all lookups have passed.
   */
  @NonNull
  public static LayAddObjectDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is assigned before each lookup, so after a break it still
    // names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while full success
    // returns from inside the block. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.tvAdmin;
      // ViewBindings.findChildViewById searches within rootView for the id and returns null if it
      // is absent. The generic result is cast to the declared local type, so a view with this id
      // but an incompatible class fails with ClassCastException rather than null.
      ReportDetailTextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      // Example: if the layout lacked tvReseller, tvAdmin would be found, id would become
      // R.id.tvReseller, the lookup would return null and the break would leave id at that value.
      // Lookups after it, such as tvSubReseller, are then never attempted.
      id = R.id.tvReseller;
      ReportDetailTextView tvReseller = ViewBindings.findChildViewById(rootView, id);
      if (tvReseller == null) {
        break missingId;
      }

      id = R.id.tvSubReseller;
      ReportDetailTextView tvSubReseller = ViewBindings.findChildViewById(rootView, id);
      if (tvSubReseller == null) {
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

      id = R.id.tvSubAccount;
      ReportDetailTextView tvSubAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccount == null) {
        break missingId;
      }

      id = R.id.edObjectName;
      ReportDetailEditText edObjectName = ViewBindings.findChildViewById(rootView, id);
      if (edObjectName == null) {
        break missingId;
      }

      id = R.id.tvObjectType;
      AppCompatTextView tvObjectType = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectType == null) {
        break missingId;
      }

      id = R.id.edRegistrationNumber;
      ReportDetailEditText edRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (edRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.tvDeviceModel;
      ReportDetailTextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tvPortNumber;
      ReportDetailTextView tvPortNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPortNumber == null) {
        break missingId;
      }

      id = R.id.tvInventoryImei;
      ReportDetailTextView tvInventoryImei = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryImei == null) {
        break missingId;
      }

      id = R.id.edImei;
      ReportDetailEditText edImei = ViewBindings.findChildViewById(rootView, id);
      if (edImei == null) {
        break missingId;
      }

      id = R.id.scanImei;
      AppCompatButton scanImei = ViewBindings.findChildViewById(rootView, id);
      if (scanImei == null) {
        break missingId;
      }

      id = R.id.detailNoRecord;
      ReportDetailTextView detailNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (detailNoRecord == null) {
        break missingId;
      }

      id = R.id.edSimNumber;
      ReportDetailEditText edSimNumber = ViewBindings.findChildViewById(rootView, id);
      if (edSimNumber == null) {
        break missingId;
      }

      id = R.id.edSecondarySimNumber;
      ReportDetailEditText edSecondarySimNumber = ViewBindings.findChildViewById(rootView, id);
      if (edSecondarySimNumber == null) {
        break missingId;
      }

      id = R.id.tvTimezone;
      ReportDetailTextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tvDistanceCounter;
      ReportDetailTextView tvDistanceCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceCounter == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      ReportDetailTextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvSpeedDetection;
      ReportDetailTextView tvSpeedDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedDetection == null) {
        break missingId;
      }

      id = R.id.etOdometer;
      ReportDetailEditText etOdometer = ViewBindings.findChildViewById(rootView, id);
      if (etOdometer == null) {
        break missingId;
      }

      id = R.id.edLbsRadius;
      ReportDetailEditText edLbsRadius = ViewBindings.findChildViewById(rootView, id);
      if (edLbsRadius == null) {
        break missingId;
      }

      id = R.id.tvInstallationDate;
      ReportDetailTextView tvInstallationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationDate == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views.
      return new LayAddObjectDetailBinding((LinearLayout) rootView, tvAdmin, tvReseller, tvSubReseller, tvCompany, tvBranch, tvSubAccount, edObjectName, tvObjectType, edRegistrationNumber, tvDeviceModel, tvPortNumber, tvInventoryImei, edImei, scanImei, detailNoRecord, edSimNumber, edSecondarySimNumber, tvTimezone, tvDistanceCounter, tvDistanceUnit, tvSpeedDetection, etOdometer, edLbsRadius, tvInstallationDate);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here. Only the first missing view is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
