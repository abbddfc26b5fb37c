/*
 * Gives typed access to fragment_reminder_vehicle_list's root LinearLayout and three required
 * children: the addNewVehicle view, the rvVehicleList RecyclerView and the tvNoVehicle TextView.
 * inflate inflates the layout and passes the tree to bind, which checks the children in that order
 * and throws on the first one missing. The binding only holds references; filling the list or
 * showing the empty text is left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;

import com.welratec.manager.R;

/**
 * Binds fragment_reminder_vehicle_list: the vehicles of a reminder rule, with the add button and the empty-state text.
 */
public final class FragmentReminderVehicleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget with this id passes bind without a cast failure.
   */
  @NonNull
  public final View addNewVehicle;

  @NonNull
  public final RecyclerView rvVehicleList;

  @NonNull
  public final TextView tvNoVehicle;

  private FragmentReminderVehicleListBinding(@NonNull LinearLayout rootView, @NonNull View addNewVehicle, @NonNull RecyclerView rvVehicleList, @NonNull TextView tvNoVehicle) {
    this.rootView = rootView;
    this.addNewVehicle = addNewVehicle;
    this.rvVehicleList = rvVehicleList;
    this.tvNoVehicle = tvNoVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reminder_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderVehicleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addNewVehicle;
      View addNewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (addNewVehicle == null) {
        break missingId;
      }

      id = R.id.rvVehicleList;
      RecyclerView rvVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleList == null) {
        break missingId;
      }

      id = R.id.tvNoVehicle;
      TextView tvNoVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVehicle == null) {
        break missingId;
      }

      return new FragmentReminderVehicleListBinding((LinearLayout) rootView, addNewVehicle, rvVehicleList, tvNoVehicle);
    }
    // Reached only through a break, with id set to the first of addNewVehicle, rvVehicleList and
    // tvNoVehicle that was not found. For example, a missing rvVehicleList is reported even if
    // tvNoVehicle is also absent, because tvNoVehicle was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
