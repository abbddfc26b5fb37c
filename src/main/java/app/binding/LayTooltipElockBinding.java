/*
 * Gives typed access to the eleven views of an inflated lay_tooltip_elock layout: title and
 * no-data text views, the container groupEvvelin, a status row with icon and text, unlock, since
 * and battery texts, and a violations row with its text. Both inflate overloads build the tree and
 * pass its root to bind, which looks each child up by ID in declaration order. A binding exists
 * only when all eleven are found; otherwise bind throws with the first missing view's resource
 * name. The fields are final, so each binding refers to one view tree throughout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_elock, a vehicle tooltip's e-lock card: lock state, violations and battery.
 */
public final class LayTooltipElockBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so any other root class fails with
   * ClassCastException at bind's return.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvEvvelinTitle;

  @NonNull
  public final AppCompatTextView tvEvvelinNoData;

  @NonNull
  public final LinearLayout groupEvvelin;

  @NonNull
  public final LinearLayout layEvvelinStatus;

  @NonNull
  public final AppCompatImageView ivEvvelinStatus;

  @NonNull
  public final AppCompatTextView tvEvvelinStatus;

  @NonNull
  public final AppCompatTextView tvEvvelinUnlock;

  @NonNull
  public final AppCompatTextView tvEvvelinSince;

  @NonNull
  public final LinearLayout layEvvelinViolations;

  @NonNull
  public final AppCompatTextView tvEvvelinViolations;

  @NonNull
  public final AppCompatTextView tvEvvelinBattery;

  /**
   * Private; bind calls it only after checking all eleven views for null.
   */
  private LayTooltipElockBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvEvvelinTitle, @NonNull AppCompatTextView tvEvvelinNoData, @NonNull LinearLayout groupEvvelin, @NonNull LinearLayout layEvvelinStatus, @NonNull AppCompatImageView ivEvvelinStatus, @NonNull AppCompatTextView tvEvvelinStatus, @NonNull AppCompatTextView tvEvvelinUnlock, @NonNull AppCompatTextView tvEvvelinSince, @NonNull LinearLayout layEvvelinViolations, @NonNull AppCompatTextView tvEvvelinViolations, @NonNull AppCompatTextView tvEvvelinBattery) {
    this.rootView = rootView;
    this.tvEvvelinTitle = tvEvvelinTitle;
    this.tvEvvelinNoData = tvEvvelinNoData;
    this.groupEvvelin = groupEvvelin;
    this.layEvvelinStatus = layEvvelinStatus;
    this.ivEvvelinStatus = ivEvvelinStatus;
    this.tvEvvelinStatus = tvEvvelinStatus;
    this.tvEvvelinUnlock = tvEvvelinUnlock;
    this.tvEvvelinSince = tvEvvelinSince;
    this.layEvvelinViolations = layEvvelinViolations;
    this.tvEvvelinViolations = tvEvvelinViolations;
    this.tvEvvelinBattery = tvEvvelinBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipElockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipElockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached: the parent only sets the root's layout parameters. The add below runs
    // only for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_tooltip_elock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipElockBinding bind(@NonNull View rootView) {
    // Holds the ID being sought; a break leaves it on the one not found, which the message below
    // names.
    int id;
    missingId: {
      // A missing tvEvvelinTitle stops the search at once. If tvEvvelinSince is missing instead,
      // the seven views before it were found and the three after it are never looked up.
      id = R.id.tvEvvelinTitle;
      AppCompatTextView tvEvvelinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinTitle == null) {
        break missingId;
      }

      id = R.id.tvEvvelinNoData;
      AppCompatTextView tvEvvelinNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinNoData == null) {
        break missingId;
      }

      id = R.id.groupEvvelin;
      LinearLayout groupEvvelin = ViewBindings.findChildViewById(rootView, id);
      if (groupEvvelin == null) {
        break missingId;
      }

      id = R.id.layEvvelinStatus;
      LinearLayout layEvvelinStatus = ViewBindings.findChildViewById(rootView, id);
      if (layEvvelinStatus == null) {
        break missingId;
      }

      id = R.id.ivEvvelinStatus;
      AppCompatImageView ivEvvelinStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEvvelinStatus == null) {
        break missingId;
      }

      id = R.id.tvEvvelinStatus;
      AppCompatTextView tvEvvelinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinStatus == null) {
        break missingId;
      }

      id = R.id.tvEvvelinUnlock;
      AppCompatTextView tvEvvelinUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinUnlock == null) {
        break missingId;
      }

      id = R.id.tvEvvelinSince;
      AppCompatTextView tvEvvelinSince = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinSince == null) {
        break missingId;
      }

      id = R.id.layEvvelinViolations;
      LinearLayout layEvvelinViolations = ViewBindings.findChildViewById(rootView, id);
      if (layEvvelinViolations == null) {
        break missingId;
      }

      id = R.id.tvEvvelinViolations;
      AppCompatTextView tvEvvelinViolations = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinViolations == null) {
        break missingId;
      }

      id = R.id.tvEvvelinBattery;
      AppCompatTextView tvEvvelinBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvEvvelinBattery == null) {
        break missingId;
      }

      return new LayTooltipElockBinding((LinearLayout) rootView, tvEvvelinTitle, tvEvvelinNoData, groupEvvelin, layEvvelinStatus, ivEvvelinStatus, tvEvvelinStatus, tvEvvelinUnlock, tvEvvelinSince, layEvvelinViolations, tvEvvelinViolations, tvEvvelinBattery);
    }
    // The numeric ID becomes its resource name, so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
