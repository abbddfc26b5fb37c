/*
 * Holds the two ReportDetailTextView rows of a condition form under a LinearLayout root. inflate
 * creates the layout, and bind resolves both rows by id, throwing with the resource name of the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds fragment_condition: one condition of a scheduled command: what it is for and, for the geofence conditions, the geofence area
 */
public final class FragmentConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailTextView tvConditionFor;

  @NonNull
  public final ReportDetailTextView tvGeofenceArea;

  /**
   * Private; only bind calls it, after both rows were found.
   */
  private FragmentConditionBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailTextView tvConditionFor, @NonNull ReportDetailTextView tvGeofenceArea) {
    this.rootView = rootView;
    this.tvConditionFor = tvConditionFor;
    this.tvGeofenceArea = tvGeofenceArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; addView attaches it
    // afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConditionBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the code after the block can name it.
    int id;
    missingId: {
      id = R.id.tvConditionFor;
      ReportDetailTextView tvConditionFor = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionFor == null) {
        break missingId;
      }

      // bind requires this row too. The layout must include tvGeofenceArea even where no geofence
      // applies, or bind throws.
      id = R.id.tvGeofenceArea;
      ReportDetailTextView tvGeofenceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentConditionBinding((LinearLayout) rootView, tvConditionFor, tvGeofenceArea);
    }
    // Reached only by a break, so id is the row that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
