/*
 * Gives the KYC screen one object that holds its root and 21 required child views. The inflate
 * overloads inflate the layout, optionally add it to a parent, and hand the root to bind. bind
 * looks up each view in field order and builds the binding only when all 21 are found. Otherwise
 * it throws NullPointerException naming the first missing id. Every reference is final, so a
 * binding never points at views from another tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds activity_kycverification: KYC of an object: type, number and attachment of the address, identity and vehicle proofs, with a fullscreen preview of an attachment
 */
public final class ActivityKycverificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * tvRemark is the first id bind searches, so a layout without it fails before any proof view is
   * looked up.
   */
  @NonNull
  public final ReportDetailTextView tvRemark;

  /**
   * The address, identity and vehicle groups share one five-view shape: title, type, number,
   * attachment label and image. bind looks them up in that order, group after group.
   */
  @NonNull
  public final ReportDetailTextView tvAddressProofTitle;

  @NonNull
  public final ReportDetailTextView tvAddressProofType;

  /**
   * Only the number slot of each group is a ReportDetailEditText; the group's other text views are
   * ReportDetailTextView. Swapping the class in the layout makes the typed lookup fail.
   */
  @NonNull
  public final ReportDetailEditText tvAddressProofNumber;

  @NonNull
  public final ReportDetailTextView tvAddressProofAttachment;

  @NonNull
  public final AppCompatImageView ivAddressProof;

  /**
   * The identity group repeats the address group's five slots and types, and is searched only
   * after all five address views are found.
   */
  @NonNull
  public final ReportDetailTextView tvIdentityProofTitle;

  @NonNull
  public final ReportDetailTextView tvIdentityProofType;

  @NonNull
  public final ReportDetailEditText tvIdentityProofNumber;

  @NonNull
  public final ReportDetailTextView tvIdentityProofAttachment;

  @NonNull
  public final AppCompatImageView ivIdentityProof;

  /**
   * The vehicle group is the last of the three proof groups, so its views are reported missing
   * only when both earlier groups are complete.
   */
  @NonNull
  public final ReportDetailTextView tvVehicleProofTitle;

  @NonNull
  public final ReportDetailTextView tvVehicleProofType;

  @NonNull
  public final ReportDetailEditText tvVehicleProofNumber;

  @NonNull
  public final ReportDetailTextView tvVehicleProofAttachment;

  @NonNull
  public final AppCompatImageView ivVehicleProof;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * layoutFullscreen, ivFullscreen, progressBar and ivClose are the last four lookups in bind, so
   * a layout missing any earlier view fails before these are reached.
   */
  @NonNull
  public final FrameLayout layoutFullscreen;

  @NonNull
  public final AppCompatImageView ivFullscreen;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Each argument is stored unchecked; the NonNull promise rests on bind having tested every
   * lookup for null before calling this.
   */
  private ActivityKycverificationBinding(@NonNull FrameLayout rootView, @NonNull ReportDetailTextView tvRemark, @NonNull ReportDetailTextView tvAddressProofTitle, @NonNull ReportDetailTextView tvAddressProofType, @NonNull ReportDetailEditText tvAddressProofNumber, @NonNull ReportDetailTextView tvAddressProofAttachment, @NonNull AppCompatImageView ivAddressProof, @NonNull ReportDetailTextView tvIdentityProofTitle, @NonNull ReportDetailTextView tvIdentityProofType, @NonNull ReportDetailEditText tvIdentityProofNumber, @NonNull ReportDetailTextView tvIdentityProofAttachment, @NonNull AppCompatImageView ivIdentityProof, @NonNull ReportDetailTextView tvVehicleProofTitle, @NonNull ReportDetailTextView tvVehicleProofType, @NonNull ReportDetailEditText tvVehicleProofNumber, @NonNull ReportDetailTextView tvVehicleProofAttachment, @NonNull AppCompatImageView ivVehicleProof, @NonNull AppCompatButton btnSubmit, @NonNull FrameLayout layoutFullscreen, @NonNull AppCompatImageView ivFullscreen, @NonNull ProgressBar progressBar, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
    this.tvAddressProofTitle = tvAddressProofTitle;
    this.tvAddressProofType = tvAddressProofType;
    this.tvAddressProofNumber = tvAddressProofNumber;
    this.tvAddressProofAttachment = tvAddressProofAttachment;
    this.ivAddressProof = ivAddressProof;
    this.tvIdentityProofTitle = tvIdentityProofTitle;
    this.tvIdentityProofType = tvIdentityProofType;
    this.tvIdentityProofNumber = tvIdentityProofNumber;
    this.tvIdentityProofAttachment = tvIdentityProofAttachment;
    this.ivIdentityProof = ivIdentityProof;
    this.tvVehicleProofTitle = tvVehicleProofTitle;
    this.tvVehicleProofType = tvVehicleProofType;
    this.tvVehicleProofNumber = tvVehicleProofNumber;
    this.tvVehicleProofAttachment = tvVehicleProofAttachment;
    this.ivVehicleProof = ivVehicleProof;
    this.btnSubmit = btnSubmit;
    this.layoutFullscreen = layoutFullscreen;
    this.ivFullscreen = ivFullscreen;
    this.progressBar = progressBar;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycverificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root has no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout params. The addView
    // below then attaches it, and throws NullPointerException if attachToParent is true with a
    // null parent.
    View root = inflater.inflate(R.layout.activity_kycverification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycverificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // exactly the view that was absent.
    missingId: {
      id = R.id.tvRemark;
      // findChildViewById searches the root's children and their subtrees but not the root itself.
      // The result's type is inferred from this variable, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      ReportDetailTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvAddressProofTitle;
      ReportDetailTextView tvAddressProofTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressProofTitle == null) {
        break missingId;
      }

      id = R.id.tvAddressProofType;
      ReportDetailTextView tvAddressProofType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressProofType == null) {
        break missingId;
      }

      id = R.id.tvAddressProofNumber;
      ReportDetailEditText tvAddressProofNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressProofNumber == null) {
        break missingId;
      }

      id = R.id.tvAddressProofAttachment;
      ReportDetailTextView tvAddressProofAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressProofAttachment == null) {
        break missingId;
      }

      id = R.id.ivAddressProof;
      AppCompatImageView ivAddressProof = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressProof == null) {
        break missingId;
      }

      id = R.id.tvIdentityProofTitle;
      ReportDetailTextView tvIdentityProofTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityProofTitle == null) {
        break missingId;
      }

      id = R.id.tvIdentityProofType;
      ReportDetailTextView tvIdentityProofType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityProofType == null) {
        break missingId;
      }

      id = R.id.tvIdentityProofNumber;
      ReportDetailEditText tvIdentityProofNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityProofNumber == null) {
        break missingId;
      }

      id = R.id.tvIdentityProofAttachment;
      ReportDetailTextView tvIdentityProofAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityProofAttachment == null) {
        break missingId;
      }

      id = R.id.ivIdentityProof;
      AppCompatImageView ivIdentityProof = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityProof == null) {
        break missingId;
      }

      id = R.id.tvVehicleProofTitle;
      ReportDetailTextView tvVehicleProofTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleProofTitle == null) {
        break missingId;
      }

      id = R.id.tvVehicleProofType;
      ReportDetailTextView tvVehicleProofType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleProofType == null) {
        break missingId;
      }

      id = R.id.tvVehicleProofNumber;
      ReportDetailEditText tvVehicleProofNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleProofNumber == null) {
        break missingId;
      }

      id = R.id.tvVehicleProofAttachment;
      ReportDetailTextView tvVehicleProofAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleProofAttachment == null) {
        break missingId;
      }

      id = R.id.ivVehicleProof;
      AppCompatImageView ivVehicleProof = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleProof == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutFullscreen;
      FrameLayout layoutFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      AppCompatImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout; any other root throws
      // ClassCastException here.
      return new ActivityKycverificationBinding((FrameLayout) rootView, tvRemark, tvAddressProofTitle, tvAddressProofType, tvAddressProofNumber, tvAddressProofAttachment, ivAddressProof, tvIdentityProofTitle, tvIdentityProofType, tvIdentityProofNumber, tvIdentityProofAttachment, ivIdentityProof, tvVehicleProofTitle, tvVehicleProofType, tvVehicleProofNumber, tvVehicleProofAttachment, ivVehicleProof, btnSubmit, layoutFullscreen, ivFullscreen, progressBar, ivClose);
    }
    // getResourceName maps the id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
