/*
 * Looks up the views of the dashboard customize layout once and holds them in typed fields, so
 * callers reach the edit and filter buttons, the panel, the announcement icon and the refresh
 * container without searching again. inflate builds the view tree from the layout and passes its
 * root to bind. bind can also be used alone on a tree that already exists. bind checks six ids in
 * a fixed order and either returns a binding over a LinearLayout root or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/** @noinspection ALL */
public final class DashboardCustomizeBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. bind fills it by casting the root it was given
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton editButton;

    @NonNull
    public final AppCompatImageButton filterButton;

    @NonNull
    public final LinearLayout dashboardPanel;

    @NonNull
    public final AppCompatImageView announcementIcon;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Only bind calls this, and only after every lookup has succeeded. tvDashboardLabel must exist
     * for bind to get this far, but no field keeps it.
     */
    private DashboardCustomizeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton btnEditWidget, @NonNull AppCompatImageButton btnFilter,
            @NonNull LinearLayout dashboardPanel, @NonNull AppCompatImageView ivAnnouncement,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView tvDashboardLabel) {
        this.rootView = rootView;
        this.editButton = btnEditWidget;
        this.filterButton = btnFilter;
        this.dashboardPanel = dashboardPanel;
        this.announcementIcon = ivAnnouncement;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is told not to attach the root, so this method decides. A non-null parent still
     * lets the inflater build layout params for the root.
     */
    @NonNull
    public static DashboardCustomizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard_customize, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it
        // directly and a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardCustomizeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Each lookup sets id first. After a break, id still holds the id of the view that was
            // missing. The cast runs only on a view that was found, so a view of the wrong class
            // throws ClassCastException instead.
            id = R.id.btnEditWidget;
            AppCompatImageButton btnEditWidget = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnEditWidget == null) {
                break missingId;
            }

            id = R.id.btnFilter;
            AppCompatImageButton btnFilter = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.dashboardPanel;
            LinearLayout dashboardPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashboardPanel == null) {
                break missingId;
            }

            id = R.id.ivAnnouncement;
            AppCompatImageView ivAnnouncement = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAnnouncement == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tvDashboardLabel;
            AppCompatTextView tvDashboardLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDashboardLabel == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. Casting rootView throws
            // ClassCastException if the layout's top view is not a LinearLayout.
            return new DashboardCustomizeBinding((LinearLayout) rootView, btnEditWidget, btnFilter,
                    dashboardPanel, ivAnnouncement, swipeRefresh, tvDashboardLabel);
        }
        // getResourceName gives the package:type/entry form of the id. For example, if btnFilter
        // is absent, id is still R.id.btnFilter and the message ends with id/btnFilter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
