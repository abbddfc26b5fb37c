/*
 * Holds typed references to the views of the activity_add_geofence layout so callers don't have to
 * look them up repeatedly. Both inflate overloads end in bind, which finds every required child by
 * id and only then calls the private constructor. The root LinearLayout is stored twice: as
 * rootView for getRoot and as the public layoutMain. A missing view makes bind throw rather than
 * return a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds activity_add_geofence: the map to draw on, its tool buttons, the radius bar and the
 * geofence form.
 */
public final class ActivityAddGeofenceBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the passed view to LinearLayout, so the
   * layout's top element must be one or a ClassCastException results.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. It is set from the root in the constructor, not found by
   * id, so bind does no lookup for it.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivColorPicker;

  /**
   * Typed as FloatingActionButton, unlike the ImageView icons beside it. The view found under this
   * id must be that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton ivUndo;

  @NonNull
  public final SeekBar sbRadius;

  @NonNull
  public final ReportDetailEditText rdEtGeofenceName;

  @NonNull
  public final ReportDetailEditText rdEtDescription;

  @NonNull
  public final ReportDetailTextView rdTvCompany;

  @NonNull
  public final ReportDetailTextView rdTvType;

  @NonNull
  public final ReportDetailTextView rdTvTolerance;

  @NonNull
  public final ReportDetailTextView rdTvGeofenceCategory;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityAddGeofenceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch, @NonNull ImageView ivHelp, @NonNull ImageView ivColorPicker, @NonNull FloatingActionButton ivUndo, @NonNull SeekBar sbRadius, @NonNull ReportDetailEditText rdEtGeofenceName, @NonNull ReportDetailEditText rdEtDescription, @NonNull ReportDetailTextView rdTvCompany, @NonNull ReportDetailTextView rdTvType, @NonNull ReportDetailTextView rdTvTolerance, @NonNull ReportDetailTextView rdTvGeofenceCategory) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.ivSearch = ivSearch;
    this.ivHelp = ivHelp;
    this.ivColorPicker = ivColorPicker;
    this.ivUndo = ivUndo;
    this.sbRadius = sbRadius;
    this.rdEtGeofenceName = rdEtGeofenceName;
    this.rdEtDescription = rdEtDescription;
    this.rdTvCompany = rdTvCompany;
    this.rdTvType = rdTvType;
    this.rdTvTolerance = rdTvTolerance;
    this.rdTvGeofenceCategory = rdTvGeofenceCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_* attributes on the layout's root are not applied and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand, so the inflated view itself is
    // what gets bound. The parent only supplies layout params, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGeofenceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and identifies the
    // missing view. For example, if ivSearch and ivHelp exist but ivColorPicker does not, id still
    // holds R.id.ivColorPicker here, and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivColorPicker;
      ImageView ivColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPicker == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      FloatingActionButton ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.sbRadius;
      SeekBar sbRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.rdEtGeofenceName;
      ReportDetailEditText rdEtGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (rdEtGeofenceName == null) {
        break missingId;
      }

      id = R.id.rdEtDescription;
      ReportDetailEditText rdEtDescription = ViewBindings.findChildViewById(rootView, id);
      if (rdEtDescription == null) {
        break missingId;
      }

      id = R.id.rdTvCompany;
      ReportDetailTextView rdTvCompany = ViewBindings.findChildViewById(rootView, id);
      if (rdTvCompany == null) {
        break missingId;
      }

      id = R.id.rdTvType;
      ReportDetailTextView rdTvType = ViewBindings.findChildViewById(rootView, id);
      if (rdTvType == null) {
        break missingId;
      }

      id = R.id.rdTvTolerance;
      ReportDetailTextView rdTvTolerance = ViewBindings.findChildViewById(rootView, id);
      if (rdTvTolerance == null) {
        break missingId;
      }

      id = R.id.rdTvGeofenceCategory;
      ReportDetailTextView rdTvGeofenceCategory = ViewBindings.findChildViewById(rootView, id);
      if (rdTvGeofenceCategory == null) {
        break missingId;
      }

      return new ActivityAddGeofenceBinding((LinearLayout) rootView, ivSearch, ivHelp, ivColorPicker, ivUndo, sbRadius, rdEtGeofenceName, rdEtDescription, rdTvCompany, rdTvType, rdTvTolerance, rdTvGeofenceCategory);
    }
    // getResourceName gives the full package:type/entry name for the message. This local may share
    // the label's name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
