/*
 * Binds the activity_tooltip_temperature layout and exposes its table view as fixTable. bind
 * requires an app bar with id appBarLayout10 and a FixTableLayout with id fixTableLayout, casts
 * the root to ConstraintLayout and builds the binding. Both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.FixTableLayout;

/**
 * Type-safe ViewBinding for activity_tooltip_temperature.
 */
public final class TooltipTemperatureBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout root;
    
    @NonNull
    public final FixTableLayout fixTable;

    /**
     * The parameter appBarLayout receives the view found under id appBarLayout10, and
     * mainLayoutData receives the root again.
     */
    private TooltipTemperatureBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
            @NonNull FixTableLayout fixTableLayout, @NonNull ConstraintLayout mainLayoutData) {
        this.root = root;
        this.fixTable = fixTableLayout;
    }

    @NonNull
    public static TooltipTemperatureBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.appBarLayout10;
        AppBarLayout appBarLayout10 = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout10 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fixTableLayout;
        FixTableLayout fixTableLayout = ViewBindings.findChildViewById(rootView, id);
        if (fixTableLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The same cast rootView fills both the root argument and the mainLayoutData argument.
        return new TooltipTemperatureBinding((ConstraintLayout) rootView, appBarLayout10,
            fixTableLayout, (ConstraintLayout) rootView);
    }

    @NonNull
    public static TooltipTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TooltipTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null. addView runs before bind, so a
        // bind failure leaves the view attached.
        View root = inflater.inflate(R.layout.activity_tooltip_temperature, parent, false);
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
