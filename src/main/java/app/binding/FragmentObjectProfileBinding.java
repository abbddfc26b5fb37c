/*
 * Holds the object profile form under a ScrollView root: text views for the type and three dates,
 * and edit fields for the plate, mileage and identifying numbers. inflate inflates the layout and
 * passes its root to bind. bind resolves each of the ten children by id in declaration order. It
 * then either returns the binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds fragment_object_profile: the object's profile fields (type, plate, dates, mileage, numbers).
 */
public final class FragmentObjectProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The type and the three dates below are ReportDetailTextView, not edit fields.
   */
  @NonNull
  public final ReportDetailTextView tvObjectType;

  /**
   * The plate, the two mileage values and the three numbers are all ReportDetailEditText fields.
   */
  @NonNull
  public final ReportDetailEditText etPlateNumber;

  @NonNull
  public final ReportDetailTextView tvManufactureDate;

  @NonNull
  public final ReportDetailTextView tvPurchaseDate;

  @NonNull
  public final ReportDetailTextView tvInstallationDate;

  /**
   * Mileage is held in two edit fields, a distance here and a duration next.
   */
  @NonNull
  public final ReportDetailEditText etMileageDistance;

  @NonNull
  public final ReportDetailEditText etMileageDuration;

  @NonNull
  public final ReportDetailEditText etRegistrationNumber;

  @NonNull
  public final ReportDetailEditText etVinNo;

  @NonNull
  public final ReportDetailEditText etEngineNo;

  /**
   * Private; only bind calls it, with the ten children in field order, all checked non-null.
   */
  private FragmentObjectProfileBinding(@NonNull ScrollView rootView,
      @NonNull ReportDetailTextView tvObjectType,
      @NonNull ReportDetailEditText etPlateNumber,
      @NonNull ReportDetailTextView tvManufactureDate,
      @NonNull ReportDetailTextView tvPurchaseDate,
      @NonNull ReportDetailTextView tvInstallationDate,
      @NonNull ReportDetailEditText etMileageDistance,
      @NonNull ReportDetailEditText etMileageDuration,
      @NonNull ReportDetailEditText etRegistrationNumber,
      @NonNull ReportDetailEditText etVinNo,
      @NonNull ReportDetailEditText etEngineNo) {
    this.rootView = rootView;
    this.tvObjectType = tvObjectType;
    this.etPlateNumber = etPlateNumber;
    this.tvManufactureDate = tvManufactureDate;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvInstallationDate = tvInstallationDate;
    this.etMileageDistance = etMileageDistance;
    this.etMileageDuration = etMileageDuration;
    this.etRegistrationNumber = etRegistrationNumber;
    this.etVinNo = etVinNo;
    this.etEngineNo = etEngineNo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent; addView
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_object_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectProfileBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break the code below the block can name the
    // missing child.
    int id;
    missingId: {
      id = R.id.tvObjectType;
      // findChildViewById is generic, so no cast is written; a view of another class under this id
      // throws ClassCastException here.
      ReportDetailTextView tvObjectType = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectType == null) {
        break missingId;
      }
      id = R.id.etPlateNumber;
      ReportDetailEditText etPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPlateNumber == null) {
        break missingId;
      }
      id = R.id.tvManufactureDate;
      ReportDetailTextView tvManufactureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvManufactureDate == null) {
        break missingId;
      }
      id = R.id.tvPurchaseDate;
      ReportDetailTextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }
      // The three date views are found one after another, so a layout missing several of them
      // reports only the first.
      id = R.id.tvInstallationDate;
      ReportDetailTextView tvInstallationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationDate == null) {
        break missingId;
      }
      id = R.id.etMileageDistance;
      ReportDetailEditText etMileageDistance = ViewBindings.findChildViewById(rootView, id);
      if (etMileageDistance == null) {
        break missingId;
      }
      id = R.id.etMileageDuration;
      ReportDetailEditText etMileageDuration = ViewBindings.findChildViewById(rootView, id);
      if (etMileageDuration == null) {
        break missingId;
      }
      id = R.id.etRegistrationNumber;
      ReportDetailEditText etRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRegistrationNumber == null) {
        break missingId;
      }
      id = R.id.etVinNo;
      ReportDetailEditText etVinNo = ViewBindings.findChildViewById(rootView, id);
      if (etVinNo == null) {
        break missingId;
      }
      // Last lookup. The binding is built only if all ten children were found.
      id = R.id.etEngineNo;
      ReportDetailEditText etEngineNo = ViewBindings.findChildViewById(rootView, id);
      if (etEngineNo == null) {
        break missingId;
      }
      // Throws ClassCastException if the root of the layout is not a ScrollView.
      return new FragmentObjectProfileBinding((ScrollView) rootView, tvObjectType, etPlateNumber, tvManufactureDate, tvPurchaseDate, tvInstallationDate, etMileageDistance, etMileageDuration, etRegistrationNumber, etVinNo, etEngineNo);
    }
    // Reached only by a break, with id naming the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
