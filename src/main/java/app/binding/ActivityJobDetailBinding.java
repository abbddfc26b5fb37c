/*
 * Bundles the job detail screen's views into one object so callers need no id lookups of their
 * own. Both inflate overloads lead into bind, which finds five required child views in a fixed
 * order. It wraps the two included panels in their own bindings and throws on the first id it
 * cannot find. The fields are set once in the constructor, so each binding stays tied to the one
 * view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welratec.manager.R;

/**
 * Binds activity_job_detail: a live job on the map with its toolbar, the sheet of its details and
 * the pager of its checkpoints.
 */
public final class ActivityJobDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds an included layout: bind passes the found view to JobDetailSheetBinding.bind, which
   * checks that subtree's own required views.
   */
  @NonNull
  public final JobDetailSheetBinding panelJobDetails;

  @NonNull
  public final PanelVehicleToolbarBinding panelVehicleToolbar;

  @NonNull
  public final AppCompatImageView btnBackDetail;

  @NonNull
  public final LinearLayout panelMapButtons;

  @NonNull
  public final ViewPager2 viewpagerCheckpoints;

  private ActivityJobDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull JobDetailSheetBinding panelJobDetails,
      @NonNull PanelVehicleToolbarBinding panelVehicleToolbar,
      @NonNull AppCompatImageView btnBackDetail, @NonNull LinearLayout panelMapButtons,
      @NonNull ViewPager2 viewpagerCheckpoints) {
    this.rootView = rootView;
    this.panelJobDetails = panelJobDetails;
    this.panelVehicleToolbar = panelVehicleToolbar;
    this.btnBackDetail = btnBackDetail;
    this.panelMapButtons = panelMapButtons;
    this.viewpagerCheckpoints = viewpagerCheckpoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout params from any parent, and with
    // attachToParent false it is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params. Attaching happens
    // below through addView, which throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_job_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves the labeled block by the same break, and id still holds the id
    // that failed. For example, if only btnBackDetail is absent, both panels are found, id stays
    // R.id.btnBackDetail, and the last two views are never searched.
    missingId: {
      id = R.id.panelJobDetails;
      View panelJobDetails = ViewBindings.findChildViewById(rootView, id);
      if (panelJobDetails == null) {
        break missingId;
      }

      id = R.id.panelVehicleToolbar;
      View panelVehicleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelVehicleToolbar == null) {
        break missingId;
      }

      id = R.id.btnBackDetail;
      AppCompatImageView btnBackDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnBackDetail == null) {
        break missingId;
      }

      id = R.id.panelMapButtons;
      LinearLayout panelMapButtons = ViewBindings.findChildViewById(rootView, id);
      if (panelMapButtons == null) {
        break missingId;
      }

      id = R.id.viewpagerCheckpoints;
      ViewPager2 viewpagerCheckpoints = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCheckpoints == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityJobDetailBinding((ConstraintLayout) rootView,
          JobDetailSheetBinding.bind(panelJobDetails),
          PanelVehicleToolbarBinding.bind(panelVehicleToolbar), btnBackDetail, panelMapButtons,
          viewpagerCheckpoints);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
