/*
 * Binds a layout whose root is a LinearLayout to six required children: four TextViews, an inner
 * LinearLayout and a RecyclerView. inflate creates the tree and passes it to bind, which looks
 * each one up in declaration order. The private constructor runs only once all six are found;
 * otherwise a NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_tpms: the axle list and the chosen tyre's pressure, temperature and battery, with a hint until a tyre is chosen.
 */
public final class ActivityTpmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a TextView, so any other view class under this id throws ClassCastException in
   * bind rather than the missing-view error.
   */
  @NonNull
  public final TextView panelTyreHint;

  @NonNull
  public final LinearLayout panelTyreDetail;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final RecyclerView rvTpms;

  /**
   * tvPressure, tvTemperature and tvBattery share the TextView type with panelTyreHint, so only
   * the argument order in bind keeps each reference on its own view.
   */
  private ActivityTpmsBinding(@NonNull LinearLayout rootView, @NonNull TextView panelTyreHint, @NonNull LinearLayout panelTyreDetail, @NonNull TextView tvPressure, @NonNull TextView tvTemperature, @NonNull TextView tvBattery, @NonNull RecyclerView rvTpms) {
    this.rootView = rootView;
    this.panelTyreHint = panelTyreHint;
    this.panelTyreDetail = panelTyreDetail;
    this.tvPressure = tvPressure;
    this.tvTemperature = tvTemperature;
    this.tvBattery = tvBattery;
    this.rvTpms = rvTpms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTpmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTpmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the call return the inflated root; the explicit addView attaches it when
    // asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tpms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTpmsBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tvBattery missing, panelTyreHint, panelTyreDetail, tvPressure and
    // tvTemperature are found and id stays R.id.tvBattery at the break. rvTpms is then skipped,
    // and the message names tvBattery.
    missingId: {
      id = R.id.panelTyreHint;
      TextView panelTyreHint = ViewBindings.findChildViewById(rootView, id);
      if (panelTyreHint == null) {
        break missingId;
      }

      id = R.id.panelTyreDetail;
      LinearLayout panelTyreDetail = ViewBindings.findChildViewById(rootView, id);
      if (panelTyreDetail == null) {
        break missingId;
      }

      id = R.id.tvPressure;
      TextView tvPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.rvTpms;
      RecyclerView rvTpms = ViewBindings.findChildViewById(rootView, id);
      if (rvTpms == null) {
        break missingId;
      }

      return new ActivityTpmsBinding((LinearLayout) rootView, panelTyreHint, panelTyreDetail, tvPressure, tvTemperature, tvBattery, rvTpms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
