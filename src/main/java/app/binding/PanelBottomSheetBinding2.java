/*
 * Inflates the command history sheet layout, or wraps one already inflated, and resolves its three
 * named views once into final fields. Both inflate overloads end in bind, which is the only place
 * the views are looked up and checked. Callers then reach the views through these fields instead
 * of searching the view tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_panel_bottom_sheet2: the command history sheet (boot, door, immobilize). The
 * history panel is the bottom sheet itself, a direct child of the coordinator.
 */
public final class PanelBottomSheetBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The history panel container; bind finds it by id below the coordinator root, not as the root
   * itself.
   */
  @NonNull
  public final LinearLayout panelHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final AppCompatTextView tvNoData;

  private PanelBottomSheetBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout panelHistory, @NonNull RecyclerView rvHistory,
      @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.panelHistory = panelHistory;
    this.rvHistory = rvHistory;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBottomSheetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for the root
    // from it. Attaching is then done by hand, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lay_panel_bottom_sheet2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBottomSheetBinding2 bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break it names the first view that
    // was missing.
    int id;
    // Each lookup breaks out of this block on null, so the return is reached only when all three
    // views are found. The cast fails with ClassCastException if the root is not a
    // CoordinatorLayout.
    missingId: {
      id = R.id.panelHistory;
      LinearLayout panelHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelHistory == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new PanelBottomSheetBinding2((CoordinatorLayout) rootView, panelHistory, rvHistory,
          tvNoData);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
