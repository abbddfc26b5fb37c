/*
 * Inflates or wraps the activity_playback layout, whose CoordinatorLayout root holds a map
 * container, a toolbar panel, three buttons and three included subtrees. Each subtree is bound
 * through its own class: PlaybackControllerBinding, PlaybackStoppageBinding or
 * TripPlaybackBinding. Both inflate overloads end in bind, which looks up each required id in
 * order and binds each nested subtree as soon as it is found. bind either returns the whole
 * binding or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welratec.manager.R;

public final class PlaybackBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CardView btnAreaMeasurement;

  public final FloatingActionButton btnBack;

  public final CardView btnSetting;

  public final PlaybackControllerBinding layPlaybackController;

  public final PlaybackStoppageBinding layPlaybackStoppage;

  public final TripPlaybackBinding panelPlaybackBottomSheet;

  private PlaybackBinding(CoordinatorLayout rootView, CardView btnAreaMeasurement,
      FloatingActionButton btnBack, CardView btnSetting,
      PlaybackControllerBinding layPlaybackController,
      PlaybackStoppageBinding layPlaybackStoppage, FrameLayout mapContainer,
      TripPlaybackBinding panelPlaybackBottomSheet,
      ConstraintLayout panelPlaybackOverviewToolbar) {
    this.rootView = rootView;
    this.btnAreaMeasurement = btnAreaMeasurement;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.layPlaybackController = layPlaybackController;
    this.layPlaybackStoppage = layPlaybackStoppage;
    this.panelPlaybackBottomSheet = panelPlaybackBottomSheet;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PlaybackBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root comes back detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  public static PlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which bind casts to
    // CoordinatorLayout; with true it would return parent instead. Attaching happens through
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaybackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnAreaMeasurement;
      CardView btnAreaMeasurement = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnAreaMeasurement == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FloatingActionButton btnBack = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      CardView btnSetting = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layPlaybackController;
      // The included subtree is first found as a plain View and only then handed to
      // PlaybackControllerBinding.bind, which runs its own checks on that subtree. Any failure
      // there is raised before the later ids in this method are looked at.
      View playbackControllerView = ViewBindings.findChildViewById(rootView, id);
      if (playbackControllerView == null) {
        break missingId;
      }
      PlaybackControllerBinding layPlaybackController =
          PlaybackControllerBinding.bind(playbackControllerView);

      id = R.id.layPlaybackStoppage;
      View playbackStoppageView = ViewBindings.findChildViewById(rootView, id);
      if (playbackStoppageView == null) {
        break missingId;
      }
      PlaybackStoppageBinding layPlaybackStoppage =
          PlaybackStoppageBinding.bind(playbackStoppageView);

      id = R.id.mapContainer;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.panelPlaybackBottomSheet;
      View playbackBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (playbackBottomSheetView == null) {
        break missingId;
      }
      TripPlaybackBinding panelPlaybackBottomSheet =
          TripPlaybackBinding.bind(playbackBottomSheetView);

      // panelPlaybackOverviewToolbar is the last check. A layout lacking only this view still
      // fails, after all three nested bindings have already been built.
      id = R.id.panelPlaybackOverviewToolbar;
      ConstraintLayout panelPlaybackOverviewToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelPlaybackOverviewToolbar == null) {
        break missingId;
      }

      return new PlaybackBinding((CoordinatorLayout) rootView, btnAreaMeasurement, btnBack,
          btnSetting, layPlaybackController, layPlaybackStoppage, mapContainer,
          panelPlaybackBottomSheet, panelPlaybackOverviewToolbar);
    }
    // Reached only through a break, with id set to the lookup that returned null. For example, a
    // missing mapContainer gives a message ending in :id/mapContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
