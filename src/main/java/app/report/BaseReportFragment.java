/*
 * A base fragment whose subclasses supply labels, adapters and loads while the base drives the
 * order of work. onViewReady wires the card list, the table/card switch and the date button, then
 * asks for the column headers. onHeaders builds a fresh table adapter and only then calls refresh,
 * so getTableAdapter() is non-null from refresh onwards but null before the first headers arrive.
 * A new date range, and the optional swipe, both end in clearData. The table/card choice is kept
 * as 0 or 1 and saved through the view model on each switch.
 */
package app.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import api.DataState;
import app.binding.FragmentBaseReportBinding;
import app.ui.BaseBindingFragment;
import app.ui.BaseRecyclerAdapter;
import com.welratec.manager.R;
import table.BaseTableAdapter;
import table.TableRowProvider;
import table.TitleItem;
import viewmodel.CustomizedReportViewModel;
import welratec.jalsavo.models.Header;

/**
 * The screen of every summary report. It loads the user's column customisation for getLabel()
 * (report type getEmptyText()), builds the table from convertHeaders() with getSubtitle() in its
 * corner and the cards from getRowAdapter(), then hands over to refresh(). It owns the date range
 * (ReportDateDialogFilter), the filter dialog, search, the table/card switch, Excel/PDF export and
 * the e-mail schedule menu. A subclass requests its rows through baseReportViewModel in
 * clearData() and appends them to tableAdapter and cardAdapter; a tap on a row or a card reaches
 * bindItem().
 */
public abstract class BaseReportFragment<T extends TableRowProvider>
        extends BaseBindingFragment<FragmentBaseReportBinding> implements OverviewView<T> {

    /**
     * Created lazily by getBaseReportViewModel and scoped to this fragment through
     * ViewModelProvider(this).
     */
    private BaseReportViewModel baseReportViewModel;
    /**
     * Kept across rebuilds of the view by the same fragment instance, so its headers LiveData can
     * still hold a value when usesCachedData is consulted.
     */
    private CustomizedReportViewModel customizedReportViewModel;
    private BaseTableAdapter<T> tableAdapter;
    private BaseRecyclerAdapter<T, ?> cardAdapter;
    /**
     * Replaced by createFilterDialog on every view build. It may be null, which the filter menu
     * handler checks.
     */
    private Dialog filterDialog;
    /**
     * Null until the options menu has been created.
     */
    private MenuItem filterMenuItem;
    private ArrayList<TitleItem> titleItems = new ArrayList<>();
    /** "Open" until the user narrows the report by a filter or a date range, then "Filter". */
    private String actionLabel = "Open";
    /** The range chosen in the date range picker; 0 is a custom range. */
    private int selectionPosition = 1;
    /** The view shown: 0 the table, 1 the cards. */
    private int itemCount = 0;
    /**
     * Applied only when updateDateFilterVisibility runs, so a subclass that changes it later must
     * call that method again.
     */
    private boolean dateFilterVisible = true;
    /**
     * Read once when headers arrive, so it must be set before then for the swipe listener to be
     * installed.
     */
    private boolean refreshEnabled = false;
    /**
     * Read when the options menu is created, so a later change needs the menu rebuilt.
     */
    private boolean scheduleEnabled = true;

    /**
     * Registered at construction, as the Activity Result API requires. readDateRange is given the
     * start and end calendars. A null position leaves the selection, the action label and the rows
     * as they were.
     */
    private final ActivityResultLauncher<Intent> dateRangeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Integer position = ReportControls.readDateRange(result, getStartCalendar(), getEndCalendar());
                // Only a usable result marks the report as filtered, updates the shown range and
                // reloads.
                if (position != null) {
                    selectionPosition = position;
                    actionLabel = "Filter";
                    showDateRange();
                    clearData();
                }
            });

    public BaseReportFragment() {
        super(FragmentBaseReportBinding::inflate);
    }

    public BaseReportViewModel getBaseReportViewModel() {
        if (baseReportViewModel == null) {
            baseReportViewModel = new ViewModelProvider(this).get(BaseReportViewModel.class);
        }
        return baseReportViewModel;
    }

    public BaseTableAdapter<T> getTableAdapter() {
        return tableAdapter;
    }

    public BaseRecyclerAdapter<T, ?> getCardAdapter() {
        return cardAdapter;
    }

    public Dialog getFilterDialog() {
        return filterDialog;
    }

    public MenuItem getFilterMenuItem() {
        return filterMenuItem;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public int getSelectionPosition() {
        return selectionPosition;
    }

    public int getItemCount() {
        return itemCount;
    }

    public boolean isDateFilterVisible() {
        return dateFilterVisible;
    }

    public void setDateFilterVisible(boolean visible) {
        dateFilterVisible = visible;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean getScheduleEnabled() {
        return scheduleEnabled;
    }

    public void setScheduleEnabled(boolean enabled) {
        scheduleEnabled = enabled;
    }

    @Override
    public abstract String getScreenName();

    /** The dialog that narrows the report, which calls back the subclass to load again. */
    public abstract Dialog createFilterDialog();

    /** Whether the filter menu item is offered. */
    public boolean isFilterEnabled() {
        // The filter item is shown by default; a subclass returns false to hide it.
        return true;
    }

    /** When true, the column customisation already loaded is kept when the view is built again. */
    public boolean usesCachedData() {
        // By default, headers are requested again on every view build.
        return false;
    }

    @Override
    protected void onViewReady(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setTitle(getSummary());
        // Called on each view build, so a subclass returns a new dialog each time.
        filterDialog = createFilterDialog();
        cardAdapter = getRowAdapter();
        // A tap on a card and a tap on a table row both end in bindItem.
        cardAdapter.setItemClickListener((position, item) -> {
            bindItem(item);
            return kotlin.Unit.INSTANCE;
        });
        getBinding().layoutCard.recyclerView.setAdapter(cardAdapter);
        // Reread from the helper each time the view is built, so the shown view starts from the
        // helper's default rather than from a toggle made earlier in this instance.
        itemCount = getHelper().getDefaultReportView();
        showSelectedView();
        showDateRange();
        getBinding().btnDateFilter.setOnClickListener(v -> dateRangeLauncher.launch(ReportControls.dateRangeIntent(
                requireActivity(), getStartCalendar(), getEndCalendar(), selectionPosition)));
        // Applies dateFilterVisible as set by the subclass up to this point.
        updateDateFilterVisibility();
        if (customizedReportViewModel == null) {
            customizedReportViewModel = new ViewModelProvider(this).get(CustomizedReportViewModel.class);
        }
        // Observed with the view's lifecycle owner, so the observer goes away with the view and a
        // new one is added on the next build. A LiveData that already holds a value delivers it to
        // the new observer, which rebuilds the table.
        customizedReportViewModel.getHeaders().observe(getViewLifecycleOwner(), this::onHeaders);
        // With usesCachedData false, headers are always requested again. With it true, a request
        // is made only when no value has arrived yet. Example: true with a Success already held
        // skips both the request and the loading indicator, and the redelivered value drives
        // onHeaders instead.
        if (!usesCachedData() || customizedReportViewModel.getHeaders().getValue() == null) {
            showLoading();
            customizedReportViewModel.loadCustomizedReport(getLabel(), getEmptyText());
        }
    }

    private void onHeaders(DataState<? extends ArrayList<Header>> state) {
        // Loading is dismissed for success and failure alike. On failure no adapter is built and
        // refresh is not called, so tableAdapter keeps its previous value, which is null on the
        // first load.
        dismissLoading();
        if (state instanceof DataState.Failure) {
            showMessage(((DataState.Failure) state).getMessage());
            return;
        }
        // The cast treats every state that is not a Failure as a Success. Only the shown columns
        // become table titles.
        titleItems = convertHeaders(ReportControls.shownColumns(((DataState.Success<? extends ArrayList<Header>>) state).getData()));
        // A new adapter starts empty each time; the subclass's clearData later appends the rows.
        tableAdapter = createTableAdapter(getBinding().layoutTable.fixTableLayout, titleItems, new ArrayList<>(), getSubtitle());
        tableAdapter.setItemClickListener((position, item) -> {
            bindItem(item);
            return kotlin.Unit.INSTANCE;
        });
        refresh();
        // Set after refresh, and only when refreshEnabled is true at this moment; a pull then
        // reloads through clearData.
        if (refreshEnabled) tableAdapter.setSwipeListener(swipeRefresh -> clearData());
    }

    public void updateDateFilterVisibility() {
        getBinding().panelDateFilter.setVisibility(dateFilterVisible ? View.VISIBLE : View.GONE);
    }

    private void showDateRange() {
        getBinding().tvDateFilterTitle.setText(formatDateRange(selectionPosition, getStartCalendar(), getEndCalendar()));
    }

    private void showSelectedView() {
        // Any value other than 1 shows the table.
        getBinding().layoutTable.getRoot().setVisibility(itemCount == 1 ? View.GONE : View.VISIBLE);
        getBinding().layoutCard.getRoot().setVisibility(itemCount == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_report, menu);
        // Search filters both views. The table is skipped while headers have not yet arrived and
        // tableAdapter is still null.
        ReportControls.setupSearch(menu, text -> {
            if (tableAdapter != null) tableAdapter.getFilter().filter(text);
            cardAdapter.getFilter().filter(text);
        });
        filterMenuItem = menu.findItem(R.id.menu_filter);
        // Kept in filterMenuItem so a subclass can change the item later.
        filterMenuItem.setVisible(isFilterEnabled());
        menu.findItem(R.id.menu_view).setVisible(getHelper().isReportViewOption());
        // Runs before the scheduleEnabled check, so a disabled schedule hides the item even when
        // updateScheduleMenu has shown it.
        updateScheduleMenu(menu, getLabel());
        if (!scheduleEnabled) menu.findItem(R.id.menu_schedule).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // With a null dialog, the filter item falls through to the super call.
        if (id == R.id.menu_filter && filterDialog != null) {
            filterDialog.show();
        } else if (id == R.id.menu_view) {
            // 1 - itemCount flips between 0 and 1; the view model stores the choice both locally
            // and on the server.
            itemCount = 1 - itemCount;
            showSelectedView();
            getBaseReportViewModel().saveReportView(itemCount);
        } else if (id == R.id.menu_excel || id == R.id.menu_pdf) {
            // Export receives null rows when headers never arrived.
            ReportControls.export(requireActivity(), id == R.id.menu_pdf, getFooter(), getStartCalendar(), getEndCalendar(),
                    getScreenName(), titleItems, tableAdapter == null ? null : tableAdapter.getItems());
        } else if (id == R.id.menu_schedule) {
            openScheduleReport(getLabel(), getPrefix(), false);
            // Recorded after the schedule screen is opened, under this screen's name.
            setFeature("report_schedule", getScreenName());
        }
        // The super call runs for every item, including the ones handled above, and its result is
        // what the menu receives.
        return super.onOptionsItemSelected(item);
    }
}
