/*
 * Binds the filter_fragment_job layout: a search view, a radio group, six radio buttons, a filter
 * list and two included sub-layouts that are wrapped in their own bindings. bind looks up each
 * required view by id in a fixed order and throws on the first missing one. It then passes them to
 * the private constructor, which stores the root plus seven exposed fields. The included no-data
 * panel and toolbar are first found as plain views and then handed to NoDataPanelBinding.bind and
 * ToolbarBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.overview.widget.BaseRecyclerView;

/**
 * Type-safe ViewBinding for filter_fragment_job.
 */
public final class FilterFragmentJobBinding implements ViewBinding {
    
    /**
     * The top LinearLayout. bind casts rootView to this type, so the layout's root must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;
    
    /**
     * Binding of the included no-data panel rather than a view; reach the panel's views through
     * this object.
     */
    @NonNull
    public final NoDataPanelBinding noDataView;
    /**
     * Of the six radio buttons that bind requires, only the branch and company buttons are kept as
     * fields.
     */
    @NonNull
    public final CustomRadioButton branchRadio;
    @NonNull
    public final CustomRadioButton companyRadio;
    @NonNull
    public final BaseRecyclerView filterList;
    /**
     * Holds the view found under id rgGrpFilter.
     */
    @NonNull
    public final RadioGroup filterGroup;
    @NonNull
    public final SearchView searchView;
    /**
     * Binding of the included toolbar, built from the view with id toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * The root arrives twice, as root and as fragmentParent, because bind passes the same cast
     * rootView for both.
     */
    private FilterFragmentJobBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBarLayout5,
            @NonNull FrameLayout fContainer, @NonNull LinearLayout fragmentParent,
            @NonNull NoDataPanelBinding noDataView, @NonNull CustomRadioButton rbBranch,
            @NonNull CustomRadioButton rbCompany, @NonNull CustomRadioButton rbJob,
            @NonNull CustomRadioButton rbTown, @NonNull CustomRadioButton rbWard,
            @NonNull CustomRadioButton rbZone, @NonNull BaseRecyclerView recyclerFilter,
            @NonNull RadioGroup rgFilter, @NonNull SearchView searchView,
            @NonNull ToolbarBinding toolbar) {
        this.root = root;
        this.noDataView = noDataView;
        this.branchRadio = rbBranch;
        this.companyRadio = rbCompany;
        this.filterList = recyclerFilter;
        this.filterGroup = rgFilter;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FilterFragmentJobBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.appBarLayout5;
        AppBarLayout appBarLayout5 = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.f_container;
        FrameLayout fContainer = ViewBindings.findChildViewById(rootView, id);
        if (fContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // fragmentParent is the root itself rather than a lookup, because findChildViewById only
        // searches below rootView. A root that is not a LinearLayout fails this cast before the
        // remaining lookups run.
        LinearLayout fragmentParent = (LinearLayout) rootView;

        id = R.id.no_data_view;
        // The include is first found as a plain View, so the missing-view check runs against the
        // include's id before its contents are bound.
        View noDataViewView = ViewBindings.findChildViewById(rootView, id);
        if (noDataViewView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // NoDataPanelBinding.bind receives the view with id no_data_view, so the include must keep
        // that id for this step to be reached.
        NoDataPanelBinding noDataView = NoDataPanelBinding.bind(noDataViewView);

        id = R.id.rbBranch;
        CustomRadioButton rbBranch = ViewBindings.findChildViewById(rootView, id);
        if (rbBranch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rbCompany;
        CustomRadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
        if (rbCompany == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rbJob;
        CustomRadioButton rbJob = ViewBindings.findChildViewById(rootView, id);
        if (rbJob == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rbTown;
        CustomRadioButton rbTown = ViewBindings.findChildViewById(rootView, id);
        if (rbTown == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rbWard;
        CustomRadioButton rbWard = ViewBindings.findChildViewById(rootView, id);
        if (rbWard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rbZone;
        CustomRadioButton rbZone = ViewBindings.findChildViewById(rootView, id);
        if (rbZone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerFilter;
        BaseRecyclerView recyclerFilter = ViewBindings.findChildViewById(rootView, id);
        if (recyclerFilter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The id rgGrpFilter differs from the field name filterGroup; renaming the id in the
        // layout means changing this line.
        id = R.id.rgGrpFilter;
        RadioGroup rgGrpFilter = ViewBindings.findChildViewById(rootView, id);
        if (rgGrpFilter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.searchView;
        SearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        View tbRoot = ViewBindings.findChildViewById(rootView, id);
        if (tbRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // ToolbarBinding.bind runs last, after every other required view has been found.
        ToolbarBinding toolbar = ToolbarBinding.bind(tbRoot);

        // The argument order must match the constructor, because the six radio buttons share one
        // type; a swap would still compile but would store the wrong buttons in branchRadio and
        // companyRadio.
        return new FilterFragmentJobBinding(fragmentParent, appBarLayout5,
            fContainer, fragmentParent, noDataView, rbBranch, rbCompany, rbJob,
            rbTown, rbWard, rbZone, recyclerFilter, rgGrpFilter, searchView, toolbar);
    }

    @NonNull
    public static FilterFragmentJobBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterFragmentJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attachment happens through addView, so the
        // caller gets the inflated root back. A null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(R.layout.filter_fragment_job, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a bind failure leaves the root already attached to parent.
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
