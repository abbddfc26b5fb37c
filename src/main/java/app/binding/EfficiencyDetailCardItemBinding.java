/*
 * Binds the efficiency detail card item layout, lay_object_efficiency_detail_card_item, to six
 * text views. inflate creates the view tree and hands its root to bind, which checks eight child
 * ids in a fixed order. The card and the start date-time layout must exist, but they are not kept
 * as fields. If any id is missing, bind throws a NullPointerException that names the first absent
 * id in check order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class EfficiencyDetailCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView efficiency;

  @NonNull
  public final AppCompatTextView idle;

  @NonNull
  public final AppCompatTextView running;

  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final AppCompatTextView stop;

  @NonNull
  public final AppCompatTextView timeDuration;

  /**
   * Receives every view that bind located, but keeps only the root and the six text views.
   */
  private EfficiencyDetailCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView analogCard, @NonNull ConstraintLayout startDateTimeLayout,
      @NonNull AppCompatTextView efficiency, @NonNull AppCompatTextView idle,
      @NonNull AppCompatTextView running, @NonNull AppCompatTextView startDate,
      @NonNull AppCompatTextView stop, @NonNull AppCompatTextView timeDuration) {
    this.rootView = rootView;
    this.efficiency = efficiency;
    this.idle = idle;
    this.running = running;
    this.startDate = startDate;
    this.stop = stop;
    this.timeDuration = timeDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EfficiencyDetailCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so the inflater returns the item
    // root rather than parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.lay_object_efficiency_detail_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EfficiencyDetailCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from cvAnalogCard through tvTimeDuration. For example, if tvIdle is absent,
    // the first three checks pass, id is left as R.id.tvIdle, and the message ends with
    // :id/tvIdle.
    missingId: {
      id = R.id.cvAnalogCard;
      CardView analogCard = ViewBindings.findChildViewById(rootView, id);
      if (analogCard == null) {
        break missingId;
      }

      id = R.id.layStartDateTime;
      ConstraintLayout startDateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeLayout == null) {
        break missingId;
      }

      id = R.id.tvEfficiency;
      AppCompatTextView efficiency = ViewBindings.findChildViewById(rootView, id);
      if (efficiency == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      AppCompatTextView idle = ViewBindings.findChildViewById(rootView, id);
      if (idle == null) {
        break missingId;
      }

      id = R.id.tvRunning;
      AppCompatTextView running = ViewBindings.findChildViewById(rootView, id);
      if (running == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AppCompatTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.tvStop;
      AppCompatTextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tvTimeDuration;
      AppCompatTextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new EfficiencyDetailCardItemBinding((ConstraintLayout) rootView, analogCard,
          startDateTimeLayout, efficiency, idle, running, startDate, stop, timeDuration);
    }
    // getResourceName yields the package:type/entry form, so the message gives the full resource
    // name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
