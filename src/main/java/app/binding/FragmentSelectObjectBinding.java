/*
 * Holds the fragment_select_object root LinearLayout and three ReportDetailTextView children, one
 * each for the expiredVehicleView, soonToExpireVehicleView and sufficientVehicleView ids. inflate
 * produces the tree and bind fills the holder, checking the three ids in that order. On the first
 * missing id, bind throws a NullPointerException carrying that id's name. The fields are final and
 * set only in the private constructor, so a binding never changes which views it points to.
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
 * Binds fragment_select_object: the counts of the objects chosen from each validity group.
 */
public final class FragmentSelectObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailTextView expiredVehicleView;

  @NonNull
  public final ReportDetailTextView soonToExpireVehicleView;

  @NonNull
  public final ReportDetailTextView sufficientVehicleView;

  private FragmentSelectObjectBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailTextView expiredVehicleView, @NonNull ReportDetailTextView soonToExpireVehicleView, @NonNull ReportDetailTextView sufficientVehicleView) {
    this.rootView = rootView;
    this.expiredVehicleView = expiredVehicleView;
    this.soonToExpireVehicleView = soonToExpireVehicleView;
    this.sufficientVehicleView = sufficientVehicleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. Attaching is a separate step, so bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_select_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectObjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expiredVehicleView;
      // If the view at this id is not a ReportDetailTextView, the cast implied by the generic
      // lookup throws ClassCastException before the null check.
      ReportDetailTextView expiredVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (expiredVehicleView == null) {
        break missingId;
      }

      id = R.id.soonToExpireVehicleView;
      ReportDetailTextView soonToExpireVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (soonToExpireVehicleView == null) {
        break missingId;
      }

      id = R.id.sufficientVehicleView;
      ReportDetailTextView sufficientVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (sufficientVehicleView == null) {
        break missingId;
      }

      return new FragmentSelectObjectBinding((LinearLayout) rootView, expiredVehicleView, soonToExpireVehicleView, sufficientVehicleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
