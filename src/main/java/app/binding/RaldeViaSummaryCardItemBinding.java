/*
 * Holds typed references to the views of the lay_todays_job_summary_card_item layout, so callers
 * can fill the card without repeating id lookups. inflate builds the view tree from that layout
 * and hands its root to bind. bind can also be called on its own, with a tree that was inflated
 * elsewhere. bind resolves forty children by id in a fixed order and throws at the first one that
 * is absent; otherwise it passes them all to the private constructor. Only the root, the seek bar
 * and fifteen text views are kept; the other children are checked for presence and then dropped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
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

/**
 * Instances come only from bind, because the constructor is private, so every stored view has
 * already passed bind's lookup before any caller can reach it.
 */
public final class RaldeViaSummaryCardItemBinding implements ViewBinding {
    /**
     * Set from the view handed to bind after a cast to ConstraintLayout; a root of any other type
     * fails that cast with ClassCastException before any instance exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the child whose layout id is seekBar2, not seekBar, so renaming the field or the
     * id also means changing the lookup in bind.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final AppCompatTextView tvActualRunning;

    @NonNull
    public final AppCompatTextView tvActualStop;

    @NonNull
    public final AppCompatTextView tvCompletedPercent;

    @NonNull
    public final AppCompatTextView tvDelayValue;

    /**
     * Declared as plain TextView, like tvDistanceCOmpleted and tvEarlyValue, while the other text
     * fields are AppCompatTextView. The cast in bind only needs the layout's view to be a TextView
     * or a subclass of it.
     */
    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvDistanceCOmpleted;

    @NonNull
    public final AppCompatTextView tvDriver;

    @NonNull
    public final TextView tvEarlyValue;

    @NonNull
    public final AppCompatTextView tvMissedValue;

    @NonNull
    public final AppCompatTextView tvOnTimeValue;

    @NonNull
    public final AppCompatTextView tvRunning;

    @NonNull
    public final AppCompatTextView tvStatus;

    @NonNull
    public final AppCompatTextView tvStop;

    @NonNull
    public final AppCompatTextView tvTotalValue;

    @NonNull
    public final AppCompatTextView tvVisitedValue;

    /**
     * Receives every child that bind found, in bind's lookup order, but assigns only those exposed
     * as fields; the containers, images, dividers and labels without a field are not referenced
     * after this call. Adding a field means adding its assignment here and keeping bind's argument
     * list in step.
     */
    private RaldeViaSummaryCardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View centreDivider, @NonNull ConstraintLayout clMissed,
            @NonNull ConstraintLayout clTotal, @NonNull ConstraintLayout clVisited,
            @NonNull CardView cvJobSummary, @NonNull ImageView imageView,
            @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivDownArrow,
            @NonNull ImageView ivRoad, @NonNull ConstraintLayout layVehicleName,
            @NonNull SeekBar seekBar, @NonNull AppCompatTextView tvActual,
            @NonNull AppCompatTextView tvActualRunning, @NonNull AppCompatTextView tvActualStop,
            @NonNull AppCompatTextView tvCompleted, @NonNull AppCompatTextView tvCompletedPercent,
            @NonNull AppCompatTextView tvDelay, @NonNull AppCompatTextView tvDelayValue,
            @NonNull TextView tvDistance, @NonNull TextView tvDistanceCOmpleted,
            @NonNull AppCompatTextView tvDriver, @NonNull TextView tvEarly, @NonNull TextView tvEarlyValue,
            @NonNull AppCompatTextView tvEstimated, @NonNull AppCompatTextView tvMissed,
            @NonNull AppCompatTextView tvMissedValue, @NonNull AppCompatTextView tvOnTime,
            @NonNull AppCompatTextView tvOnTimeValue, @NonNull AppCompatTextView tvRunning,
            @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvStop,
            @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvTotalValue,
            @NonNull AppCompatTextView tvVisited, @NonNull AppCompatTextView tvVisitedValue,
            @NonNull View view8, @NonNull View view9, @NonNull View viewBottomDivider,
            @NonNull View viewVerticalDivider, @NonNull View viewVerticalDivider2) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.tvActualRunning = tvActualRunning;
        this.tvActualStop = tvActualStop;
        this.tvCompletedPercent = tvCompletedPercent;
        this.tvDelayValue = tvDelayValue;
        this.tvDistance = tvDistance;
        this.tvDistanceCOmpleted = tvDistanceCOmpleted;
        this.tvDriver = tvDriver;
        this.tvEarlyValue = tvEarlyValue;
        this.tvMissedValue = tvMissedValue;
        this.tvOnTimeValue = tvOnTimeValue;
        this.tvRunning = tvRunning;
        this.tvStatus = tvStatus;
        this.tvStop = tvStop;
        this.tvTotalValue = tvTotalValue;
        this.tvVisitedValue = tvVisitedValue;
    }

    /**
     * Returns the covariant ConstraintLayout type that ViewBinding allows, so callers can use
     * layout methods on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the inflater can still use
     * the parent to build layout params for the root; attaching is done afterwards by addView.
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static RaldeViaSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lay_todays_job_summary_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ConstraintLayout holding these ids, not only one made by
     * inflate. Nothing is cached: each call repeats all forty lookups and returns a new binding.
     */
    @NonNull
    public static RaldeViaSummaryCardItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The block can only end normally through the return at its end, and each failed check
        // leaves it by break. The code after the block therefore runs only on failure, with id
        // still holding the value of the lookup that failed.
        missingId: {
            id = R.id.centreDivider;
            // Plain View lookups need no cast. The typed lookups below do cast, and a child with
            // the right id but an incompatible class throws ClassCastException instead of the
            // missing-view error.
            View centreDivider = ViewBindings.findChildViewById(rootView, id);
            if (centreDivider == null) {
                break missingId;
            }

            id = R.id.clMissed;
            ConstraintLayout clMissed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMissed == null) {
                break missingId;
            }

            id = R.id.clTotal;
            ConstraintLayout clTotal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTotal == null) {
                break missingId;
            }

            id = R.id.clVisited;
            ConstraintLayout clVisited = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVisited == null) {
                break missingId;
            }

            id = R.id.cvJobSummary;
            CardView cvJobSummary = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvJobSummary == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivDownArrow;
            AppCompatImageView ivDownArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownArrow == null) {
                break missingId;
            }

            id = R.id.ivRoad;
            ImageView ivRoad = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRoad == null) {
                break missingId;
            }

            id = R.id.layVehicleName;
            ConstraintLayout layVehicleName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layVehicleName == null) {
                break missingId;
            }

            // If this child is absent, the message names seekBar2, the layout id, because that is
            // the value held in id when the break happens.
            id = R.id.seekBar2;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvActual;
            AppCompatTextView tvActual = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActual == null) {
                break missingId;
            }

            id = R.id.tvActualRunning;
            AppCompatTextView tvActualRunning = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActualRunning == null) {
                break missingId;
            }

            id = R.id.tvActualStop;
            AppCompatTextView tvActualStop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActualStop == null) {
                break missingId;
            }

            id = R.id.tvCompleted;
            AppCompatTextView tvCompleted = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCompleted == null) {
                break missingId;
            }

            id = R.id.tvCompletedPercent;
            AppCompatTextView tvCompletedPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCompletedPercent == null) {
                break missingId;
            }

            id = R.id.tvDelay;
            AppCompatTextView tvDelay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelay == null) {
                break missingId;
            }

            id = R.id.tvDelayValue;
            AppCompatTextView tvDelayValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelayValue == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvDistanceCOmpleted;
            TextView tvDistanceCOmpleted = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceCOmpleted == null) {
                break missingId;
            }

            id = R.id.tvDriver;
            AppCompatTextView tvDriver = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDriver == null) {
                break missingId;
            }

            id = R.id.tvEarly;
            TextView tvEarly = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEarly == null) {
                break missingId;
            }

            id = R.id.tvEarlyValue;
            TextView tvEarlyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEarlyValue == null) {
                break missingId;
            }

            id = R.id.tvEstimated;
            AppCompatTextView tvEstimated = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstimated == null) {
                break missingId;
            }

            id = R.id.tvMissed;
            AppCompatTextView tvMissed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMissed == null) {
                break missingId;
            }

            id = R.id.tvMissedValue;
            AppCompatTextView tvMissedValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMissedValue == null) {
                break missingId;
            }

            id = R.id.tvOnTime;
            AppCompatTextView tvOnTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOnTime == null) {
                break missingId;
            }

            id = R.id.tvOnTimeValue;
            AppCompatTextView tvOnTimeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOnTimeValue == null) {
                break missingId;
            }

            id = R.id.tvRunning;
            AppCompatTextView tvRunning = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRunning == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            AppCompatTextView tvStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvStop;
            AppCompatTextView tvStop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStop == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            AppCompatTextView tvTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvTotalValue;
            AppCompatTextView tvTotalValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalValue == null) {
                break missingId;
            }

            id = R.id.tvVisited;
            AppCompatTextView tvVisited = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVisited == null) {
                break missingId;
            }

            id = R.id.tvVisitedValue;
            AppCompatTextView tvVisitedValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVisitedValue == null) {
                break missingId;
            }

            // The last five lookups are plain Views that the constructor drops, yet they still
            // make bind fail if the layout no longer contains them.
            id = R.id.view8;
            View view8 = ViewBindings.findChildViewById(rootView, id);
            if (view8 == null) {
                break missingId;
            }

            id = R.id.view9;
            View view9 = ViewBindings.findChildViewById(rootView, id);
            if (view9 == null) {
                break missingId;
            }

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

            id = R.id.viewVerticalDivider2;
            View viewVerticalDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (viewVerticalDivider2 == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. Many
            // neighbouring parameters share a type, such as the AppCompatTextView runs, so two
            // swapped arguments would still compile and would put the wrong views into the fields.
            return new RaldeViaSummaryCardItemBinding((ConstraintLayout) rootView, centreDivider,
                    clMissed, clTotal, clVisited, cvJobSummary, imageView, ivArrow, ivDownArrow,
                    ivRoad, layVehicleName, seekBar, tvActual, tvActualRunning, tvActualStop,
                    tvCompleted, tvCompletedPercent, tvDelay, tvDelayValue, tvDistance,
                    tvDistanceCOmpleted, tvDriver, tvEarly, tvEarlyValue, tvEstimated, tvMissed,
                    tvMissedValue, tvOnTime, tvOnTimeValue, tvRunning, tvStatus, tvStop, tvTotal,
                    tvTotalValue, tvVisited, tvVisitedValue, view8, view9, viewBottomDivider,
                    viewVerticalDivider, viewVerticalDivider2);
        }
        // getResourceName turns the numeric id into a package:type/entry name; for example, a
        // missing tvStatus gives a name ending in :id/tvStatus. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to that name, so "Missing required view with ID:
        // " is followed directly by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
