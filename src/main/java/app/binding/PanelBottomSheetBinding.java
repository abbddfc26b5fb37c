/*
 * Holds typed references to every view of the trip detail bottom sheet: the header with the driver
 * name and call button, the content container, and the start, end, distance, duration, time, speed
 * and alert texts. inflate builds the tree and bind resolves all fifteen views from the root in
 * field order. Lookups search below the root, so texts nested inside the header or content
 * container are still found directly. The first absent view stops the search and raises an error
 * with its resource name; otherwise the private constructor stores them all in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_panel_bottom_sheet: the bottom sheet of the trip and usage detail maps. The
 * header is the part that stays in view when the sheet is collapsed.
 */
public final class PanelBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container of the driver name and call button, held beside them; all three are looked up from
   * the root on their own.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AppCompatTextView tvDriverName;

  /**
   * An image view rather than a button; any click handling is attached by the caller.
   */
  @NonNull
  public final AppCompatImageView btnCall;

  /**
   * Container of the detail texts; the texts are bound separately from it, so hiding or moving the
   * container does not change these references.
   */
  @NonNull
  public final LinearLayout bottomSheetContent;

  /**
   * Start and end each have an info and a location text, four required views in all.
   */
  @NonNull
  public final AppCompatTextView tvStartInfo;

  @NonNull
  public final AppCompatTextView tvStartLocation;

  @NonNull
  public final AppCompatTextView tvEndInfo;

  @NonNull
  public final AppCompatTextView tvEndLocation;

  /**
   * The travel, time and speed texts are plain fields; this binding sets no text and leaves
   * formatting to its caller.
   */
  @NonNull
  public final AppCompatTextView tvTravelDistance;

  @NonNull
  public final AppCompatTextView tvTravelDuration;

  @NonNull
  public final AppCompatTextView tvRunningTime;

  @NonNull
  public final AppCompatTextView tvIdleTime;

  @NonNull
  public final AppCompatTextView tvMaxSpeed;

  @NonNull
  public final AppCompatTextView tvAvgSpeed;

  @NonNull
  public final AppCompatTextView tvAlerts;

  private PanelBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull AppCompatTextView tvDriverName, @NonNull AppCompatImageView btnCall,
      @NonNull LinearLayout bottomSheetContent, @NonNull AppCompatTextView tvStartInfo,
      @NonNull AppCompatTextView tvStartLocation, @NonNull AppCompatTextView tvEndInfo,
      @NonNull AppCompatTextView tvEndLocation, @NonNull AppCompatTextView tvTravelDistance,
      @NonNull AppCompatTextView tvTravelDuration, @NonNull AppCompatTextView tvRunningTime,
      @NonNull AppCompatTextView tvIdleTime, @NonNull AppCompatTextView tvMaxSpeed,
      @NonNull AppCompatTextView tvAvgSpeed, @NonNull AppCompatTextView tvAlerts) {
    this.rootView = rootView;
    this.header = header;
    this.tvDriverName = tvDriverName;
    this.btnCall = btnCall;
    this.bottomSheetContent = bottomSheetContent;
    this.tvStartInfo = tvStartInfo;
    this.tvStartLocation = tvStartLocation;
    this.tvEndInfo = tvEndInfo;
    this.tvEndLocation = tvEndLocation;
    this.tvTravelDistance = tvTravelDistance;
    this.tvTravelDuration = tvTravelDuration;
    this.tvRunningTime = tvRunningTime;
    this.tvIdleTime = tvIdleTime;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAlerts = tvAlerts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only below, so a parent passed for layout params is not
    // changed; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_panel_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this block it names the view that was
    // not found.
    missingId: {
      id = R.id.header;
      // The explicit cast means a view with this id of another class throws ClassCastException
      // instead of counting as missing.
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      // Found from the root even though it sits inside the header, since the search covers every
      // level below the root.
      AppCompatTextView tvDriverName = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.btnCall;
      AppCompatImageView btnCall = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.bottomSheetContent;
      // Lookups go on in field order after the header group, so the error names the first missing
      // view in this order.
      LinearLayout bottomSheetContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.tvStartInfo;
      AppCompatTextView tvStartInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvStartInfo == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      AppCompatTextView tvStartLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tvEndInfo;
      AppCompatTextView tvEndInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvEndInfo == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      AppCompatTextView tvEndLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tvTravelDistance;
      AppCompatTextView tvTravelDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvTravelDistance == null) {
        break missingId;
      }

      id = R.id.tvTravelDuration;
      AppCompatTextView tvTravelDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvTravelDuration == null) {
        break missingId;
      }

      id = R.id.tvRunningTime;
      AppCompatTextView tvRunningTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvRunningTime == null) {
        break missingId;
      }

      id = R.id.tvIdleTime;
      AppCompatTextView tvIdleTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvIdleTime == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeed;
      AppCompatTextView tvMaxSpeed = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeed;
      AppCompatTextView tvAvgSpeed = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tvAlerts;
      AppCompatTextView tvAlerts = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlerts == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PanelBottomSheetBinding((LinearLayout) rootView, header, tvDriverName, btnCall,
          bottomSheetContent, tvStartInfo, tvStartLocation, tvEndInfo, tvEndLocation,
          tvTravelDistance, tvTravelDuration, tvRunningTime, tvIdleTime, tvMaxSpeed, tvAvgSpeed,
          tvAlerts);
    }
    // For example, if tvMaxSpeed is absent, id still holds R.id.tvMaxSpeed at the break, so the
    // message names it and tvAvgSpeed and tvAlerts were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
