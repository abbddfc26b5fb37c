/*
 * Gives typed access to the views of an inflated lay_checkpoint_click row, with the same six child
 * ids and the same lookup order as CheckpointBinding. The inflate overloads only create the view
 * and optionally attach it; all checking happens in bind. That method either returns a holder
 * whose fields are all non-null or throws naming the first absent child. No state beyond the final
 * view references is kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_checkpoint_click, a job checkpoint: its status, name, place and vehicle.
 */
public final class CheckpointClickBinding implements ViewBinding {
  /**
   * This root is what getRoot returns, and bind casts it to FrameLayout, so the layout must keep
   * that root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  private CheckpointClickBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvVehicleNumber) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivStatus = ivStatus;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvLocation = tvLocation;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the manual addView below
    // attaches it when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_checkpoint_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointClickBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom. If tvLocation is the only missing view, the four before it are
    // found, id is left as R.id.tvLocation, and tvVehicleNumber is never searched.
    int id;
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned a view, so the private constructor
      // always gets non-null arguments.
      return new CheckpointClickBinding((FrameLayout) rootView, ivBackground, ivStatus, tvName, tvStatus, tvLocation, tvVehicleNumber);
    }
    // getResourceName produces a readable resource name for the message in place of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
