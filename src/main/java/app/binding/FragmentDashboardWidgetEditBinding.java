/*
 * Connects the dashboard widget-edit layout to typed views. bind requires three children under a
 * LinearLayout root, checked in order: panelArrangeWidget, rvWidgetData, tvArrangeWidget. inflate
 * builds R.layout.fragment_dashboard_widget_edit and then calls bind. The label view must exist
 * but is not kept as a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;

public final class FragmentDashboardWidgetEditBinding implements ViewBinding {
  private final LinearLayout root;

  public final RelativeLayout panelArrangeWidget;

  public final RecyclerView rvWidgetData;

  /**
   * tvArrangeWidget arrives here only to be dropped; the panel and the recycler view are the only
   * children stored.
   */
  private FragmentDashboardWidgetEditBinding(LinearLayout root, RelativeLayout panelArrangeWidget,
      RecyclerView rvWidgetData, DashboardLabelTextView tvArrangeWidget) {
    this.root = root;
    this.panelArrangeWidget = panelArrangeWidget;
    this.rvWidgetData = rvWidgetData;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentDashboardWidgetEditBinding bind(View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.panelArrangeWidget;
      RelativeLayout panelArrangeWidget = ViewBindings.findChildViewById(rootView, id);
      if (panelArrangeWidget == null) {
        break missingId;
      }

      id = R.id.rvWidgetData;
      RecyclerView rvWidgetData = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgetData == null) {
        break missingId;
      }

      id = R.id.tvArrangeWidget;
      DashboardLabelTextView tvArrangeWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvArrangeWidget == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after all three
      // lookups have already passed.
      return new FragmentDashboardWidgetEditBinding((LinearLayout) rootView, panelArrangeWidget,
          rvWidgetData, tvArrangeWidget);
    }
    // With both the panel and the recycler view missing, the panel's id is the one reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentDashboardWidgetEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below so the return value is the inflated root; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_widget_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
