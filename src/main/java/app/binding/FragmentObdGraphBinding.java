/*
 * Binds the fragment_obd_graph layout, exposing a line chart, a scatter chart, a label and a
 * no-data text. bind finds each of five required children by id, throws on the first absent one,
 * casts the root to LinearLayout and passes everything to the private constructor. Only the
 * three-argument inflate exists here, so callers must give a parent and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

import welratec.jalsavo.widget.chart.BaseScatterChart;
import welratec.jalsavo.widget.chart.EngineTemperatureLineChart;

/**
 * Type-safe ViewBinding for fragment_obd_graph.
 */
public final class FragmentObdGraphBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;
    
    /**
     * Typed as EngineTemperatureLineChart; the view with id lineChart must be of that class, or
     * the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final EngineTemperatureLineChart lineChart;
    @NonNull
    public final BaseScatterChart scatterChart;
    /**
     * graphLabel and noDataText hold the views with ids tvGraphLabel and tvNoData.
     */
    @NonNull
    public final CustomTextView graphLabel;
    @NonNull
    public final CustomTextView noDataText;

    private FragmentObdGraphBinding(@NonNull LinearLayout root, @NonNull EngineTemperatureLineChart lineChart,
            @NonNull BaseScatterChart scatterChart, @NonNull CustomTextView graphLabel,
            @NonNull CustomTextView noDataText, @NonNull LinearLayout viewGraph) {
        this.root = root;
        this.lineChart = lineChart;
        this.scatterChart = scatterChart;
        this.graphLabel = graphLabel;
        this.noDataText = noDataText;
    }

    @NonNull
    public static FragmentObdGraphBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.lineChart;
        EngineTemperatureLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
        if (lineChart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scatterChart;
        BaseScatterChart scatterChart = ViewBindings.findChildViewById(rootView, id);
        if (scatterChart == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvGraphLabel;
        CustomTextView tvGraphLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvGraphLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvNoData;
        CustomTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
        if (tvNoData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // viewGraph is required, so bind throws if the layout lacks it, although callers reach it
        // through no field.
        id = R.id.viewGraph;
        LinearLayout viewGraph = ViewBindings.findChildViewById(rootView, id);
        if (viewGraph == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast, not looked up, because the lookup helper does not match the root
        // itself.
        return new FragmentObdGraphBinding((LinearLayout) rootView, lineChart, scatterChart,
            tvGraphLabel, tvNoData, viewGraph);
    }

    @NonNull
    public static FragmentObdGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true. The view is attached before bind
        // runs, so a missing child still leaves it in parent.
        View root = inflater.inflate(R.layout.fragment_obd_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
