/*
 * Holds typed references to a RecyclerView and a text view under a LinearLayout root. inflate
 * inflates the layout and hands the root to bind, and bind looks up both children by id, throwing
 * with the missing id's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_widget_list, a vehicle tooltip's list card.
 */
public final class LayTooltipWidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both the list and the no-data text are always bound; which of them shows is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvWidgets;

  @NonNull
  public final AppCompatTextView tvNoData;

  private LayTooltipWidgetListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWidgets, @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.rvWidgets = rvWidgets;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attachToParent true requires a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_tooltip_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipWidgetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvWidgets is looked up before tvNoData, so if both are missing the exception names
      // rvWidgets.
      id = R.id.rvWidgets;
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new LayTooltipWidgetListBinding((LinearLayout) rootView, rvWidgets, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
