/*
 * Binds the filter screen layout, whose root is a LinearLayout. It exposes a toolbar binding, a
 * no-data panel binding, three radio buttons and their radio group, a search view and a recycler
 * list. inflate builds the tree and passes its root to bind. bind checks each id in order and
 * wraps the toolbar and no-data subtrees in their own binding classes. It either returns the
 * binding or throws with the resource name of the first missing id.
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

/** @noinspection ALL */
public final class FilterFragmentBinding implements ViewBinding {
    /**
     * Top view of the layout. It is the same object bind also passes to the constructor as
     * filterPanel.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built in bind from the view found under panelNoData, so callers reach the panel's inner
     * views through this object.
     */
    @NonNull
    public final NoDataPanelBinding noDataPanel;

    /**
     * Built in bind from the view found under panelToolbar, after the no-data panel has been
     * wrapped.
     */
    @NonNull
    public final ToolbarBinding toolbarPanel;

    /**
     * branchRadio, companyRadio, vehicleRadio and filterGroup are separate lookups. bind does not
     * check that the buttons sit inside the group.
     */
    @NonNull
    public final CustomRadioButton branchRadio;

    @NonNull
    public final CustomRadioButton companyRadio;

    @NonNull
    public final CustomRadioButton vehicleRadio;

    @NonNull
    public final BaseRecyclerView filterList;

    @NonNull
    public final RadioGroup filterGroup;

    @NonNull
    public final SearchView searchView;

    /**
     * appBarLayout, fContainer and filterPanel are passed in but not stored. filterPanel is the
     * root itself, so it and rootView refer to the same LinearLayout.
     */
    private FilterFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull FrameLayout fContainer, @NonNull LinearLayout filterPanel,
            @NonNull NoDataPanelBinding noDataPanel, @NonNull ToolbarBinding toolbarPanel,
            @NonNull CustomRadioButton rbBranch, @NonNull CustomRadioButton rbCompany,
            @NonNull CustomRadioButton rbVehicle, @NonNull BaseRecyclerView recyclerFilter,
            @NonNull RadioGroup rgGrpFilter, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.noDataPanel = noDataPanel;
        this.toolbarPanel = toolbarPanel;
        this.branchRadio = rbBranch;
        this.companyRadio = rbCompany;
        this.vehicleRadio = rbVehicle;
        this.filterList = recyclerFilter;
        this.filterGroup = rgGrpFilter;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent for layout params, so the caller must attach
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. A non-null parent still supplies layout
        // params before the optional addView.
        View root = inflater.inflate(R.layout.filter_fragment, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // appBarLayout5 and f_container are required even though no field keeps them, so
            // removing either from the layout breaks bind.
            id = R.id.appBarLayout5;
            AppBarLayout appBarLayout5 = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout5 == null) {
                break missingId;
            }

            id = R.id.f_container;
            FrameLayout fContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fContainer == null) {
                break missingId;
            }

            // This is the root itself, not a lookup, so id is not updated. The cast runs before
            // the later lookups, so a root that is not a LinearLayout throws ClassCastException
            // even when a later view is missing.
            LinearLayout filterPanel = (LinearLayout) rootView;

            id = R.id.panelNoData;
            View panelNoData = ViewBindings.findChildViewById(rootView, id);
            if (panelNoData == null) {
                break missingId;
            }
            // Wrapped only after the null check, so a missing panel is reported under its own id
            // rather than failing inside the nested bind.
            NoDataPanelBinding noDataPanel = NoDataPanelBinding.bind(panelNoData);

            id = R.id.panelToolbar;
            View panelToolbar = ViewBindings.findChildViewById(rootView, id);
            if (panelToolbar == null) {
                break missingId;
            }
            ToolbarBinding toolbarPanel = ToolbarBinding.bind(panelToolbar);

            id = R.id.rbBranch;
            CustomRadioButton rbBranch = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbBranch == null) {
                break missingId;
            }

            id = R.id.rbCompany;
            CustomRadioButton rbCompany = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbCompany == null) {
                break missingId;
            }

            id = R.id.rbVehicle;
            CustomRadioButton rbVehicle = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbVehicle == null) {
                break missingId;
            }

            id = R.id.recyclerFilter;
            BaseRecyclerView recyclerFilter = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerFilter == null) {
                break missingId;
            }

            id = R.id.rgGrpFilter;
            RadioGroup rgGrpFilter = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgGrpFilter == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // rootView is cast again here. filterPanel already holds the same object from the
            // earlier cast.
            return new FilterFragmentBinding((LinearLayout) rootView, appBarLayout5, fContainer, filterPanel,
                    noDataPanel, toolbarPanel, rbBranch, rbCompany, rbVehicle, recyclerFilter, rgGrpFilter,
                    searchView);
        }
        // id holds the last id tried. For example, a missing rbCompany gives a message ending in
        // id/rbCompany.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
