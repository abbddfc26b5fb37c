/*
 * Binds a screen that shows and commands two features side by side, immobilize and security, plus
 * a pull-to-refresh container and a nested bottom-sheet binding. Each feature has a status,
 * message, current state, last action, command button and history view. inflate builds the layout
 * and passes its root to bind. bind looks up swipeRefresh, then the ten immobilize views, then the
 * ten security views, then the bottom sheet, and calls the private constructor only when all were
 * found. Every view is required, so a layout lacking either section fails with a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_immobilize_security: the immobilize and security sections (status, current state, last action, command button, history) and the history sheet.
 */
public final class ActivityImmobilizeSecurityBinding implements ViewBinding {
  /**
   * Private; the LinearLayout that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout missing it fails before either section is checked.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Its children are found by ID from the root, not from inside this layout, so bind does not
   * check that the immobilize views are actually nested under it.
   */
  @NonNull
  public final LinearLayout layoutImmobilize;

  @NonNull
  public final TextView tvImmobilizeStatus;

  @NonNull
  public final TextView tvImmobilizeMessage;

  @NonNull
  public final LinearLayout groupImmobilizeLastAction;

  @NonNull
  public final TextView tvImmobilizeCurrentStatus;

  @NonNull
  public final TextView tvImmobilizeLastAction;

  @NonNull
  public final LinearLayout layoutImmobilizeCommand;

  /**
   * Must be a FrameLayout; a view of another class under this ID fails with a ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final FrameLayout viewImmobilizeButton;

  @NonNull
  public final TextView tvImmobilizeCommand;

  /**
   * Typed as TextView, and bind sets no listener on it; any click handling is added by the caller.
   */
  @NonNull
  public final TextView viewImmobilizeHistory;

  /**
   * Mirrors layoutImmobilize: the ten security fields below pair one to one with the ten
   * immobilize ones, in the same order.
   */
  @NonNull
  public final LinearLayout layoutSecurity;

  @NonNull
  public final TextView tvSecurityStatus;

  @NonNull
  public final TextView tvSecurityMessage;

  @NonNull
  public final LinearLayout groupSecurityLastAction;

  @NonNull
  public final TextView tvSecurityCurrentStatus;

  @NonNull
  public final TextView tvSecurityLastAction;

  @NonNull
  public final LinearLayout layoutSecurityCommand;

  @NonNull
  public final FrameLayout viewSecurityButton;

  @NonNull
  public final TextView tvSecurityCommand;

  @NonNull
  public final TextView viewSecurityHistory;

  /**
   * Nested binding made from the view under panelBottomSheet by PanelBottomSheetBinding2.bind.
   */
  @NonNull
  public final PanelBottomSheetBinding2 panelBottomSheet;

  /**
   * Private, so every instance comes from bind with all twenty-two child views present.
   */
  private ActivityImmobilizeSecurityBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout layoutImmobilize, @NonNull TextView tvImmobilizeStatus, @NonNull TextView tvImmobilizeMessage, @NonNull LinearLayout groupImmobilizeLastAction, @NonNull TextView tvImmobilizeCurrentStatus, @NonNull TextView tvImmobilizeLastAction, @NonNull LinearLayout layoutImmobilizeCommand, @NonNull FrameLayout viewImmobilizeButton, @NonNull TextView tvImmobilizeCommand, @NonNull TextView viewImmobilizeHistory, @NonNull LinearLayout layoutSecurity, @NonNull TextView tvSecurityStatus, @NonNull TextView tvSecurityMessage, @NonNull LinearLayout groupSecurityLastAction, @NonNull TextView tvSecurityCurrentStatus, @NonNull TextView tvSecurityLastAction, @NonNull LinearLayout layoutSecurityCommand, @NonNull FrameLayout viewSecurityButton, @NonNull TextView tvSecurityCommand, @NonNull TextView viewSecurityHistory, @NonNull PanelBottomSheetBinding2 panelBottomSheet) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.layoutImmobilize = layoutImmobilize;
    this.tvImmobilizeStatus = tvImmobilizeStatus;
    this.tvImmobilizeMessage = tvImmobilizeMessage;
    this.groupImmobilizeLastAction = groupImmobilizeLastAction;
    this.tvImmobilizeCurrentStatus = tvImmobilizeCurrentStatus;
    this.tvImmobilizeLastAction = tvImmobilizeLastAction;
    this.layoutImmobilizeCommand = layoutImmobilizeCommand;
    this.viewImmobilizeButton = viewImmobilizeButton;
    this.tvImmobilizeCommand = tvImmobilizeCommand;
    this.viewImmobilizeHistory = viewImmobilizeHistory;
    this.layoutSecurity = layoutSecurity;
    this.tvSecurityStatus = tvSecurityStatus;
    this.tvSecurityMessage = tvSecurityMessage;
    this.groupSecurityLastAction = groupSecurityLastAction;
    this.tvSecurityCurrentStatus = tvSecurityCurrentStatus;
    this.tvSecurityLastAction = tvSecurityLastAction;
    this.layoutSecurityCommand = layoutSecurityCommand;
    this.viewSecurityButton = viewSecurityButton;
    this.tvSecurityCommand = tvSecurityCommand;
    this.viewSecurityHistory = viewSecurityHistory;
    this.panelBottomSheet = panelBottomSheet;
  }

  /**
   * Returns the root narrowed to LinearLayout, as the constructor received it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmobilizeSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes cannot be turned into LayoutParams and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmobilizeSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a given parent supply LayoutParams without attaching; attaching
    // happens below only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_immobilize_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmobilizeSecurityBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it holds the first missing ID, and nothing later is
    // searched.
    int id;
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Example: if layoutImmobilize is absent, id equals R.id.layoutImmobilize when the break
      // runs, and none of the security views are looked up.
      id = R.id.layoutImmobilize;
      LinearLayout layoutImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmobilize == null) {
        break missingId;
      }

      id = R.id.tvImmobilizeStatus;
      TextView tvImmobilizeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvImmobilizeStatus == null) {
        break missingId;
      }

      id = R.id.tvImmobilizeMessage;
      TextView tvImmobilizeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvImmobilizeMessage == null) {
        break missingId;
      }

      id = R.id.groupImmobilizeLastAction;
      LinearLayout groupImmobilizeLastAction = ViewBindings.findChildViewById(rootView, id);
      if (groupImmobilizeLastAction == null) {
        break missingId;
      }

      id = R.id.tvImmobilizeCurrentStatus;
      TextView tvImmobilizeCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvImmobilizeCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvImmobilizeLastAction;
      TextView tvImmobilizeLastAction = ViewBindings.findChildViewById(rootView, id);
      if (tvImmobilizeLastAction == null) {
        break missingId;
      }

      id = R.id.layoutImmobilizeCommand;
      LinearLayout layoutImmobilizeCommand = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmobilizeCommand == null) {
        break missingId;
      }

      id = R.id.viewImmobilizeButton;
      FrameLayout viewImmobilizeButton = ViewBindings.findChildViewById(rootView, id);
      if (viewImmobilizeButton == null) {
        break missingId;
      }

      id = R.id.tvImmobilizeCommand;
      TextView tvImmobilizeCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvImmobilizeCommand == null) {
        break missingId;
      }

      id = R.id.viewImmobilizeHistory;
      // Assigning to TextView makes a view of another class under this ID throw ClassCastException
      // here.
      TextView viewImmobilizeHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewImmobilizeHistory == null) {
        break missingId;
      }

      // Security lookups start only after all ten immobilize views were found, and run in the same
      // order as those.
      id = R.id.layoutSecurity;
      LinearLayout layoutSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurity == null) {
        break missingId;
      }

      id = R.id.tvSecurityStatus;
      TextView tvSecurityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityStatus == null) {
        break missingId;
      }

      id = R.id.tvSecurityMessage;
      TextView tvSecurityMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityMessage == null) {
        break missingId;
      }

      id = R.id.groupSecurityLastAction;
      LinearLayout groupSecurityLastAction = ViewBindings.findChildViewById(rootView, id);
      if (groupSecurityLastAction == null) {
        break missingId;
      }

      id = R.id.tvSecurityCurrentStatus;
      TextView tvSecurityCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvSecurityLastAction;
      TextView tvSecurityLastAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityLastAction == null) {
        break missingId;
      }

      id = R.id.layoutSecurityCommand;
      LinearLayout layoutSecurityCommand = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityCommand == null) {
        break missingId;
      }

      id = R.id.viewSecurityButton;
      FrameLayout viewSecurityButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSecurityButton == null) {
        break missingId;
      }

      id = R.id.tvSecurityCommand;
      TextView tvSecurityCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCommand == null) {
        break missingId;
      }

      id = R.id.viewSecurityHistory;
      TextView viewSecurityHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewSecurityHistory == null) {
        break missingId;
      }

      id = R.id.panelBottomSheet;
      // Found as a plain View so it can be passed to PanelBottomSheetBinding2.bind, whose result
      // is what the binding keeps.
      View panelBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomSheetView == null) {
        break missingId;
      }
      PanelBottomSheetBinding2 binding_panelBottomSheet = PanelBottomSheetBinding2.bind(panelBottomSheetView);

      // The root cast needs a LinearLayout and happens only after every child, including the
      // bottom sheet, was resolved.
      return new ActivityImmobilizeSecurityBinding((LinearLayout) rootView, swipeRefresh, layoutImmobilize, tvImmobilizeStatus, tvImmobilizeMessage, groupImmobilizeLastAction, tvImmobilizeCurrentStatus, tvImmobilizeLastAction, layoutImmobilizeCommand, viewImmobilizeButton, tvImmobilizeCommand, viewImmobilizeHistory, layoutSecurity, tvSecurityStatus, tvSecurityMessage, groupSecurityLastAction, tvSecurityCurrentStatus, tvSecurityLastAction, layoutSecurityCommand, viewSecurityButton, tvSecurityCommand, viewSecurityHistory, binding_panelBottomSheet);
    }
    // The name comes from the root view's resources, in the form package:id/entry, and follows the
    // fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
