/*
 * Keeps typed references to every view of the door lock screen so calling code reaches them
 * without its own lookups. Both inflate methods build the layout and pass its root to bind. bind
 * looks up each required child in a fixed order, turns the included bottom sheet into its own
 * nested binding, and only then calls the private constructor. The first child that cannot be
 * found ends binding with a NullPointerException naming its ID, so a returned binding holds every
 * view. The fields are final, so a binding stays tied to the one view tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_door: the door lock's status, current state and last action, its command button and history sheet.
 */
public final class ActivityDoorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which hands it out with the narrowed
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvInactiveMessage;

  @NonNull
  public final LinearLayout panelCurrentStatus;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final LinearLayout panelLastAction;

  @NonNull
  public final TextView tvLastAction;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID; callers needing
   * more than View methods must cast it themselves.
   */
  @NonNull
  public final View viewDoorButton;

  @NonNull
  public final TextView tvDoorCommand;

  @NonNull
  public final View viewDoorHistory;

  /**
   * Nested binding for the bottom sheet, built in bind from the child found under panelBottomSheet
   * rather than stored as that raw view.
   */
  @NonNull
  public final PanelBottomSheetBinding2 panelBottomSheet;

  /**
   * Private, so bind is the only way to create an instance, and every argument reaching it has
   * already passed a null check there.
   */
  private ActivityDoorBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvStatus, @NonNull TextView tvInactiveMessage, @NonNull LinearLayout panelCurrentStatus, @NonNull TextView tvCurrentStatus, @NonNull LinearLayout panelLastAction, @NonNull TextView tvLastAction, @NonNull View viewDoorButton, @NonNull TextView tvDoorCommand, @NonNull View viewDoorHistory, @NonNull PanelBottomSheetBinding2 panelBottomSheet) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tvStatus = tvStatus;
    this.tvInactiveMessage = tvInactiveMessage;
    this.panelCurrentStatus = panelCurrentStatus;
    this.tvCurrentStatus = tvCurrentStatus;
    this.panelLastAction = panelLastAction;
    this.tvLastAction = tvLastAction;
    this.viewDoorButton = viewDoorButton;
    this.tvDoorCommand = tvDoorCommand;
    this.viewDoorHistory = viewDoorHistory;
    this.panelBottomSheet = panelBottomSheet;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout, the type the constructor was given, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the layout's root have no parent to build
    // LayoutParams from, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // LayoutParams, and adding happens below only if asked. With attachToParent true, parent must
    // not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID of the first view not
    // found; IDs after it are never checked.
    int id;
    missingId: {
      id = R.id.swipeRefresh;
      // The view type is inferred from the variable, so a view under this ID of another class
      // fails with a ClassCastException here instead of yielding null.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvInactiveMessage;
      TextView tvInactiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveMessage == null) {
        break missingId;
      }

      id = R.id.panelCurrentStatus;
      LinearLayout panelCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (panelCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.panelLastAction;
      LinearLayout panelLastAction = ViewBindings.findChildViewById(rootView, id);
      if (panelLastAction == null) {
        break missingId;
      }

      id = R.id.tvLastAction;
      TextView tvLastAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAction == null) {
        break missingId;
      }

      id = R.id.viewDoorButton;
      View viewDoorButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDoorButton == null) {
        break missingId;
      }

      id = R.id.tvDoorCommand;
      TextView tvDoorCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorCommand == null) {
        break missingId;
      }

      id = R.id.viewDoorHistory;
      View viewDoorHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewDoorHistory == null) {
        break missingId;
      }

      id = R.id.panelBottomSheet;
      // Found as a plain View because PanelBottomSheetBinding2.bind receives it; the returned
      // binding, not this view, goes into the field.
      View panelBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomSheetView == null) {
        break missingId;
      }
      PanelBottomSheetBinding2 binding_panelBottomSheet = PanelBottomSheetBinding2.bind(panelBottomSheetView);

      // The cast needs the root to be a LinearLayout and runs only after every child was found, so
      // a missing child is reported before a wrong root type.
      return new ActivityDoorBinding((LinearLayout) rootView, swipeRefresh, tvStatus, tvInactiveMessage, panelCurrentStatus, tvCurrentStatus, panelLastAction, tvLastAction, viewDoorButton, tvDoorCommand, viewDoorHistory, binding_panelBottomSheet);
    }
    // Example: with tvStatus absent, id still equals R.id.tvStatus, getResourceName gives a name
    // of the form package:id/tvStatus, and the exception text is the fixed prefix followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
