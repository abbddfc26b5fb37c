/*
 * Binds the startup-screen layout, exposing three radio buttons (dashboard, live tracking, object
 * status) and a radio group. Inflation builds the layout and hands its root to bind. bind requires
 * three line views, the three buttons and the group, in that order, and names the first missing id
 * in a NullPointerException. The root view is cast to ConstraintLayout and used both as the root
 * and as the startUpScreen argument.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import com.welratec.report.detail.widget.CustomRadioButton;

import welratec.jalsavo.widget.MyRadioGroup;

public final class StartupScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRadioButton rbDashboard;

  @NonNull
  public final CustomRadioButton rbLiveTracking;

  @NonNull
  public final CustomRadioButton rbObjectStatus;

  @NonNull
  public final MyRadioGroup startUpGroup;

  private StartupScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull ConstraintLayout startUpScreen, @NonNull CustomRadioButton rbDashboard,
      @NonNull CustomRadioButton rbLiveTracking, @NonNull CustomRadioButton rbObjectStatus,
      @NonNull MyRadioGroup startUpGroup) {
    this.rootView = rootView;
    this.rbDashboard = rbDashboard;
    this.rbLiveTracking = rbLiveTracking;
    this.rbObjectStatus = rbObjectStatus;
    this.startUpGroup = startUpGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, using a non-null parent only for layout
    // parameters. The fully qualified R here and in bind is the same class as the imported R, so
    // both spellings resolve the same resources.
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_startup_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartupScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The cast sits after the three line lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once those lines are found. A missing line is reported
      // first as a NullPointerException.
      ConstraintLayout startUpScreen = (ConstraintLayout) rootView;

      id = com.welratec.manager.R.id.rbDashboard;
      CustomRadioButton rbDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rbDashboard == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rbLiveTracking;
      CustomRadioButton rbLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (rbLiveTracking == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rbObjectStatus;
      CustomRadioButton rbObjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbObjectStatus == null) {
        break missingId;
      }

      // The group is checked last, after all three buttons. If rbObjectStatus is present but
      // rgbStartUpScreen is not, id stays at rgbStartUpScreen and that name is reported.
      id = com.welratec.manager.R.id.rgbStartUpScreen;
      MyRadioGroup startUpGroup = ViewBindings.findChildViewById(rootView, id);
      if (startUpGroup == null) {
        break missingId;
      }

      return new StartupScreenBinding(startUpScreen, line1, line2, line3,
          startUpScreen, rbDashboard, rbLiveTracking, rbObjectStatus, startUpGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
