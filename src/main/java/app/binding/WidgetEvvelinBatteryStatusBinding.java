/*
 * Holds typed references to lay_widget_evvelin_battery_status, whose children include five
 * ProgressView bars, one included panel with its own PanelStatusProgressBinding, and seven
 * DashboardLabelTextView labels. inflate is a shortcut that uses no parent and never attaches.
 * inflateWithParent does the inflating and the optional attaching, and both end by passing the
 * root to bind. bind looks up seventeen children in a fixed order, wraps the include as soon as it
 * is found, and throws at the first child that is absent. Callers see only the subset the
 * constructor stores.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.progressview.ProgressView;
import com.welratec.manager.R;

import welratec.jalsavo.widget.DashboardLabelTextView;

/**
 * The root of lay_widget_evvelin_battery_status is a CardView, and constraintLayout is a required
 * child. Of the labels, only tvBatteryPercentageLabel, tvProgressCharging and tvTitle are kept;
 * the four range labels are only checked.
 */
public final class WidgetEvvelinBatteryStatusBinding implements ViewBinding {
    /**
     * bind casts its argument to CardView, so this binding only fits a tree whose root is a
     * CardView; any other root fails with ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    /**
     * The nested binding for the include found under id panelEvvelinBatterStatus; the include's
     * own views are reached through it.
     */
    @NonNull
    public final PanelStatusProgressBinding panelEvvelinBatterStatus;

    /**
     * Each of the five bars is stored as a separate field, and bind fails if any of them is absent
     * from the layout.
     */
    @NonNull
    public final ProgressView progress0to25;

    @NonNull
    public final ProgressView progress25to50;

    @NonNull
    public final ProgressView progress50to75;

    @NonNull
    public final ProgressView progress75to100;

    @NonNull
    public final ProgressView progressCharging;

    @NonNull
    public final DashboardLabelTextView tvBatteryPercentageLabel;

    @NonNull
    public final DashboardLabelTextView tvProgressCharging;

    @NonNull
    public final DashboardLabelTextView tvTitle;

    private WidgetEvvelinBatteryStatusBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull PanelStatusProgressBinding panelEvvelinBatterStatus,
            @NonNull ProgressView progress0to25, @NonNull ProgressView progress25to50,
            @NonNull ProgressView progress50to75, @NonNull ProgressView progress75to100,
            @NonNull ProgressView progressCharging,
            @NonNull DashboardLabelTextView tvBatteryPercentageLabel,
            @NonNull DashboardLabelTextView tvProgress0to25,
            @NonNull DashboardLabelTextView tvProgress25to50,
            @NonNull DashboardLabelTextView tvProgress50to75,
            @NonNull DashboardLabelTextView tvProgress75to100,
            @NonNull DashboardLabelTextView tvProgressCharging,
            @NonNull DashboardLabelTextView tvTitle, @NonNull View view,
            @NonNull View viewBackground, @NonNull AppCompatImageView viewTileSide) {
        this.rootView = rootView;
        this.panelEvvelinBatterStatus = panelEvvelinBatterStatus;
        this.progress0to25 = progress0to25;
        this.progress25to50 = progress25to50;
        this.progress50to75 = progress50to75;
        this.progress75to100 = progress75to100;
        this.progressCharging = progressCharging;
        this.tvBatteryPercentageLabel = tvBatteryPercentageLabel;
        this.tvProgressCharging = tvProgressCharging;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the addView branch is never
     * reached on this path. With no parent, the inflater has none from which to build layout
     * params for the root.
     */
    @NonNull
    public static WidgetEvvelinBatteryStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it. When
     * attachToParent is false, a parent is used only by the inflater to build layout params.
     */
    @NonNull
    public static WidgetEvvelinBatteryStatusBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lay_widget_evvelin_battery_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each call repeats all seventeen lookups and builds a new binding, including a new nested
     * panel binding; nothing is cached between calls.
     */
    @NonNull
    public static WidgetEvvelinBatteryStatusBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break skips the return at the end of the block, so the lines after it run only after a
        // failed lookup, with id still set to that lookup's id.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.panelEvvelinBatterStatus;
            // Fetched as a plain View; what the include's root must be is left to
            // PanelStatusProgressBinding.bind.
            View panelEvvelinBatterStatus = ViewBindings.findChildViewById(rootView, id);
            if (panelEvvelinBatterStatus == null) {
                break missingId;
            }
            // The include is wrapped in its own binding before the remaining lookups run. The
            // local is named batteryStatusPanel but ends up in the panelEvvelinBatterStatus field.
            PanelStatusProgressBinding batteryStatusPanel = PanelStatusProgressBinding.bind(
                    panelEvvelinBatterStatus);

            id = R.id.progress0to25;
            ProgressView progress0to25 = (ProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progress0to25 == null) {
                break missingId;
            }

            id = R.id.progress25to50;
            ProgressView progress25to50 = (ProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progress25to50 == null) {
                break missingId;
            }

            id = R.id.progress50to75;
            ProgressView progress50to75 = (ProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progress50to75 == null) {
                break missingId;
            }

            id = R.id.progress75to100;
            ProgressView progress75to100 = (ProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progress75to100 == null) {
                break missingId;
            }

            id = R.id.progressCharging;
            ProgressView progressCharging = (ProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressCharging == null) {
                break missingId;
            }

            id = R.id.tvBatteryPercentageLabel;
            DashboardLabelTextView tvBatteryPercentageLabel = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryPercentageLabel == null) {
                break missingId;
            }

            id = R.id.tvProgress0to25;
            DashboardLabelTextView tvProgress0to25 = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress0to25 == null) {
                break missingId;
            }

            id = R.id.tvProgress25to50;
            DashboardLabelTextView tvProgress25to50 = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress25to50 == null) {
                break missingId;
            }

            id = R.id.tvProgress50to75;
            DashboardLabelTextView tvProgress50to75 = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress50to75 == null) {
                break missingId;
            }

            id = R.id.tvProgress75to100;
            DashboardLabelTextView tvProgress75to100 = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress75to100 == null) {
                break missingId;
            }

            id = R.id.tvProgressCharging;
            DashboardLabelTextView tvProgressCharging = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgressCharging == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            DashboardLabelTextView tvTitle = (DashboardLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The layout id here is literally view, so a failure at this step reports a name
            // ending in :id/view.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewBackground;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            id = R.id.viewTileSide;
            AppCompatImageView viewTileSide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewTileSide == null) {
                break missingId;
            }

            // batteryStatusPanel fills the panelEvvelinBatterStatus parameter. The order must
            // mirror the parameter list, where twelve ProgressView and DashboardLabelTextView
            // arguments sit side by side, so a swap would still compile.
            return new WidgetEvvelinBatteryStatusBinding((CardView) rootView, constraintLayout,
                    batteryStatusPanel, progress0to25, progress25to50, progress50to75,
                    progress75to100, progressCharging, tvBatteryPercentageLabel, tvProgress0to25,
                    tvProgress25to50, tvProgress50to75, tvProgress75to100, tvProgressCharging,
                    tvTitle, view, viewBackground, viewTileSide);
        }
        // getResourceName needs the id to exist in the root's resources. For example, a missing
        // tvTitle produces a message ending in :id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
