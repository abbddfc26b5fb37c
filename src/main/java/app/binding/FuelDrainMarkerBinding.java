/*
 * Binds R.layout.lay_chart_fuel_drain_marker_view, a LinearLayout root with five LinearLayout
 * panels and five AppCompatTextViews. bind checks the ten IDs one after another, the panels first
 * and then the text views. It stops at the first absent ID by throwing with that ID's resource
 * name, and builds the binding only when all ten exist. Both inflate overloads create the layout
 * and pass it to bind, so callers get the same checks whichever entry point they use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class FuelDrainMarkerBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * Each kept panel is found by the R.id entry of the same name, and each tv field below is
     * found the same way.
     */
    public final LinearLayout panelFuel;
    public final LinearLayout panelIgnition;
    public final LinearLayout panelRawData;
    public final LinearLayout panelSpeed;
    public final AppCompatTextView tvFuel;
    public final AppCompatTextView tvIgnition;
    public final AppCompatTextView tvRawData;
    public final AppCompatTextView tvSpeed;
    public final AppCompatTextView tvTime;

    // panelTime is only required to be present; it is not kept.
    private FuelDrainMarkerBinding(
            LinearLayout root,
            LinearLayout panelFuel,
            LinearLayout panelIgnition,
            LinearLayout panelRawData,
            LinearLayout panelSpeed,
            LinearLayout panelTime,
            AppCompatTextView tvFuel,
            AppCompatTextView tvIgnition,
            AppCompatTextView tvRawData,
            AppCompatTextView tvSpeed,
            AppCompatTextView tvTime) {
        this.root = root;
        this.panelFuel = panelFuel;
        this.panelIgnition = panelIgnition;
        this.panelRawData = panelRawData;
        this.panelSpeed = panelSpeed;
        this.tvFuel = tvFuel;
        this.tvIgnition = tvIgnition;
        this.tvRawData = tvRawData;
        this.tvSpeed = tvSpeed;
        this.tvTime = tvTime;
    }

    /**
     * Each lookup is nested inside the previous success, so the exception names only the earliest
     * missing ID in this order, not every missing one. For example, if both panelSpeed and tvTime
     * are absent, the message cites panelSpeed.
     */
    public static FuelDrainMarkerBinding bind(View view) {
        // viewId is reassigned before every lookup so that it is current when control falls out of
        // the nesting.
        int viewId = R.id.panelFuel;
        LinearLayout panelFuel = ViewBindings.findChildViewById(view, viewId);
        if (panelFuel != null) {
            viewId = R.id.panelIgnition;
            LinearLayout panelIgnition = ViewBindings.findChildViewById(view, viewId);
            if (panelIgnition != null) {
                viewId = R.id.panelRawData;
                LinearLayout panelRawData = ViewBindings.findChildViewById(view, viewId);
                if (panelRawData != null) {
                    viewId = R.id.panelSpeed;
                    LinearLayout panelSpeed = ViewBindings.findChildViewById(view, viewId);
                    if (panelSpeed != null) {
                        // panelTime is checked between panelSpeed and the text views, so a missing
                        // panelTime is reported before any missing text view.
                        viewId = R.id.panelTime;
                        LinearLayout panelTime = ViewBindings.findChildViewById(view, viewId);
                        if (panelTime != null) {
                            viewId = R.id.tvFuel;
                            AppCompatTextView tvFuel = ViewBindings.findChildViewById(view, viewId);
                            if (tvFuel != null) {
                                viewId = R.id.tvIgnition;
                                AppCompatTextView tvIgnition = ViewBindings.findChildViewById(view, viewId);
                                if (tvIgnition != null) {
                                    viewId = R.id.tvRawData;
                                    AppCompatTextView tvRawData = ViewBindings.findChildViewById(view, viewId);
                                    if (tvRawData != null) {
                                        viewId = R.id.tvSpeed;
                                        AppCompatTextView tvSpeed = ViewBindings.findChildViewById(view, viewId);
                                        if (tvSpeed != null) {
                                            viewId = R.id.tvTime;
                                            AppCompatTextView tvTime = ViewBindings.findChildViewById(view, viewId);
                                            if (tvTime != null) {
                                                // The root is cast only after all ten lookups
                                                // succeed, so a root that is not a LinearLayout
                                                // throws ClassCastException rather than the
                                                // missing-ID message.
                                                return new FuelDrainMarkerBinding(
                                                        (LinearLayout) view,
                                                        panelFuel,
                                                        panelIgnition,
                                                        panelRawData,
                                                        panelSpeed,
                                                        panelTime,
                                                        tvFuel,
                                                        tvIgnition,
                                                        tvRawData,
                                                        tvSpeed,
                                                        tvTime);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of a failed check. getResourceName turns the numeric ID into
        // its package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FuelDrainMarkerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so the result carries no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    public static FuelDrainMarkerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that a given parent only supplies layout params. Attachment is
        // done explicitly below, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.lay_chart_fuel_drain_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
