/*
 * Binds the nine child views of lay_maintenance_detail, under a LinearLayout root, to final typed
 * fields. Seven of them are ReportDetailTextView, one is a ReportDetailEditText and one is a
 * nested LinearLayout. Both inflate overloads delegate to bind. bind checks the nine IDs in field
 * order and throws NullPointerException naming the first one the layout lacks. Otherwise it
 * creates the binding through the private constructor. No binding ever holds a null view, and none
 * of its references change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import com.welratec.manager.R;

/**
 * Binds lay_maintenance_detail: the form that adds a maintenance, records a recovery, or edits a record.
 */
public final class LayMaintenanceDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailTextView tvCompany;

  @NonNull
  public final ReportDetailTextView tvBranch;

  @NonNull
  public final ReportDetailTextView tvObject;

  @NonNull
  public final ReportDetailTextView tvMaintenanceType;

  /**
   * A LinearLayout found under the root by its own ID, separate from rootView; it is bound like
   * any other child.
   */
  @NonNull
  public final LinearLayout layMaintenanceDates;

  @NonNull
  public final ReportDetailTextView tvMaintenanceDate;

  @NonNull
  public final ReportDetailTextView tvEstimatedRecoveryDate;

  @NonNull
  public final ReportDetailTextView tvRecoveryDate;

  /**
   * Declared as ReportDetailEditText, unlike the other ReportDetail fields. A view with this ID of
   * a different type fails the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final ReportDetailEditText tvRemark;

  /**
   * Only bind calls this, after all nine lookups returned non-null; the argument order must match
   * both the fields and the call in bind.
   */
  private LayMaintenanceDetailBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailTextView tvCompany, @NonNull ReportDetailTextView tvBranch, @NonNull ReportDetailTextView tvObject, @NonNull ReportDetailTextView tvMaintenanceType, @NonNull LinearLayout layMaintenanceDates, @NonNull ReportDetailTextView tvMaintenanceDate, @NonNull ReportDetailTextView tvEstimatedRecoveryDate, @NonNull ReportDetailTextView tvRecoveryDate, @NonNull ReportDetailEditText tvRemark) {
    this.rootView = rootView;
    this.tvCompany = tvCompany;
    this.tvBranch = tvBranch;
    this.tvObject = tvObject;
    this.tvMaintenanceType = tvMaintenanceType;
    this.layMaintenanceDates = layMaintenanceDates;
    this.tvMaintenanceDate = tvMaintenanceDate;
    this.tvEstimatedRecoveryDate = tvEstimatedRecoveryDate;
    this.tvRecoveryDate = tvRecoveryDate;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the form's own LinearLayout for bind. A given
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.lay_maintenance_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMaintenanceDetailBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the view that was not found.
    int id;
    // Any null lookup breaks to the throw after this block; only the return at its end completes
    // bind normally.
    missingId: {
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

      id = R.id.tvObject;
      ReportDetailTextView tvObject = ViewBindings.findChildViewById(rootView, id);
      if (tvObject == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceType;
      ReportDetailTextView tvMaintenanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceType == null) {
        break missingId;
      }

      id = R.id.layMaintenanceDates;
      // The nested container is checked before the date fields. If it is missing, the error names
      // layMaintenanceDates, and the date views are never looked up.
      LinearLayout layMaintenanceDates = ViewBindings.findChildViewById(rootView, id);
      if (layMaintenanceDates == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceDate;
      ReportDetailTextView tvMaintenanceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceDate == null) {
        break missingId;
      }

      id = R.id.tvEstimatedRecoveryDate;
      ReportDetailTextView tvEstimatedRecoveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedRecoveryDate == null) {
        break missingId;
      }

      id = R.id.tvRecoveryDate;
      ReportDetailTextView tvRecoveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDate == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      ReportDetailEditText tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a LinearLayout.
      return new LayMaintenanceDetailBinding((LinearLayout) rootView, tvCompany, tvBranch, tvObject, tvMaintenanceType, layMaintenanceDates, tvMaintenanceDate, tvEstimatedRecoveryDate, tvRecoveryDate, tvRemark);
    }
    // For example, a layout missing tvRemark passes the first eight lookups, and the message ends
    // with :id/tvRemark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
