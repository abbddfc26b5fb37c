/*
 * Gives typed access to the lay_talmerel_card_item views: a vehicle number and total idle count
 * and time, and a block for the longest idle with its time, address and time range. These sit
 * inside the ConstraintSummery and layTalmeRel containers. bind searches for nine ids in field
 * order and, on the first one absent, throws a NullPointerException carrying that id's resource
 * name. inflate builds the view without attaching and passes it through bind, so both paths fail
 * alike.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/** Binds lay_talmerel_card_item. */
public final class TalmeRelCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the id's spelling and capital first letter; it is a child ConstraintLayout,
   * separate from the private rootView of the same class.
   */
  @NonNull
  public final ConstraintLayout ConstraintSummery;

  @NonNull
  public final LinearLayout layTalmeRel;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvTotalIdles;

  @NonNull
  public final TextView tvTotalIdleTime;

  /**
   * layMaxIdleDetail is the container; tvMaxIdleTime, tvMaxIdleAddress and tvMaxIdleTimeRange are
   * looked up from rootView, not from inside it.
   */
  @NonNull
  public final LinearLayout layMaxIdleDetail;

  @NonNull
  public final TextView tvMaxIdleTime;

  @NonNull
  public final TextView tvMaxIdleAddress;

  @NonNull
  public final TextView tvMaxIdleTimeRange;

  private TalmeRelCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ConstraintSummery, @NonNull LinearLayout layTalmeRel, @NonNull TextView tvVehicleNo, @NonNull TextView tvTotalIdles, @NonNull TextView tvTotalIdleTime, @NonNull LinearLayout layMaxIdleDetail, @NonNull TextView tvMaxIdleTime, @NonNull TextView tvMaxIdleAddress, @NonNull TextView tvMaxIdleTimeRange) {
    this.rootView = rootView;
    this.ConstraintSummery = ConstraintSummery;
    this.layTalmeRel = layTalmeRel;
    this.tvVehicleNo = tvVehicleNo;
    this.tvTotalIdles = tvTotalIdles;
    this.tvTotalIdleTime = tvTotalIdleTime;
    this.layMaxIdleDetail = layMaxIdleDetail;
    this.tvMaxIdleTime = tvMaxIdleTime;
    this.tvMaxIdleAddress = tvMaxIdleAddress;
    this.tvMaxIdleTimeRange = tvMaxIdleTimeRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalmeRelCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalmeRelCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the ConstraintLayout root; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.lay_talmerel_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalmeRelCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ConstraintSummery;
      // findChildViewById is generic, so the result is cast to ConstraintLayout on assignment; a
      // view of another class here throws ClassCastException rather than reaching the missing-id
      // path.
      ConstraintLayout ConstraintSummery = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintSummery == null) {
        break missingId;
      }

      id = R.id.layTalmeRel;
      LinearLayout layTalmeRel = ViewBindings.findChildViewById(rootView, id);
      if (layTalmeRel == null) {
        break missingId;
      }

      id = R.id.tvVehicleNo;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.tvTotalIdles;
      TextView tvTotalIdles = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIdles == null) {
        break missingId;
      }

      id = R.id.tvTotalIdleTime;
      TextView tvTotalIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIdleTime == null) {
        break missingId;
      }

      id = R.id.layMaxIdleDetail;
      LinearLayout layMaxIdleDetail = ViewBindings.findChildViewById(rootView, id);
      if (layMaxIdleDetail == null) {
        break missingId;
      }

      id = R.id.tvMaxIdleTime;
      TextView tvMaxIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxIdleTime == null) {
        break missingId;
      }

      id = R.id.tvMaxIdleAddress;
      TextView tvMaxIdleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxIdleAddress == null) {
        break missingId;
      }

      id = R.id.tvMaxIdleTimeRange;
      TextView tvMaxIdleTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxIdleTimeRange == null) {
        break missingId;
      }

      // Constructed only when all nine lookups succeed, and only if the root is itself a
      // ConstraintLayout.
      return new TalmeRelCardItemBinding((ConstraintLayout) rootView, ConstraintSummery, layTalmeRel, tvVehicleNo, tvTotalIdles, tvTotalIdleTime, layMaxIdleDetail, tvMaxIdleTime, tvMaxIdleAddress, tvMaxIdleTimeRange);
    }
    // id holds the first absent id; for a layout lacking both tvTotalIdles and tvMaxIdleTime, the
    // lookups stop at tvTotalIdles, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
