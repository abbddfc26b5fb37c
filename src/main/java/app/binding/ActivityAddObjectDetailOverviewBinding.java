/*
 * Collects typed references to the views of activity_add_object_detail_overview, including a
 * nested binding for the object detail section. Both inflate overloads end in bind, which looks up
 * each required id in order and builds the nested binding as soon as its container view is found.
 * It calls the private constructor only when every lookup has succeeded. The first id not found
 * becomes a NullPointerException naming that view.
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

import com.welratec.manager.R;

/**
 * Binds activity_add_object_detail_overview: the object editor: the object's fields, a send-command button, and the profile, sensors, documents and device activation entries over a fragment container
 */
public final class ActivityAddObjectDetailOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a raw view. bind creates it from the view with id layoutDetail.
   */
  @NonNull
  public final LayAddObjectDetailBinding layoutDetail;

  @NonNull
  public final AppCompatButton btnSendCommand;

  @NonNull
  public final AppCompatTextView viewProfile;

  @NonNull
  public final AppCompatTextView viewSensors;

  /**
   * Typed as LinearLayout while the neighbouring entries are AppCompatTextView, so the lookup for
   * this id must find a LinearLayout.
   */
  @NonNull
  public final LinearLayout viewDocument;

  @NonNull
  public final AppCompatTextView tvDocuments;

  @NonNull
  public final AppCompatButton btnEviDocument;

  @NonNull
  public final AppCompatTextView viewDeviceActivation;

  private ActivityAddObjectDetailOverviewBinding(@NonNull LinearLayout rootView, @NonNull LayAddObjectDetailBinding layoutDetail, @NonNull AppCompatButton btnSendCommand, @NonNull AppCompatTextView viewProfile, @NonNull AppCompatTextView viewSensors, @NonNull LinearLayout viewDocument, @NonNull AppCompatTextView tvDocuments, @NonNull AppCompatButton btnEviDocument, @NonNull AppCompatTextView viewDeviceActivation) {
    this.rootView = rootView;
    this.layoutDetail = layoutDetail;
    this.btnSendCommand = btnSendCommand;
    this.viewProfile = viewProfile;
    this.viewSensors = viewSensors;
    this.viewDocument = viewDocument;
    this.tvDocuments = tvDocuments;
    this.btnEviDocument = btnEviDocument;
    this.viewDeviceActivation = viewDeviceActivation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddObjectDetailOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddObjectDetailOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_object_detail_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddObjectDetailOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutDetail;
      View layoutDetailView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailView == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked. Any failure inside the nested bind therefore
      // shows up ahead of a missing btnSendCommand or any later view.
      LayAddObjectDetailBinding layoutDetail = LayAddObjectDetailBinding.bind(layoutDetailView);

      id = R.id.btnSendCommand;
      AppCompatButton btnSendCommand = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCommand == null) {
        break missingId;
      }

      id = R.id.viewProfile;
      AppCompatTextView viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      id = R.id.viewSensors;
      AppCompatTextView viewSensors = ViewBindings.findChildViewById(rootView, id);
      if (viewSensors == null) {
        break missingId;
      }

      id = R.id.viewDocument;
      LinearLayout viewDocument = ViewBindings.findChildViewById(rootView, id);
      if (viewDocument == null) {
        break missingId;
      }

      id = R.id.tvDocuments;
      AppCompatTextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.btnEviDocument;
      AppCompatButton btnEviDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnEviDocument == null) {
        break missingId;
      }

      id = R.id.viewDeviceActivation;
      AppCompatTextView viewDeviceActivation = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceActivation == null) {
        break missingId;
      }

      return new ActivityAddObjectDetailOverviewBinding((LinearLayout) rootView, layoutDetail, btnSendCommand, viewProfile, viewSensors, viewDocument, tvDocuments, btnEviDocument, viewDeviceActivation);
    }
    // Reached only through a break, while id still holds the first missing identifier.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
