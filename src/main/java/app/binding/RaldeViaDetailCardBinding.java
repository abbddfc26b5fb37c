/*
 * Gives typed access to the views of R.layout.lay_todays_job_detail_card_item, whose root is a
 * ConstraintLayout. inflate produces the hierarchy and delegates to bind. bind resolves
 * twenty-four child ids in a fixed order and then calls the private constructor with all of them.
 * A binding is built only when every id resolves; the first one missing ends the lookup and raises
 * NullPointerException with its resource name. Twelve of the resolved views are exposed as public
 * final fields beside the root, so callers reach them without their own findViewById calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class RaldeViaDetailCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a child found by id below the root, not the root itself, so constraintCard and
     * getRoot return two different ConstraintLayout objects.
     */
    @NonNull
    public final ConstraintLayout constraintCard;

    @NonNull
    public final AppCompatImageView ivMap;

    @NonNull
    public final LinearLayout map;

    /**
     * Declared as plain TextView, so only TextView methods are available on it without a cast,
     * unlike the AppCompatTextView fields such as tvAddress.
     */
    @NonNull
    public final TextView tvActualArrivalTime;

    @NonNull
    public final TextView tvActualDepartureTime;

    @NonNull
    public final TextView tvActualHaltTime;

    @NonNull
    public final AppCompatTextView tvAddress;

    @NonNull
    public final AppCompatTextView tvCheckPointName;

    @NonNull
    public final TextView tvPlannedArrivalTime;

    @NonNull
    public final TextView tvPlannedHaltTime;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final AppCompatTextView tvVehicleNumber;

    /**
     * Parameters must stay in the same order as the arguments in bind. Many of them share the type
     * TextView, so swapping two would still compile but would bind the wrong views.
     */
    private RaldeViaDetailCardBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout constraintCard, @NonNull CardView cvJob,
                                       @NonNull ImageView ivArrival, @NonNull ImageView ivHalt,
                                       @NonNull AppCompatImageView ivMap, @NonNull ConstraintLayout layJobDetail,
                                       @NonNull LinearLayout map, @NonNull TextView tvActualArrival,
                                       @NonNull TextView tvActualArrivalTime, @NonNull TextView tvActualDeparted,
                                       @NonNull TextView tvActualDepartureTime, @NonNull TextView tvActualHalt,
                                       @NonNull TextView tvActualHaltTime, @NonNull AppCompatTextView tvAddress,
                                       @NonNull AppCompatTextView tvCheckPointName, @NonNull TextView tvHaltTime,
                                       @NonNull TextView tvPlannedArrival, @NonNull TextView tvPlannedArrivalTime,
                                       @NonNull TextView tvPlannedHalt, @NonNull TextView tvPlannedHaltTime,
                                       @NonNull TextView tvStatus, @NonNull AppCompatTextView tvVehicleNumber,
                                       @NonNull View viewBottomDivider, @NonNull View viewVerticalDivider) {
        // Only stores references and does not touch the views, so creating a binding has no
        // visible effect on the hierarchy.
        this.rootView = rootView;
        this.constraintCard = constraintCard;
        this.ivMap = ivMap;
        this.map = map;
        this.tvActualArrivalTime = tvActualArrivalTime;
        this.tvActualDepartureTime = tvActualDepartureTime;
        this.tvActualHaltTime = tvActualHaltTime;
        this.tvAddress = tvAddress;
        this.tvCheckPointName = tvCheckPointName;
        this.tvPlannedArrivalTime = tvPlannedArrivalTime;
        this.tvPlannedHaltTime = tvPlannedHaltTime;
        this.tvStatus = tvStatus;
        this.tvVehicleNumber = tvVehicleNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view that was inflated or passed to bind.
        return rootView;
    }

    @NonNull
    public static RaldeViaDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates with attach set to false so the card's own root comes back and can be handed to
        // bind.
        View root = inflater.inflate(R.layout.lay_todays_job_detail_card_item, parent, false);
        // attachToParent true requires a non-null parent. addView with no index places the card
        // after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static RaldeViaDetailCardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor. id is set before each
        // lookup, so after a break it names the first missing view.
        missingId: {
        // Lookup order decides which id is reported when several are missing: constraintCard is
        // checked first and viewVerticalDivider last. With both tvStatus and tvAddress absent, for
        // example, only tvAddress is reported.
        id = R.id.constraintCard;
        ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
        if (constraintCard == null) {
            break missingId;
        }

        id = R.id.cvJob;
        CardView cvJob = ViewBindings.findChildViewById(rootView, id);
        if (cvJob == null) {
            break missingId;
        }

        id = R.id.ivArrival;
        ImageView ivArrival = ViewBindings.findChildViewById(rootView, id);
        if (ivArrival == null) {
            break missingId;
        }

        id = R.id.ivHalt;
        ImageView ivHalt = ViewBindings.findChildViewById(rootView, id);
        if (ivHalt == null) {
            break missingId;
        }

        id = R.id.ivMap;
        AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
        if (ivMap == null) {
            break missingId;
        }

        id = R.id.layJobDetail;
        ConstraintLayout layJobDetail = ViewBindings.findChildViewById(rootView, id);
        if (layJobDetail == null) {
            break missingId;
        }

        id = R.id.map;
        LinearLayout map = ViewBindings.findChildViewById(rootView, id);
        if (map == null) {
            break missingId;
        }

        // tvActualArrival and tvActualArrivalTime are separate lookups, so a missing
        // tvActualArrival stops the bind even though only tvActualArrivalTime is kept as a field.
        id = R.id.tvActualArrival;
        TextView tvActualArrival = ViewBindings.findChildViewById(rootView, id);
        if (tvActualArrival == null) {
            break missingId;
        }

        id = R.id.tvActualArrivalTime;
        TextView tvActualArrivalTime = ViewBindings.findChildViewById(rootView, id);
        if (tvActualArrivalTime == null) {
            break missingId;
        }

        id = R.id.tvActualDeparted;
        TextView tvActualDeparted = ViewBindings.findChildViewById(rootView, id);
        if (tvActualDeparted == null) {
            break missingId;
        }

        id = R.id.tvActualDepartureTime;
        TextView tvActualDepartureTime = ViewBindings.findChildViewById(rootView, id);
        if (tvActualDepartureTime == null) {
            break missingId;
        }

        id = R.id.tvActualHalt;
        TextView tvActualHalt = ViewBindings.findChildViewById(rootView, id);
        if (tvActualHalt == null) {
            break missingId;
        }

        id = R.id.tvActualHaltTime;
        TextView tvActualHaltTime = ViewBindings.findChildViewById(rootView, id);
        if (tvActualHaltTime == null) {
            break missingId;
        }

        id = R.id.tvAddress;
        AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvAddress == null) {
            break missingId;
        }

        id = R.id.tvCheckPointName;
        AppCompatTextView tvCheckPointName = ViewBindings.findChildViewById(rootView, id);
        if (tvCheckPointName == null) {
            break missingId;
        }

        id = R.id.tvHaltTime;
        TextView tvHaltTime = ViewBindings.findChildViewById(rootView, id);
        if (tvHaltTime == null) {
            break missingId;
        }

        // The planned arrival and halt views are checked in pairs, the same way as the actual ones
        // above, and each view in a pair must exist on its own.
        id = R.id.tvPlannedArrival;
        TextView tvPlannedArrival = ViewBindings.findChildViewById(rootView, id);
        if (tvPlannedArrival == null) {
            break missingId;
        }

        id = R.id.tvPlannedArrivalTime;
        TextView tvPlannedArrivalTime = ViewBindings.findChildViewById(rootView, id);
        if (tvPlannedArrivalTime == null) {
            break missingId;
        }

        id = R.id.tvPlannedHalt;
        TextView tvPlannedHalt = ViewBindings.findChildViewById(rootView, id);
        if (tvPlannedHalt == null) {
            break missingId;
        }

        id = R.id.tvPlannedHaltTime;
        TextView tvPlannedHaltTime = ViewBindings.findChildViewById(rootView, id);
        if (tvPlannedHaltTime == null) {
            break missingId;
        }

        id = R.id.tvStatus;
        TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) {
            break missingId;
        }

        id = R.id.tvVehicleNumber;
        AppCompatTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvVehicleNumber == null) {
            break missingId;
        }

        // Both dividers are typed as plain View, so any view class with these ids passes.
        id = R.id.viewBottomDivider;
        View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomDivider == null) {
            break missingId;
        }

        id = R.id.viewVerticalDivider;
        View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewVerticalDivider == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException. The
        // arguments follow the constructor's parameter order exactly.
        return new RaldeViaDetailCardBinding((ConstraintLayout) rootView, constraintCard,
                cvJob, ivArrival, ivHalt, ivMap, layJobDetail, map, tvActualArrival, tvActualArrivalTime,
                tvActualDeparted, tvActualDepartureTime, tvActualHalt, tvActualHaltTime, tvAddress,
                tvCheckPointName, tvHaltTime, tvPlannedArrival, tvPlannedArrivalTime, tvPlannedHalt,
                tvPlannedHaltTime, tvStatus, tvVehicleNumber, viewBottomDivider, viewVerticalDivider);
        }

        // Example: if tvHaltTime is missing, the message ends with the resource name
        // package:id/tvHaltTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
