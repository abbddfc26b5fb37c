/*
 * Binds a layout whose root is a LinearLayout to nine required children: two ReportDetailTextView,
 * four ReportDetailEditText, an inner LinearLayout, an AppCompatTextView and an AppCompatButton.
 * inflate builds the view tree and forwards it to bind, which looks them up in declaration order.
 * The private constructor is filled only when all nine are found. A missing child ends the search
 * early and becomes a NullPointerException naming its id, so no binding exists with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_share_location, the share location screen: vehicle, validity, recipients and the link.
 */
public final class ActivityShareLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailTextView tvVehicle;

  @NonNull
  public final ReportDetailTextView tvValidity;

  @NonNull
  public final ReportDetailEditText etMinutes;

  @NonNull
  public final ReportDetailEditText etName;

  @NonNull
  public final ReportDetailEditText etMobile;

  @NonNull
  public final ReportDetailEditText etEmail;

  @NonNull
  public final LinearLayout layoutShareLink;

  @NonNull
  public final AppCompatTextView tvShareLink;

  @NonNull
  public final AppCompatButton btnShareLocation;

  private ActivityShareLocationBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailTextView tvVehicle, @NonNull ReportDetailTextView tvValidity, @NonNull ReportDetailEditText etMinutes, @NonNull ReportDetailEditText etName, @NonNull ReportDetailEditText etMobile, @NonNull ReportDetailEditText etEmail, @NonNull LinearLayout layoutShareLink, @NonNull AppCompatTextView tvShareLink, @NonNull AppCompatButton btnShareLocation) {
    this.rootView = rootView;
    this.tvVehicle = tvVehicle;
    this.tvValidity = tvValidity;
    this.etMinutes = etMinutes;
    this.etName = etName;
    this.etMobile = etMobile;
    this.etEmail = etEmail;
    this.layoutShareLink = layoutShareLink;
    this.tvShareLink = tvShareLink;
    this.btnShareLocation = btnShareLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value while parent still supplies layout
    // params; the addView below attaches when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_share_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so leaving the label leaves id on the failing view.
    // Example: with etMobile absent, tvVehicle, tvValidity, etMinutes and etName are found and id
    // is R.id.etMobile. The last three lookups are skipped, and the message names etMobile.
    missingId: {
      id = R.id.tvVehicle;
      ReportDetailTextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      ReportDetailTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.etMinutes;
      ReportDetailEditText etMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etMinutes == null) {
        break missingId;
      }

      id = R.id.etName;
      ReportDetailEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etMobile;
      ReportDetailEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etEmail;
      ReportDetailEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.layoutShareLink;
      // This lookup infers LinearLayout, so a different layout class under this id throws
      // ClassCastException rather than breaking out.
      LinearLayout layoutShareLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareLink == null) {
        break missingId;
      }

      id = R.id.tvShareLink;
      AppCompatTextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      id = R.id.btnShareLocation;
      AppCompatButton btnShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLocation == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several arguments share a
      // type, so swapping etName and etEmail, say, would compile yet bind the wrong views.
      return new ActivityShareLocationBinding((LinearLayout) rootView, tvVehicle, tvValidity, etMinutes, etName, etMobile, etEmail, layoutShareLink, tvShareLink, btnShareLocation);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
