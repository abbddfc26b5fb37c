/*
 * Binds the distance classification widget layout, whose root is a CardView, to typed fields. The
 * fields cover its date filter, title, total, four category rows (business, invalid, personal,
 * unclassified), a no-data text and a nested progress panel. inflate creates the view tree and
 * hands its root to bind. bind looks up twenty-eight ids in a fixed order, wraps the progress
 * panel in a FleetUsageProgressBinding, and returns a binding only when every lookup succeeds. The
 * first id that finds nothing is reported by resource name in a NullPointerException, so dropping
 * or renaming any of these ids in the layout fails at bind time.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;

/** @noinspection ALL */
public final class DistanceClassificationBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts the root to CardView only in its final return, so a root
     * of another type throws ClassCastException after all lookups have passed.
     */
    @NonNull
    private final CardView rootView;

    /**
     * bind casts the view found under btnDateFilter to AppCompatTextView. A layout that puts a
     * view of an unrelated class at that id fails with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView btnDateFilter;

    /**
     * The four panel fields are plain View, so bind takes them without a cast and accepts any view
     * class the layout uses there.
     */
    @NonNull
    public final View panelBusiness;

    /**
     * Built in bind from the view with id panelDistanceClassificationProgress rather than stored
     * as a single view. Callers reach the progress panel's inner views through this object.
     */
    @NonNull
    public final FleetUsageProgressBinding progressPanel;

    @NonNull
    public final View panelInvalid;

    @NonNull
    public final View panelPersonal;

    @NonNull
    public final View panelUnclassified;

    @NonNull
    public final DashboardLabelTextView tvBusinessLabel;

    @NonNull
    public final AppCompatTextView tvBusinessValue;

    @NonNull
    public final DashboardLabelTextView tvInvalidLabel;

    @NonNull
    public final AppCompatTextView tvInvalidValue;

    /**
     * Required like every other lookup, so the layout must contain it whether or not there is data
     * to show.
     */
    @NonNull
    public final AppCompatTextView tvNoData;

    @NonNull
    public final DashboardLabelTextView tvPersonalLabel;

    @NonNull
    public final AppCompatTextView tvPersonalValue;

    @NonNull
    public final DashboardLabelTextView tvTitle;

    @NonNull
    public final DashboardLabelTextView tvTotalKMLabel;

    @NonNull
    public final AppCompatTextView tvTotalKMValue;

    @NonNull
    public final DashboardLabelTextView tvUnclassifiedLabel;

    @NonNull
    public final AppCompatTextView tvUnclassifiedValue;

    /**
     * Like the panels, the four view fields are plain View and need no cast in bind.
     */
    @NonNull
    public final View viewBusiness;

    @NonNull
    public final View viewInvalid;

    @NonNull
    public final View viewPersonal;

    @NonNull
    public final View viewUnclassified;

    /**
     * Receives every view bind found, in lookup order, but stores only the public ones.
     * constraintLayout, cvDistanceClassification, groupDistanceClassification, view, viewDivider
     * and viewTileSide must still be present for bind to reach this call.
     */
    private DistanceClassificationBinding(@NonNull CardView rootView,
            @NonNull AppCompatTextView btnDateFilter, @NonNull ConstraintLayout constraintLayout,
            @NonNull CardView cvDistanceClassification, @NonNull Group groupDistanceClassification,
            @NonNull View panelBusiness, @NonNull FleetUsageProgressBinding progressPanel,
            @NonNull View panelInvalid, @NonNull View panelPersonal,
            @NonNull View panelUnclassified, @NonNull DashboardLabelTextView tvBusinessLabel,
            @NonNull AppCompatTextView tvBusinessValue,
            @NonNull DashboardLabelTextView tvInvalidLabel, @NonNull AppCompatTextView tvInvalidValue,
            @NonNull AppCompatTextView tvNoData, @NonNull DashboardLabelTextView tvPersonalLabel,
            @NonNull AppCompatTextView tvPersonalValue, @NonNull DashboardLabelTextView tvTitle,
            @NonNull DashboardLabelTextView tvTotalKMLabel, @NonNull AppCompatTextView tvTotalKMValue,
            @NonNull DashboardLabelTextView tvUnclassifiedLabel,
            @NonNull AppCompatTextView tvUnclassifiedValue, @NonNull View view,
            @NonNull View viewBusiness, @NonNull View viewDivider, @NonNull View viewInvalid,
            @NonNull View viewPersonal, @NonNull AppCompatImageView viewTileSide,
            @NonNull View viewUnclassified) {
        this.rootView = rootView;
        this.btnDateFilter = btnDateFilter;
        this.panelBusiness = panelBusiness;
        this.progressPanel = progressPanel;
        this.panelInvalid = panelInvalid;
        this.panelPersonal = panelPersonal;
        this.panelUnclassified = panelUnclassified;
        this.tvBusinessLabel = tvBusinessLabel;
        this.tvBusinessValue = tvBusinessValue;
        this.tvInvalidLabel = tvInvalidLabel;
        this.tvInvalidValue = tvInvalidValue;
        this.tvNoData = tvNoData;
        this.tvPersonalLabel = tvPersonalLabel;
        this.tvPersonalValue = tvPersonalValue;
        this.tvTitle = tvTitle;
        this.tvTotalKMLabel = tvTotalKMLabel;
        this.tvTotalKMValue = tvTotalKMValue;
        this.tvUnclassifiedLabel = tvUnclassifiedLabel;
        this.tvUnclassifiedValue = tvUnclassifiedValue;
        this.viewBusiness = viewBusiness;
        this.viewInvalid = viewInvalid;
        this.viewPersonal = viewPersonal;
        this.viewUnclassified = viewUnclassified;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: no parent supplies layout params and nothing is attached, so the
     * caller must add getRoot() to a container itself.
     */
    @NonNull
    public static DistanceClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistanceClassificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root. A non-null parent still lets
        // it build layout params before the optional addView below.
        View root = inflater.inflate(R.layout.lay_widget_distance_classification, parent, false);
        // If attachToParent is true, a null parent makes addView throw NullPointerException, so
        // callers passing true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistanceClassificationBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. Only the earliest absent
            // id is ever reported, even when several are missing.
            id = R.id.btnDateFilter;
            AppCompatTextView btnDateFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDateFilter == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            // The cast runs only on a found view, so a view of the wrong class at this id throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.cvDistanceClassification;
            // findChildViewById searches the root's descendants, not the root itself, so this id
            // must be on a view below the CardView root.
            CardView cvDistanceClassification = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvDistanceClassification == null) {
                break missingId;
            }

            id = R.id.groupDistanceClassification;
            Group groupDistanceClassification = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupDistanceClassification == null) {
                break missingId;
            }

            id = R.id.panelBusiness;
            View panelBusiness = ViewBindings.findChildViewById(rootView, id);
            if (panelBusiness == null) {
                break missingId;
            }

            // The progress panel is first found as a plain View, so a missing panel is reported
            // under this id. Only then is the subtree handed to FleetUsageProgressBinding.bind.
            id = R.id.panelDistanceClassificationProgress;
            View panelDistanceClassificationProgress = ViewBindings.findChildViewById(rootView, id);
            if (panelDistanceClassificationProgress == null) {
                break missingId;
            }
            // Called partway through the sequence, so the nested binding is created before the
            // remaining ids below are checked.
            FleetUsageProgressBinding progressPanel = FleetUsageProgressBinding.bind(panelDistanceClassificationProgress);

            id = R.id.panelInvalid;
            View panelInvalid = ViewBindings.findChildViewById(rootView, id);
            if (panelInvalid == null) {
                break missingId;
            }

            id = R.id.panelPersonal;
            View panelPersonal = ViewBindings.findChildViewById(rootView, id);
            if (panelPersonal == null) {
                break missingId;
            }

            id = R.id.panelUnclassified;
            View panelUnclassified = ViewBindings.findChildViewById(rootView, id);
            if (panelUnclassified == null) {
                break missingId;
            }

            id = R.id.tvBusinessLabel;
            // Label views are cast to DashboardLabelTextView and value views to AppCompatTextView.
            // A row whose label and value classes are swapped in the layout fails here.
            DashboardLabelTextView tvBusinessLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessLabel == null) {
                break missingId;
            }

            id = R.id.tvBusinessValue;
            AppCompatTextView tvBusinessValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessValue == null) {
                break missingId;
            }

            id = R.id.tvInvalidLabel;
            DashboardLabelTextView tvInvalidLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvalidLabel == null) {
                break missingId;
            }

            id = R.id.tvInvalidValue;
            AppCompatTextView tvInvalidValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvalidValue == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            AppCompatTextView tvNoData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tvPersonalLabel;
            DashboardLabelTextView tvPersonalLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalLabel == null) {
                break missingId;
            }

            id = R.id.tvPersonalValue;
            AppCompatTextView tvPersonalValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalValue == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            DashboardLabelTextView tvTitle = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalKMLabel;
            DashboardLabelTextView tvTotalKMLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalKMLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalKMValue;
            AppCompatTextView tvTotalKMValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalKMValue == null) {
                break missingId;
            }

            id = R.id.tvUnclassifiedLabel;
            DashboardLabelTextView tvUnclassifiedLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnclassifiedLabel == null) {
                break missingId;
            }

            id = R.id.tvUnclassifiedValue;
            AppCompatTextView tvUnclassifiedValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnclassifiedValue == null) {
                break missingId;
            }

            // The id named view is required like the rest, even though no field keeps it.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewBusiness;
            View viewBusiness = ViewBindings.findChildViewById(rootView, id);
            if (viewBusiness == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewInvalid;
            View viewInvalid = ViewBindings.findChildViewById(rootView, id);
            if (viewInvalid == null) {
                break missingId;
            }

            id = R.id.viewPersonal;
            View viewPersonal = ViewBindings.findChildViewById(rootView, id);
            if (viewPersonal == null) {
                break missingId;
            }

            id = R.id.viewTileSide;
            AppCompatImageView viewTileSide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewTileSide == null) {
                break missingId;
            }

            id = R.id.viewUnclassified;
            View viewUnclassified = ViewBindings.findChildViewById(rootView, id);
            if (viewUnclassified == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order exactly. Many adjacent
            // parameters share a type, such as the View and AppCompatTextView runs, so swapping
            // two would still compile and store the wrong view in a field.
            return new DistanceClassificationBinding((CardView) rootView, btnDateFilter, constraintLayout,
                    cvDistanceClassification, groupDistanceClassification, panelBusiness, progressPanel,
                    panelInvalid, panelPersonal, panelUnclassified, tvBusinessLabel, tvBusinessValue,
                    tvInvalidLabel, tvInvalidValue, tvNoData, tvPersonalLabel, tvPersonalValue, tvTitle,
                    tvTotalKMLabel, tvTotalKMValue, tvUnclassifiedLabel, tvUnclassifiedValue, view,
                    viewBusiness, viewDivider, viewInvalid, viewPersonal, viewTileSide, viewUnclassified);
        }
        // id still holds the value set just before the failed lookup. For example, a missing
        // tvNoData gives a message ending in id/tvNoData.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
