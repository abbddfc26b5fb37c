/*
 * Holds typed references to every control of the map settings dialog. inflate builds the tree and
 * bind resolves each control under the root in a fixed order: the included toolbar first, then the
 * map type group and its four buttons, the three switches and the geofence selector. The first
 * lookup that finds nothing stops the search and raises an error naming that id, so a binding only
 * exists when all ten views were found. The fields are final and set once by the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds dialog_map_settings, the live tracking map's settings: map type, clustering, labels, today's path and geofences.
 */
public final class MapSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar rather than the raw included view, so its own children
   * are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The four map type buttons are looked up from the root on their own, not through this group, so
   * each needs its own id in the layout.
   */
  @NonNull
  public final RadioGroup rgMapType;

  @NonNull
  public final AppCompatRadioButton rbNormal;

  @NonNull
  public final AppCompatRadioButton rbSatellite;

  @NonNull
  public final AppCompatRadioButton rbTerrain;

  @NonNull
  public final AppCompatRadioButton rbHybrid;

  @NonNull
  public final SwitchCompat swCluster;

  @NonNull
  public final SwitchCompat swShowLabel;

  @NonNull
  public final SwitchCompat swShowTodayPath;

  @NonNull
  public final AppCompatTextView geofenceSelector;

  private MapSettingsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup rgMapType, @NonNull AppCompatRadioButton rbNormal, @NonNull AppCompatRadioButton rbSatellite, @NonNull AppCompatRadioButton rbTerrain, @NonNull AppCompatRadioButton rbHybrid, @NonNull SwitchCompat swCluster, @NonNull SwitchCompat swShowLabel, @NonNull SwitchCompat swShowTodayPath, @NonNull AppCompatTextView geofenceSelector) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.rgMapType = rgMapType;
    this.rbNormal = rbNormal;
    this.rbSatellite = rbSatellite;
    this.rbTerrain = rbTerrain;
    this.rbHybrid = rbHybrid;
    this.swCluster = swCluster;
    this.swShowLabel = swShowLabel;
    this.swShowTodayPath = swShowTodayPath;
    this.geofenceSelector = geofenceSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding to it happens below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_map_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // was not found.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The included toolbar is found as a plain View and handed to ToolbarBinding.bind, which
      // builds the nested binding before any of the remaining lookups run.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.rgMapType;
      // The result type is inferred from the assignment, so a view with this id but of another
      // class throws ClassCastException here rather than taking the missing-view path.
      RadioGroup rgMapType = ViewBindings.findChildViewById(rootView, id);
      if (rgMapType == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      AppCompatRadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rbSatellite;
      AppCompatRadioButton rbSatellite = ViewBindings.findChildViewById(rootView, id);
      if (rbSatellite == null) {
        break missingId;
      }

      id = R.id.rbTerrain;
      AppCompatRadioButton rbTerrain = ViewBindings.findChildViewById(rootView, id);
      if (rbTerrain == null) {
        break missingId;
      }

      id = R.id.rbHybrid;
      AppCompatRadioButton rbHybrid = ViewBindings.findChildViewById(rootView, id);
      if (rbHybrid == null) {
        break missingId;
      }

      id = R.id.swCluster;
      SwitchCompat swCluster = ViewBindings.findChildViewById(rootView, id);
      if (swCluster == null) {
        break missingId;
      }

      id = R.id.swShowLabel;
      SwitchCompat swShowLabel = ViewBindings.findChildViewById(rootView, id);
      if (swShowLabel == null) {
        break missingId;
      }

      id = R.id.swShowTodayPath;
      SwitchCompat swShowTodayPath = ViewBindings.findChildViewById(rootView, id);
      if (swShowTodayPath == null) {
        break missingId;
      }

      id = R.id.geofenceSelector;
      AppCompatTextView geofenceSelector = ViewBindings.findChildViewById(rootView, id);
      if (geofenceSelector == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out; the root is cast to LinearLayout, so
      // another root type fails with ClassCastException.
      return new MapSettingsBinding((LinearLayout) rootView, toolbarLayout, rgMapType, rbNormal, rbSatellite, rbTerrain, rbHybrid, swCluster, swShowLabel, swShowTodayPath, geofenceSelector);
    }
    // For example, if rbTerrain is absent, id still holds R.id.rbTerrain at the break, so the
    // message names that view and the later switches and selector were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
