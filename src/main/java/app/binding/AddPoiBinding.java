/*
 * Binds the views of the add-POI layout to typed fields so callers reach them without repeated
 * lookups. inflate creates the layout and hands its root to bind, which finds each child by
 * resource id and builds the binding through the private constructor. If a required id is missing,
 * bind throws a NullPointerException naming the first one it cannot find. Four of the looked-up
 * views may be absent, and the toolbar, when present, is wrapped in its own ToolbarBinding2. Only
 * the root, five required widgets and the toolbar binding are kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

public final class AddPoiBinding implements ViewBinding {
  /**
   * Held as a plain View rather than a layout class, so bind never casts the root and accepts a
   * root of any view type.
   */
  private final View rootView;

  public final FloatingActionButton searchButton;

  public final ReportDetailEditText poiDescription;

  public final ReportDetailEditText placeName;

  public final ReportDetailTextView company;

  public final ReportDetailTextView poiType;

  /**
   * Null when the layout has no toolbar id; otherwise the nested binding built from that subtree.
   */
  public final ToolbarBinding2 toolbar;

  private AddPoiBinding(View rootView, AppBarLayout appBarLayout, Guideline guideline,
      FloatingActionButton searchButton, FrameLayout mapContainer, NestedScrollView nsvAddPoi,
      ReportDetailEditText poiDescription, ReportDetailEditText placeName,
      ReportDetailTextView company, ReportDetailTextView poiType, ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.poiDescription = poiDescription;
    this.placeName = placeName;
    this.company = company;
    this.poiType = poiType;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  public static AddPoiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddPoiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddPoiBinding bind(View rootView) {
    // appBarLayout, guideline, nsvAddPoi and toolbar are optional and may be null.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the first required
    // view that was missing. With ivSearch and rdTvCompany both absent, the message names
    // ivSearch. The optional lookups move id on but never break.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivSearch;
      FloatingActionButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.nsvAddPoi;
      NestedScrollView nsvAddPoi = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rdEtPOIDescription;
      ReportDetailEditText poiDescription = ViewBindings.findChildViewById(rootView, id);
      if (poiDescription == null) {
        break missingId;
      }

      id = R.id.rdEtPlaceName;
      ReportDetailEditText placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.rdTvCompany;
      ReportDetailTextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.rdTvPOIType;
      ReportDetailTextView poiType = ViewBindings.findChildViewById(rootView, id);
      if (poiType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      ToolbarBinding2 toolbar2;
      if (toolbar == null) {
        toolbar2 = null;
      } else {
        // The toolbar's own children are resolved by ToolbarBinding2 relative to the toolbar view,
        // not the screen root.
        toolbar2 = ToolbarBinding2.bind(toolbar);
      }

      return new AddPoiBinding(rootView, appBarLayout, guideline, searchButton,
          mapContainer, nsvAddPoi, poiDescription, placeName, company, poiType, toolbar2);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
