/*
 * Binds the activity_add_alert layout to typed fields so callers reach its widgets without their
 * own findViewById calls. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind on a view they already hold. bind looks up each
 * required child by id in a fixed order, wraps each panel view in that panel's own binding type,
 * and passes the results to the private constructor, which only stores them. The first id not
 * found stops the lookups and ends in a NullPointerException naming that id, so any returned
 * instance has all its public fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.report.detail.componentes.ReportDetailCheckBox;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Holds one reference per required child of the layout, fixed at construction; nothing here
 * changes them later, so a binding stays tied to the view tree it was built from.
 */
public final class AddAlertBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind, after the cast in bind's final step; getRoot hands this
     * same object out on every call.
     */
    @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id nsv, so the field name and the layout id do not match; search the
   * layout for nsv, not scrollView.
   */
  @androidx.annotation.NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding rather than a view: its own fields reach the widgets inside this panel, and
   * its root is the child found under id panelAbnormalHalt.
   */
  @androidx.annotation.NonNull
  public final PanelAbnormalHaltBinding panelAbnormalHalt;

  /**
   * Among the panel-named fields, this is the one held as a plain widget (a ViewFlipper) instead
   * of a nested binding; its layout id is panel_addview, with an underscore.
   */
  @androidx.annotation.NonNull
  public final ViewFlipper panelAddView;

  @androidx.annotation.NonNull
  public final PanelAirConditionBinding panelAirCondition;

  @androidx.annotation.NonNull
  public final PanelDeportFromPoiBinding panelDeportFromPoi;

  @androidx.annotation.NonNull
  public final PanelDoorBinding panelDoor;

  @androidx.annotation.NonNull
  public final PanelEngineBinding panelEngine;

  @androidx.annotation.NonNull
  public final PanelEnterInGeofenceBinding panelEnterInGeofence;

  @androidx.annotation.NonNull
  public final PanelExternalLowBatteryBinding panelExternalLowBattery;

  /**
   * The binding type's name drops the Panel prefix the field carries, so code that declares this
   * type must use FenceOverStayBinding, not a Panel-prefixed name.
   */
  @androidx.annotation.NonNull
  public final FenceOverStayBinding panelFenceOverStay;

  @androidx.annotation.NonNull
  public final PanelFuelBinding panelFuel;

  @androidx.annotation.NonNull
  public final PanelHarshBrakingBinding panelHarshBraking;

  @androidx.annotation.NonNull
  public final PanelIdleBinding panelIdle;

  @androidx.annotation.NonNull
  public final PanelIncorrectIgnitionBinding panelIncorrectIgnition;

  @androidx.annotation.NonNull
  public final PanelJobRouteDeviationBinding panelJobRouteDeviation;

  @androidx.annotation.NonNull
  public final PanelLocationBinding panelLocation;

  /**
   * Same naming split as panelFenceOverStay: the field says panelLowBattery while its type is
   * LowBatteryBinding.
   */
  @androidx.annotation.NonNull
  public final LowBatteryBinding panelLowBattery;

  @androidx.annotation.NonNull
  public final PanelNightDrivingBinding panelNightDriving;

  @androidx.annotation.NonNull
  public final PanelNonStopDriveBinding panelNonStopDrive;

  /**
   * The field name says OverSpeed but the type is OverSpeedReportBinding; bind creates it from the
   * view with id panelOverSpeed.
   */
  @androidx.annotation.NonNull
  public final OverSpeedReportBinding panelOverSpeed;

  @androidx.annotation.NonNull
  public final PanelOverStayBinding panelOverStay;

  @androidx.annotation.NonNull
  public final PanelPoiOverStayBinding panelPoiOverStay;

  /**
   * Unlike its neighbours, this panel is bound with ReportDetailRadioBinding, so its fields follow
   * that binding's shape and not a panel-specific one.
   */
  @androidx.annotation.NonNull
  public final ReportDetailRadioBinding panelPower;

  @androidx.annotation.NonNull
  public final PanelSecurityBinding panelSecurity;

  @androidx.annotation.NonNull
  public final PanelServiceBinding panelService;

  @androidx.annotation.NonNull
  public final PanelShipEngineBinding panelShipEngine;

  @androidx.annotation.NonNull
  public final PanelTankLidBinding panelTankLid;

  @androidx.annotation.NonNull
  public final PanelTemperatureBinding panelTemperature;

  @androidx.annotation.NonNull
  public final PanelTravelDistanceBinding panelTravelDistance;

  @androidx.annotation.NonNull
  public final PanelUnauthorisedHaltBinding panelUnauthorisedHalt;

  @androidx.annotation.NonNull
  public final PanelZoneOverSpeedingBinding panelZoneOverSpeeding;

  /**
   * Field and type reverse their word order (panelZoneOvertime versus OvertimeZoneBinding); the
   * layout id matches the field name.
   */
  @androidx.annotation.NonNull
  public final OvertimeZoneBinding panelZoneOvertime;

  /**
   * Form widgets start here; their layout ids use an rd prefix (this one is rdChkAction), so field
   * names and ids differ throughout this group.
   */
  @androidx.annotation.NonNull
  public final ReportDetailCheckBox checkAction;

  /**
   * Found under id rdEtAlertName; textEditText below comes from rdEtText.
   */
  @androidx.annotation.NonNull
  public final ReportDetailEditText alertNameEditText;

  @androidx.annotation.NonNull
  public final ReportDetailEditText textEditText;

  /**
   * Found under rdNotificationSound, the one id in this group without the Tv or Et part, so
   * searching the layout for rdTvNotificationSound finds nothing.
   */
  @androidx.annotation.NonNull
  public final ReportDetailTextView notificationSoundView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView alertTypeView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView branchView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView companyView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView emailView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView notificationView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView objectView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView smsView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView validDaysView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView validEndTimeView;

  @androidx.annotation.NonNull
  public final ReportDetailTextView validStartTimeView;

  /**
   * Private, so instances come only from bind; many neighbouring parameters share a type, so
   * swapping two of them in the call from bind would still compile and silently cross the fields.
   */
  private AddAlertBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppBarLayout appBarLayout,
      @androidx.annotation.NonNull NestedScrollView scrollView,
      @androidx.annotation.NonNull PanelAbnormalHaltBinding panelAbnormalHalt,
      @androidx.annotation.NonNull ViewFlipper panelAddView,
      @androidx.annotation.NonNull PanelAirConditionBinding panelAirCondition,
      @androidx.annotation.NonNull PanelDeportFromPoiBinding panelDeportFromPoi,
      @androidx.annotation.NonNull PanelDoorBinding panelDoor,
      @androidx.annotation.NonNull PanelEngineBinding panelEngine,
      @androidx.annotation.NonNull PanelEnterInGeofenceBinding panelEnterInGeofence,
      @androidx.annotation.NonNull PanelExternalLowBatteryBinding panelExternalLowBattery,
      @androidx.annotation.NonNull FenceOverStayBinding panelFenceOverStay,
      @androidx.annotation.NonNull PanelFuelBinding panelFuel,
      @androidx.annotation.NonNull PanelHarshBrakingBinding panelHarshBraking,
      @androidx.annotation.NonNull PanelIdleBinding panelIdle,
      @androidx.annotation.NonNull PanelIncorrectIgnitionBinding panelIncorrectIgnition,
      @androidx.annotation.NonNull PanelJobRouteDeviationBinding panelJobRouteDeviation,
      @androidx.annotation.NonNull PanelLocationBinding panelLocation,
      @androidx.annotation.NonNull LowBatteryBinding panelLowBattery,
      @androidx.annotation.NonNull PanelNightDrivingBinding panelNightDriving,
      @androidx.annotation.NonNull PanelNonStopDriveBinding panelNonStopDrive,
      @androidx.annotation.NonNull OverSpeedReportBinding panelOverSpeed,
      @androidx.annotation.NonNull PanelOverStayBinding panelOverStay,
      @androidx.annotation.NonNull PanelPoiOverStayBinding panelPoiOverStay,
      @androidx.annotation.NonNull ReportDetailRadioBinding panelPower,
      @androidx.annotation.NonNull PanelSecurityBinding panelSecurity,
      @androidx.annotation.NonNull PanelServiceBinding panelService,
      @androidx.annotation.NonNull PanelShipEngineBinding panelShipEngine,
      @androidx.annotation.NonNull PanelTankLidBinding panelTankLid,
      @androidx.annotation.NonNull PanelTemperatureBinding panelTemperature,
      @androidx.annotation.NonNull PanelTravelDistanceBinding panelTravelDistance,
      @androidx.annotation.NonNull PanelUnauthorisedHaltBinding panelUnauthorisedHalt,
      @androidx.annotation.NonNull PanelZoneOverSpeedingBinding panelZoneOverSpeeding,
      @androidx.annotation.NonNull OvertimeZoneBinding panelZoneOvertime,
      @androidx.annotation.NonNull ReportDetailCheckBox checkAction,
      @androidx.annotation.NonNull ReportDetailEditText alertNameEditText,
      @androidx.annotation.NonNull ReportDetailEditText textEditText,
      @androidx.annotation.NonNull ReportDetailTextView notificationSoundView,
      @androidx.annotation.NonNull ReportDetailTextView alertTypeView,
      @androidx.annotation.NonNull ReportDetailTextView branchView,
      @androidx.annotation.NonNull ReportDetailTextView companyView,
      @androidx.annotation.NonNull ReportDetailTextView emailView,
      @androidx.annotation.NonNull ReportDetailTextView notificationView,
      @androidx.annotation.NonNull ReportDetailTextView objectView,
      @androidx.annotation.NonNull ReportDetailTextView smsView,
      @androidx.annotation.NonNull ReportDetailTextView validDaysView,
      @androidx.annotation.NonNull ReportDetailTextView validEndTimeView,
      @androidx.annotation.NonNull ReportDetailTextView validStartTimeView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.panelAbnormalHalt = panelAbnormalHalt;
    this.panelAddView = panelAddView;
    this.panelAirCondition = panelAirCondition;
    this.panelDeportFromPoi = panelDeportFromPoi;
    this.panelDoor = panelDoor;
    this.panelEngine = panelEngine;
    this.panelEnterInGeofence = panelEnterInGeofence;
    this.panelExternalLowBattery = panelExternalLowBattery;
    this.panelFenceOverStay = panelFenceOverStay;
    this.panelFuel = panelFuel;
    this.panelHarshBraking = panelHarshBraking;
    this.panelIdle = panelIdle;
    this.panelIncorrectIgnition = panelIncorrectIgnition;
    this.panelJobRouteDeviation = panelJobRouteDeviation;
    this.panelLocation = panelLocation;
    this.panelLowBattery = panelLowBattery;
    this.panelNightDriving = panelNightDriving;
    this.panelNonStopDrive = panelNonStopDrive;
    this.panelOverSpeed = panelOverSpeed;
    this.panelOverStay = panelOverStay;
    this.panelPoiOverStay = panelPoiOverStay;
    this.panelPower = panelPower;
    this.panelSecurity = panelSecurity;
    this.panelService = panelService;
    this.panelShipEngine = panelShipEngine;
    this.panelTankLid = panelTankLid;
    this.panelTemperature = panelTemperature;
    this.panelTravelDistance = panelTravelDistance;
    this.panelUnauthorisedHalt = panelUnauthorisedHalt;
    this.panelZoneOverSpeeding = panelZoneOverSpeeding;
    this.panelZoneOvertime = panelZoneOvertime;
    this.checkAction = checkAction;
    this.alertNameEditText = alertNameEditText;
    this.textEditText = textEditText;
    this.notificationSoundView = notificationSoundView;
    this.alertTypeView = alertTypeView;
    this.branchView = branchView;
    this.companyView = companyView;
    this.emailView = emailView;
    this.notificationView = notificationView;
    this.objectView = objectView;
    this.smsView = smsView;
    this.validDaysView = validDaysView;
    this.validEndTimeView = validEndTimeView;
    this.validStartTimeView = validStartTimeView;
  }

  /**
   * Returns the root as a LinearLayout, narrower than the View the interface declares, so callers
   * get the concrete type without a cast.
   */
  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build the root's layout params from and
   * the returned root is attached nowhere; the caller must add it to a container or hand it to
   * setContentView.
   */
  @androidx.annotation.NonNull
  public static AddAlertBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the addView call below throws
   * a NullPointerException after inflation has already happened.
   */
  @androidx.annotation.NonNull
  public static AddAlertBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: the parent still supplies layout params, but the
    // inflater returns the new root instead of the parent, which is the view bind needs to cast
    // and search.
    View root = inflater.inflate(com.welratec.manager.R.layout.activity_add_alert, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, appends the root as the parent's last child and keeps the
      // value passed to bind the inflated root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout; the cast to LinearLayout happens
   * only in the final constructor call, so a wrong root type is reported after all the lookups
   * below have run.
   */
  @androidx.annotation.NonNull
  public static AddAlertBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from anywhere in this block skips the return and lands on the throw below, with id
    // still holding the failing lookup; since lookups stop at the first null, two missing views
    // are reported one per run.
    missingId: {
      id = com.welratec.manager.R.id.appBarLayout5;
      // findChildViewById searches beneath rootView and returns null when no view there has the
      // id; the result is cast to the declared type on assignment, so a view of another class
      // under this id throws a ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The id nsv fills scrollView; if it is missing, the exception message names nsv.
      id = com.welratec.manager.R.id.nsv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.panelAbnormalHalt;
      // Panels are first found as plain Views, because their type is decided by the nested binding
      // built next, not by this lookup.
      View panelAbnormalHalt = ViewBindings.findChildViewById(rootView, id);
      if (panelAbnormalHalt == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside this panel; nothing here catches what it
      // throws, so a failure there leaves this method without reaching the throw at the end.
      PanelAbnormalHaltBinding panelAbnormalHaltBinding = PanelAbnormalHaltBinding.bind(panelAbnormalHalt);

      id = com.welratec.manager.R.id.panel_addview;
      // Typed directly as a ViewFlipper, so no nested binding wraps it, unlike the panel lookups
      // around it.
      ViewFlipper panelAddView = ViewBindings.findChildViewById(rootView, id);
      if (panelAddView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.panelAirCondition;
      View panelAirCondition = ViewBindings.findChildViewById(rootView, id);
      if (panelAirCondition == null) {
        break missingId;
      }
      PanelAirConditionBinding panelAirConditionBinding = PanelAirConditionBinding.bind(panelAirCondition);

      id = com.welratec.manager.R.id.panelDeportFromPoi;
      View panelDeportFromPoi = ViewBindings.findChildViewById(rootView, id);
      if (panelDeportFromPoi == null) {
        break missingId;
      }
      PanelDeportFromPoiBinding panelDeportFromPoiBinding = PanelDeportFromPoiBinding.bind(panelDeportFromPoi);

      id = com.welratec.manager.R.id.panelDoor;
      View panelDoor = ViewBindings.findChildViewById(rootView, id);
      if (panelDoor == null) {
        break missingId;
      }
      PanelDoorBinding panelDoorBinding = PanelDoorBinding.bind(panelDoor);

      id = com.welratec.manager.R.id.panelEngine;
      View panelEngine = ViewBindings.findChildViewById(rootView, id);
      if (panelEngine == null) {
        break missingId;
      }
      PanelEngineBinding panelEngineBinding = PanelEngineBinding.bind(panelEngine);

      id = com.welratec.manager.R.id.panelEnterInGeofence;
      View panelEnterInGeofence = ViewBindings.findChildViewById(rootView, id);
      if (panelEnterInGeofence == null) {
        break missingId;
      }
      PanelEnterInGeofenceBinding panelEnterInGeofenceBinding = PanelEnterInGeofenceBinding.bind(panelEnterInGeofence);

      id = com.welratec.manager.R.id.panelExternalLowBattery;
      View panelExternalLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (panelExternalLowBattery == null) {
        break missingId;
      }
      PanelExternalLowBatteryBinding panelExternalLowBatteryBinding = PanelExternalLowBatteryBinding.bind(panelExternalLowBattery);

      id = com.welratec.manager.R.id.panelFenceOverStay;
      View panelFenceOverStay = ViewBindings.findChildViewById(rootView, id);
      if (panelFenceOverStay == null) {
        break missingId;
      }
      // The view under id panelFenceOverStay is wrapped by FenceOverStayBinding, the same naming
      // split the field declaration shows.
      FenceOverStayBinding panelFenceOverStayBinding = FenceOverStayBinding.bind(panelFenceOverStay);

      id = com.welratec.manager.R.id.panelFuel;
      View panelFuel = ViewBindings.findChildViewById(rootView, id);
      if (panelFuel == null) {
        break missingId;
      }
      PanelFuelBinding panelFuelBinding = PanelFuelBinding.bind(panelFuel);

      id = com.welratec.manager.R.id.panelHarshBraking;
      View panelHarshBraking = ViewBindings.findChildViewById(rootView, id);
      if (panelHarshBraking == null) {
        break missingId;
      }
      PanelHarshBrakingBinding panelHarshBrakingBinding = PanelHarshBrakingBinding.bind(panelHarshBraking);

      id = com.welratec.manager.R.id.panelIdle;
      View panelIdle = ViewBindings.findChildViewById(rootView, id);
      if (panelIdle == null) {
        break missingId;
      }
      PanelIdleBinding panelIdleBinding = PanelIdleBinding.bind(panelIdle);

      id = com.welratec.manager.R.id.panelIncorrectIgnition;
      View panelIncorrectIgnition = ViewBindings.findChildViewById(rootView, id);
      if (panelIncorrectIgnition == null) {
        break missingId;
      }
      PanelIncorrectIgnitionBinding panelIncorrectIgnitionBinding = PanelIncorrectIgnitionBinding.bind(panelIncorrectIgnition);

      id = com.welratec.manager.R.id.panelJobRouteDeviation;
      View panelJobRouteDeviation = ViewBindings.findChildViewById(rootView, id);
      if (panelJobRouteDeviation == null) {
        break missingId;
      }
      PanelJobRouteDeviationBinding panelJobRouteDeviationBinding = PanelJobRouteDeviationBinding.bind(panelJobRouteDeviation);

      id = com.welratec.manager.R.id.panelLocation;
      View panelLocation = ViewBindings.findChildViewById(rootView, id);
      if (panelLocation == null) {
        break missingId;
      }
      PanelLocationBinding panelLocationBinding = PanelLocationBinding.bind(panelLocation);

      id = com.welratec.manager.R.id.panelLowBattery;
      View panelLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (panelLowBattery == null) {
        break missingId;
      }
      // Wrapped by LowBatteryBinding, matching the field type rather than the panelLowBattery id.
      LowBatteryBinding panelLowBatteryBinding = LowBatteryBinding.bind(panelLowBattery);

      id = com.welratec.manager.R.id.panelNightDriving;
      View panelNightDriving = ViewBindings.findChildViewById(rootView, id);
      if (panelNightDriving == null) {
        break missingId;
      }
      PanelNightDrivingBinding panelNightDrivingBinding = PanelNightDrivingBinding.bind(panelNightDriving);

      id = com.welratec.manager.R.id.panelNonStopDrive;
      View panelNonStopDrive = ViewBindings.findChildViewById(rootView, id);
      if (panelNonStopDrive == null) {
        break missingId;
      }
      PanelNonStopDriveBinding panelNonStopDriveBinding = PanelNonStopDriveBinding.bind(panelNonStopDrive);

      id = com.welratec.manager.R.id.panelOverSpeed;
      View panelOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (panelOverSpeed == null) {
        break missingId;
      }
      // The view under panelOverSpeed is wrapped by OverSpeedReportBinding.
      OverSpeedReportBinding panelOverSpeedBinding = OverSpeedReportBinding.bind(panelOverSpeed);

      id = com.welratec.manager.R.id.panelOverStay;
      View panelOverStay = ViewBindings.findChildViewById(rootView, id);
      if (panelOverStay == null) {
        break missingId;
      }
      PanelOverStayBinding panelOverStayBinding = PanelOverStayBinding.bind(panelOverStay);

      id = com.welratec.manager.R.id.panelPoiOverStay;
      View panelPoiOverStay = ViewBindings.findChildViewById(rootView, id);
      if (panelPoiOverStay == null) {
        break missingId;
      }
      PanelPoiOverStayBinding panelPoiOverStayBinding = PanelPoiOverStayBinding.bind(panelPoiOverStay);

      id = com.welratec.manager.R.id.panelPower;
      View panelPower = ViewBindings.findChildViewById(rootView, id);
      if (panelPower == null) {
        break missingId;
      }
      // The power panel goes through ReportDetailRadioBinding.bind, so a layout change to this
      // panel must keep the views that binding looks up.
      ReportDetailRadioBinding panelPowerBinding = ReportDetailRadioBinding.bind(panelPower);

      id = com.welratec.manager.R.id.panelSecurity;
      View panelSecurity = ViewBindings.findChildViewById(rootView, id);
      if (panelSecurity == null) {
        break missingId;
      }
      PanelSecurityBinding panelSecurityBinding = PanelSecurityBinding.bind(panelSecurity);

      id = com.welratec.manager.R.id.panelService;
      View panelService = ViewBindings.findChildViewById(rootView, id);
      if (panelService == null) {
        break missingId;
      }
      PanelServiceBinding panelServiceBinding = PanelServiceBinding.bind(panelService);

      id = com.welratec.manager.R.id.panelShipEngine;
      View panelShipEngine = ViewBindings.findChildViewById(rootView, id);
      if (panelShipEngine == null) {
        break missingId;
      }
      PanelShipEngineBinding panelShipEngineBinding = PanelShipEngineBinding.bind(panelShipEngine);

      id = com.welratec.manager.R.id.panelTankLid;
      View panelTankLid = ViewBindings.findChildViewById(rootView, id);
      if (panelTankLid == null) {
        break missingId;
      }
      PanelTankLidBinding panelTankLidBinding = PanelTankLidBinding.bind(panelTankLid);

      id = com.welratec.manager.R.id.panelTemperature;
      View panelTemperature = ViewBindings.findChildViewById(rootView, id);
      if (panelTemperature == null) {
        break missingId;
      }
      PanelTemperatureBinding panelTemperatureBinding = PanelTemperatureBinding.bind(panelTemperature);

      id = com.welratec.manager.R.id.panelTravelDistance;
      View panelTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (panelTravelDistance == null) {
        break missingId;
      }
      PanelTravelDistanceBinding panelTravelDistanceBinding = PanelTravelDistanceBinding.bind(panelTravelDistance);

      id = com.welratec.manager.R.id.panelUnauthorisedHalt;
      View panelUnauthorisedHalt = ViewBindings.findChildViewById(rootView, id);
      if (panelUnauthorisedHalt == null) {
        break missingId;
      }
      PanelUnauthorisedHaltBinding panelUnauthorisedHaltBinding = PanelUnauthorisedHaltBinding.bind(panelUnauthorisedHalt);

      id = com.welratec.manager.R.id.panelZoneOverSpeeding;
      View panelZoneOverSpeeding = ViewBindings.findChildViewById(rootView, id);
      if (panelZoneOverSpeeding == null) {
        break missingId;
      }
      PanelZoneOverSpeedingBinding panelZoneOverSpeedingBinding = PanelZoneOverSpeedingBinding.bind(panelZoneOverSpeeding);

      id = com.welratec.manager.R.id.panelZoneOvertime;
      View panelZoneOvertime = ViewBindings.findChildViewById(rootView, id);
      if (panelZoneOvertime == null) {
        break missingId;
      }
      // Last panel lookup; from here on the lookups return widgets directly and no nested bind
      // runs.
      OvertimeZoneBinding panelZoneOvertimeBinding = OvertimeZoneBinding.bind(panelZoneOvertime);

      // The widget types in this group are custom classes, so the view under each id must be that
      // exact class or a subclass of it for the typed assignment to succeed.
      id = com.welratec.manager.R.id.rdChkAction;
      ReportDetailCheckBox checkAction = ViewBindings.findChildViewById(rootView, id);
      if (checkAction == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdEtAlertName;
      ReportDetailEditText alertNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (alertNameEditText == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdEtText;
      ReportDetailEditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      // The lookup id is rdNotificationSound while every other text view in this group uses an
      // rdTv id.
      id = com.welratec.manager.R.id.rdNotificationSound;
      ReportDetailTextView notificationSoundView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSoundView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvAlertType;
      ReportDetailTextView alertTypeView = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvBranch;
      ReportDetailTextView branchView = ViewBindings.findChildViewById(rootView, id);
      if (branchView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvCompany;
      ReportDetailTextView companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvEmail;
      ReportDetailTextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvNotification;
      ReportDetailTextView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvObject;
      ReportDetailTextView objectView = ViewBindings.findChildViewById(rootView, id);
      if (objectView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvSms;
      ReportDetailTextView smsView = ViewBindings.findChildViewById(rootView, id);
      if (smsView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvValidDays;
      ReportDetailTextView validDaysView = ViewBindings.findChildViewById(rootView, id);
      if (validDaysView == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.rdTvValidEndTime;
      ReportDetailTextView validEndTimeView = ViewBindings.findChildViewById(rootView, id);
      if (validEndTimeView == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every id above was found.
      id = com.welratec.manager.R.id.rdTvValidStartTime;
      ReportDetailTextView validStartTimeView = ViewBindings.findChildViewById(rootView, id);
      if (validStartTimeView == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here; the arguments must stay in the
      // constructor's parameter order, with each panel passed as its nested binding and not as the
      // raw view.
      return new AddAlertBinding((LinearLayout) rootView, appBarLayout, scrollView,
          panelAbnormalHaltBinding, panelAddView, panelAirConditionBinding,
          panelDeportFromPoiBinding, panelDoorBinding, panelEngineBinding,
          panelEnterInGeofenceBinding, panelExternalLowBatteryBinding,
          panelFenceOverStayBinding, panelFuelBinding, panelHarshBrakingBinding,
          panelIdleBinding, panelIncorrectIgnitionBinding, panelJobRouteDeviationBinding,
          panelLocationBinding, panelLowBatteryBinding, panelNightDrivingBinding,
          panelNonStopDriveBinding, panelOverSpeedBinding, panelOverStayBinding,
          panelPoiOverStayBinding, panelPowerBinding, panelSecurityBinding, panelServiceBinding,
          panelShipEngineBinding, panelTankLidBinding, panelTemperatureBinding,
          panelTravelDistanceBinding, panelUnauthorisedHaltBinding,
          panelZoneOverSpeedingBinding, panelZoneOvertimeBinding, checkAction, alertNameEditText,
          textEditText, notificationSoundView, alertTypeView, branchView, companyView, emailView,
          notificationView, objectView, smsView, validDaysView, validEndTimeView,
          validStartTimeView);
    }
    // getResourceName turns the failing id into its full name in package:type/entry form, so a
    // missing nsv yields a message ending in :id/nsv.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no handling code and a layout
    // mismatch fails at the point of binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
