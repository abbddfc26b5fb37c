/*
 * Holds the two lists of the fault code detail screen: inflate builds the layout and hands its
 * root to bind, which finds both lists and fails with a NullPointerException naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds activity_dtc_error_detail: the symptoms and causes of a fault code.
 */
public final class ActivityDtcErrorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSymptoms;

  @NonNull
  public final RecyclerView rvCauses;

  /**
   * Private, so instances come only from bind after both lists were found.
   */
  private ActivityDtcErrorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSymptoms,
      @NonNull RecyclerView rvCauses) {
    this.rootView = rootView;
    this.rvSymptoms = rvSymptoms;
    this.rvCauses = rvCauses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtcErrorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtcErrorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent, when given, only supplies LayoutParams; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dtc_error_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtcErrorDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rvSymptoms;
      // The explicit cast states the expected class; a view of another class under this ID throws
      // ClassCastException rather than counting as missing.
      RecyclerView rvSymptoms = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSymptoms == null) {
        break missingId;
      }

      id = R.id.rvCauses;
      RecyclerView rvCauses = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCauses == null) {
        break missingId;
      }

      return new ActivityDtcErrorDetailBinding((LinearLayout) rootView, rvSymptoms, rvCauses);
    }
    // Example: if rvSymptoms exists but rvCauses does not, id holds R.id.rvCauses here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
