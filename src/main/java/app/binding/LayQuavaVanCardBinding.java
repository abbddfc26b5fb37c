/*
 * Binds a card layout with ten text views for a vehicle's number, driver, distances, times and
 * counts. inflate loads the resource lay_ac_summary_card and hands the tree to bind. bind looks up
 * fourteen required children by id, throws on the first absent one and passes them, with the cast
 * root, to the private constructor. The constructor keeps the root and the ten text views, while
 * the card, arrow, name container and divider only have to exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Type-safe ViewBinding for lay_ac_summary_card.
 */
public final class LayQuavaVanCardBinding implements ViewBinding {
    
    /**
     * The card's top view. bind casts rootView to ConstraintLayout, so the layout's root must have
     * that type.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * Each field holds the text view whose id swaps the Text suffix for a tv prefix; for example,
     * distanceText is tvDistance and vehicleNumberText is tvVehicleNumber.
     */
    @NonNull
    public final AppCompatTextView distanceText;
    @NonNull
    public final AppCompatTextView driverText;
    @NonNull
    public final AppCompatTextView idleText;
    /**
     * noOfOffTimesText and noOfTimesText hold tvNoOfOffTimes and tvNoOfTimes; the names differ by
     * one word, so check which one a change targets.
     */
    @NonNull
    public final AppCompatTextView noOfOffTimesText;
    @NonNull
    public final AppCompatTextView noOfTimesText;
    @NonNull
    public final AppCompatTextView offDistanceText;
    @NonNull
    public final AppCompatTextView offTimeText;
    @NonNull
    public final AppCompatTextView onTimeText;
    @NonNull
    public final AppCompatTextView runningText;
    @NonNull
    public final AppCompatTextView vehicleNumberText;

    /**
     * Ten parameters share the type AppCompatTextView, so the compiler cannot catch a swapped
     * argument in bind's call; this order must match the order bind passes.
     */
    private LayQuavaVanCardBinding(@NonNull ConstraintLayout root, @NonNull CardView cvTripCard,
            @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout layVehicleName,
            @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvDriver,
            @NonNull AppCompatTextView tvIdle, @NonNull AppCompatTextView tvNoOfOffTimes,
            @NonNull AppCompatTextView tvNoOfTimes, @NonNull AppCompatTextView tvOffDistance,
            @NonNull AppCompatTextView tvOffTime, @NonNull AppCompatTextView tvOnTime,
            @NonNull AppCompatTextView tvRunning, @NonNull AppCompatTextView tvVehicleNumber,
            @NonNull View viewBottomDivider) {
        this.root = root;
        this.distanceText = tvDistance;
        this.driverText = tvDriver;
        this.idleText = tvIdle;
        this.noOfOffTimesText = tvNoOfOffTimes;
        this.noOfTimesText = tvNoOfTimes;
        this.offDistanceText = tvOffDistance;
        this.offTimeText = tvOffTime;
        this.onTimeText = tvOnTime;
        this.runningText = tvRunning;
        this.vehicleNumberText = tvVehicleNumber;
    }

    @NonNull
    public static LayQuavaVanCardBinding bind(@NonNull View rootView) {
        int id;
        // cvTripCard is the first lookup; the layout needs a CardView under this id even though no
        // field exposes it.
        id = R.id.cvTripCard;
        CardView cvTripCard = ViewBindings.findChildViewById(rootView, id);
        if (cvTripCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivArrow;
        AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layVehicleName;
        ConstraintLayout layVehicleName = ViewBindings.findChildViewById(rootView, id);
        if (layVehicleName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDistance;
        AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
        if (tvDistance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDriver;
        AppCompatTextView tvDriver = ViewBindings.findChildViewById(rootView, id);
        if (tvDriver == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvIdle;
        AppCompatTextView tvIdle = ViewBindings.findChildViewById(rootView, id);
        if (tvIdle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvNoOfOffTimes;
        AppCompatTextView tvNoOfOffTimes = ViewBindings.findChildViewById(rootView, id);
        if (tvNoOfOffTimes == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvNoOfTimes;
        AppCompatTextView tvNoOfTimes = ViewBindings.findChildViewById(rootView, id);
        if (tvNoOfTimes == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvOffDistance;
        AppCompatTextView tvOffDistance = ViewBindings.findChildViewById(rootView, id);
        if (tvOffDistance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvOffTime;
        AppCompatTextView tvOffTime = ViewBindings.findChildViewById(rootView, id);
        if (tvOffTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvOnTime;
        AppCompatTextView tvOnTime = ViewBindings.findChildViewById(rootView, id);
        if (tvOnTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvRunning;
        AppCompatTextView tvRunning = ViewBindings.findChildViewById(rootView, id);
        if (tvRunning == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvVehicleNumber;
        AppCompatTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvVehicleNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // viewBottomDivider is the last required view, and any View type satisfies this lookup.
        id = R.id.viewBottomDivider;
        View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Arguments follow the constructor's order one for one. The text views run alphabetically
        // by id, from tvDistance to tvVehicleNumber, which makes a swap easier to spot.
        return new LayQuavaVanCardBinding((ConstraintLayout) rootView, cvTripCard, ivArrow,
            layVehicleName, tvDistance, tvDriver, tvIdle, tvNoOfOffTimes, tvNoOfTimes,
            tvOffDistance, tvOffTime, tvOnTime, tvRunning, tvVehicleNumber,
            viewBottomDivider);
    }

    @NonNull
    public static LayQuavaVanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource inflated is lay_ac_summary_card, and bind then requires all fourteen ids
        // inside that layout.
        View root = inflater.inflate(R.layout.lay_ac_summary_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
