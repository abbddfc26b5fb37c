/*
 * Gives typed access to dialog_playback_settings: a toolbar include, seven switches, and three
 * groups of a container, a plain View and a text view, all under a LinearLayout root. inflate
 * builds the tree, and bind walks all eighteen slots in declaration order. The toolbar is resolved
 * through ToolbarBinding.bind before any switch is checked. A single absent ID stops binding with
 * an exception that names it, so callers never see a partly filled binding. No switch is linked
 * here to the row after it; that pairing lives only in the field order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds dialog_playback_settings: the playback settings (route, data points, stoppage, idle, speed
 * filter, alerts, inactive and toll markers) under a toolbar.
 */
public final class PlaybackSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the toolbar's children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SwitchCompat swShowRoute;

  @NonNull
  public final SwitchCompat swShowDataPoints;

  /**
   * The stoppage, idle and speed entries each appear as a switch followed by a LinearLayout, a
   * View and an AppCompatTextView. This class stores them but never reads or changes them.
   */
  @NonNull
  public final SwitchCompat swShowStoppage;

  @NonNull
  public final LinearLayout stoppageLayout;

  /**
   * Typed as plain View, so any view class under this ID satisfies bind, unlike the lookups that
   * require SwitchCompat or a layout class.
   */
  @NonNull
  public final View viewStoppage;

  @NonNull
  public final AppCompatTextView tvStoppage;

  @NonNull
  public final SwitchCompat swShowIdle;

  @NonNull
  public final LinearLayout idleLayout;

  @NonNull
  public final View viewSelectIdle;

  @NonNull
  public final AppCompatTextView tvIdle;

  @NonNull
  public final SwitchCompat swNoSpeed;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final View viewSpeed;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final SwitchCompat swShowAlert;

  @NonNull
  public final SwitchCompat swShowInactive;

  @NonNull
  public final SwitchCompat swShowTollInfo;

  /**
   * Called only from bind, after all eighteen references have been checked. The argument order
   * must match the field order for the assignments to land correctly.
   */
  private PlaybackSettingsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull SwitchCompat swShowRoute, @NonNull SwitchCompat swShowDataPoints, @NonNull SwitchCompat swShowStoppage, @NonNull LinearLayout stoppageLayout, @NonNull View viewStoppage, @NonNull AppCompatTextView tvStoppage, @NonNull SwitchCompat swShowIdle, @NonNull LinearLayout idleLayout, @NonNull View viewSelectIdle, @NonNull AppCompatTextView tvIdle, @NonNull SwitchCompat swNoSpeed, @NonNull LinearLayout speedLayout, @NonNull View viewSpeed, @NonNull AppCompatTextView tvSpeed, @NonNull SwitchCompat swShowAlert, @NonNull SwitchCompat swShowInactive, @NonNull SwitchCompat swShowTollInfo) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.swShowRoute = swShowRoute;
    this.swShowDataPoints = swShowDataPoints;
    this.swShowStoppage = swShowStoppage;
    this.stoppageLayout = stoppageLayout;
    this.viewStoppage = viewStoppage;
    this.tvStoppage = tvStoppage;
    this.swShowIdle = swShowIdle;
    this.idleLayout = idleLayout;
    this.viewSelectIdle = viewSelectIdle;
    this.tvIdle = tvIdle;
    this.swNoSpeed = swNoSpeed;
    this.speedLayout = speedLayout;
    this.viewSpeed = viewSpeed;
    this.tvSpeed = tvSpeed;
    this.swShowAlert = swShowAlert;
    this.swShowInactive = swShowInactive;
    this.swShowTollInfo = swShowTollInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the dialog's own root. A true
    // attachToParent adds it afterwards.
    View root = inflater.inflate(R.layout.dialog_playback_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw after the block names the ID whose lookup broke
    // out.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The include is looked up as a plain View first, because ToolbarBinding.bind expects that
      // include's root.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Runs before the remaining seventeen lookups, so a failure inside the toolbar's own binding
      // surfaces ahead of any missing switch.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.swShowRoute;
      SwitchCompat swShowRoute = ViewBindings.findChildViewById(rootView, id);
      if (swShowRoute == null) {
        break missingId;
      }

      id = R.id.swShowDataPoints;
      SwitchCompat swShowDataPoints = ViewBindings.findChildViewById(rootView, id);
      if (swShowDataPoints == null) {
        break missingId;
      }

      id = R.id.swShowStoppage;
      SwitchCompat swShowStoppage = ViewBindings.findChildViewById(rootView, id);
      if (swShowStoppage == null) {
        break missingId;
      }

      // From here each group is checked as container, plain View, then text view. For example,
      // missing both stoppageLayout and tvStoppage reports only stoppageLayout.
      id = R.id.stoppageLayout;
      LinearLayout stoppageLayout = ViewBindings.findChildViewById(rootView, id);
      if (stoppageLayout == null) {
        break missingId;
      }

      id = R.id.viewStoppage;
      View viewStoppage = ViewBindings.findChildViewById(rootView, id);
      if (viewStoppage == null) {
        break missingId;
      }

      id = R.id.tvStoppage;
      AppCompatTextView tvStoppage = ViewBindings.findChildViewById(rootView, id);
      if (tvStoppage == null) {
        break missingId;
      }

      id = R.id.swShowIdle;
      SwitchCompat swShowIdle = ViewBindings.findChildViewById(rootView, id);
      if (swShowIdle == null) {
        break missingId;
      }

      id = R.id.idleLayout;
      LinearLayout idleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idleLayout == null) {
        break missingId;
      }

      id = R.id.viewSelectIdle;
      View viewSelectIdle = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectIdle == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      AppCompatTextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.swNoSpeed;
      SwitchCompat swNoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (swNoSpeed == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.viewSpeed;
      View viewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.swShowAlert;
      SwitchCompat swShowAlert = ViewBindings.findChildViewById(rootView, id);
      if (swShowAlert == null) {
        break missingId;
      }

      id = R.id.swShowInactive;
      SwitchCompat swShowInactive = ViewBindings.findChildViewById(rootView, id);
      if (swShowInactive == null) {
        break missingId;
      }

      id = R.id.swShowTollInfo;
      SwitchCompat swShowTollInfo = ViewBindings.findChildViewById(rootView, id);
      if (swShowTollInfo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast then requires the root itself to be a
      // LinearLayout.
      return new PlaybackSettingsBinding((LinearLayout) rootView, toolbarLayout, swShowRoute, swShowDataPoints, swShowStoppage, stoppageLayout, viewStoppage, tvStoppage, swShowIdle, idleLayout, viewSelectIdle, tvIdle, swNoSpeed, speedLayout, viewSpeed, tvSpeed, swShowAlert, swShowInactive, swShowTollInfo);
    }
    // Converts the failing ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
