/*
 * Binds the date range picker layout, exposing its range list and its toolbar as typed fields.
 * Each inflate overload delegates to bind. bind resolves rvDateRanges, then toolbar, and builds
 * the binding only when both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_report_date_filter, the date range picker: its toolbar and the list of ranges.
 */
public final class LayReportDateFilterBinding implements ViewBinding {
  /**
   * Returned as a LinearLayout by getRoot, so the layout root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDateRanges;

  /**
   * This is the androidx.appcompat Toolbar, so the view with this id must be that class, not the
   * platform Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes two non-null views.
   */
  private LayReportDateFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDateRanges,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvDateRanges = rvDateRanges;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayReportDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayReportDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachment is left to the branch below.
    View root = inflater.inflate(R.layout.lay_report_date_filter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayReportDateFilterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked first, so rvDateRanges is the id reported if both children are missing.
      id = R.id.rvDateRanges;
      RecyclerView rvDateRanges = ViewBindings.findChildViewById(rootView, id);
      if (rvDateRanges == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning the found view to Toolbar throws ClassCastException if the view with this id has
      // another class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a LinearLayout.
      return new LayReportDateFilterBinding((LinearLayout) rootView, rvDateRanges, toolbar);
    }
    // getResourceName gives the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
