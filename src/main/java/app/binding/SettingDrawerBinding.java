/*
 * Gives typed access to the setting drawer layout: the list of drawer entries, the user name text
 * and the profile view. inflate builds the layout, attaches it to the parent if asked, and passes
 * the root to bind. bind checks ten required children in order and either builds the binding or
 * throws, naming the first missing id. Instances hold only final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

public final class SettingDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSettingDrawer;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View viewProfile;

  /**
   * Receives all ten checked children but keeps three; the image views, lines, panels and profile
   * label must exist but are not stored.
   */
  private SettingDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView14, @NonNull AppCompatImageView ivUserName,
      @NonNull View line2, @NonNull ConstraintLayout panelProfile,
      @NonNull ConstraintLayout panelSettingDrawer, @NonNull RecyclerView rvSettingDrawer,
      @NonNull View rvTopLine, @NonNull CustomTextView tvProfileLabel,
      @NonNull AppCompatTextView tvUserName, @NonNull View viewProfile) {
    this.rootView = rootView;
    this.rvSettingDrawer = rvSettingDrawer;
    this.tvUserName = tvUserName;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDrawerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDrawerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break names the first missing child: with
    // appCompatImageView14 and ivUserName present but line2 absent, the message reports line2.
    int id;
    missingId: {
      id = R.id.appCompatImageView14;
      AppCompatImageView appCompatImageView14 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView14 == null) {
        break missingId;
      }

      id = R.id.ivUserName;
      AppCompatImageView ivUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivUserName == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.panelProfile;
      ConstraintLayout panelProfile = ViewBindings.findChildViewById(rootView, id);
      if (panelProfile == null) {
        break missingId;
      }

      id = R.id.panelSettingDrawer;
      ConstraintLayout panelSettingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (panelSettingDrawer == null) {
        break missingId;
      }

      id = R.id.rvSettingDrawer;
      RecyclerView rvSettingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingDrawer == null) {
        break missingId;
      }

      id = R.id.rvTopLine;
      View rvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (rvTopLine == null) {
        break missingId;
      }

      id = R.id.tvProfileLabel;
      CustomTextView tvProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLabel == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewProfile;
      View viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all ten lookups succeed.
      return new SettingDrawerBinding((ConstraintLayout) rootView, appCompatImageView14,
          ivUserName, line2, panelProfile, panelSettingDrawer, rvSettingDrawer, rvTopLine,
          tvProfileLabel, tvUserName, viewProfile);
    }
    // The readable resource name is used in the message, and throwing keeps every @NonNull field
    // of a built binding non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
