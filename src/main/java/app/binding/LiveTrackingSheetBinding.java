/*
 * Maps the live tracking bottom sheet layout to short-named fields and nests a NoDataBinding for
 * one child view. Inflation goes through bind, which finds each child by its layout id, wraps the
 * first one as soon as it is found, and builds the holder only when all six lookups succeed.
 * Unlike the other bindings in this package there is no one-argument inflate, so callers always
 * name a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.welratec.manager.R;

/**
 * Binds lay_live_tracking_sheet, the live tracking map's bottom sheet. The fields keep the short
 * names that LiveTracking reads: b the empty state, c the status strip, d the sheet itself (the
 * root), e its header, f the job/vehicle toggle, g the list and h the search box.
 */
public final class LiveTrackingSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDataBinding b;

  @NonNull
  public final View c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final AppBarLayout e;

  @NonNull
  public final MaterialButtonToggleGroup f;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final SearchView h;

  /**
   * d has no parameter of its own because it is filled from rootView, so the constructor takes
   * only the other six views.
   */
  private LiveTrackingSheetBinding(@NonNull LinearLayout rootView, @NonNull NoDataBinding b,
      @NonNull View c, @NonNull AppBarLayout e, @NonNull MaterialButtonToggleGroup f,
      @NonNull RecyclerView g, @NonNull SearchView h) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    // The sheet is the root itself, so d and getRoot are the same view.
    this.d = rootView;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTrackingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is a separate addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_live_tracking_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTrackingSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names do not match the layout ids: b is found under sheetNoData, c under
      // statusStrip, e under sheetHeader, f under toggleJobVehicle, g under sheetList and h under
      // searchView.
      id = R.id.sheetNoData;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // The found view is wrapped right away, so the nested binding is built before the remaining
      // lookups. If a later id is missing, the nested binding is dropped along with the exception.
      NoDataBinding binding_b = NoDataBinding.bind(b);

      id = R.id.statusStrip;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.sheetHeader;
      AppBarLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.toggleJobVehicle;
      MaterialButtonToggleGroup f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.sheetList;
      RecyclerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // binding_b is passed rather than the raw view, so field b holds the nested binding.
      return new LiveTrackingSheetBinding((LinearLayout) rootView, binding_b, c, e, f, g, h);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
