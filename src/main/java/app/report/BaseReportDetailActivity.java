package app.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import api.DataState;
import app.binding.BaseReportDetailBinding;
import app.ui.BaseActivity;
import app.ui.BaseRecyclerAdapter;
import com.welratec.manager.R;
import table.BaseTableAdapter;
import table.TableRowProvider;
import table.TitleItem;
import viewmodel.CustomizedReportViewModel;
import welratec.jalsavo.models.Header;

/**
 * The screen of every report detail, opened from a summary row. It loads the column
 * customisation of the detail screen (getPrefix(), report type getEmptyText()), builds the table
 * with getSubtitle() in its corner and the cards from getRowAdapter(), then calls refresh(), which
 * reads what the summary passed (the vehicle into recordCount and tableTitle, the date range and
 * datePosition) and starts observing, and clearData(), which requests the rows. A new date range
 * calls clearData() again. A tap on a table row reaches onItemClick(), a tap on a card bindItem().
 */
public abstract class BaseReportDetailActivity<T extends TableRowProvider>
        extends BaseActivity<BaseReportDetailBinding> implements OverviewView<T> {

    private BaseReportViewModel viewModel;
    private BaseTableAdapter<T> tableAdapter;
    private BaseRecyclerAdapter<T, ?> chartAdapter;
    private ArrayList<TitleItem> titleItems = new ArrayList<>();
    /** The id of the vehicle (or other record) that the detail is about. */
    private int recordCount = 0;
    /** The name of that record, shown as the title. */
    private String tableTitle = "";
    private String subtitle2 = "";
    private String fromDate = "";
    private String toDate = "";
    /** The range chosen in the date range picker; 0 is a custom range. */
    private int datePosition = 1;
    /** "Open" until the user picks another date range, then "Filter". */
    private String action = "Open";
    /** The view shown: 0 the table, 1 the cards. */
    private int itemCount = 0;

    private final ActivityResultLauncher<Intent> dateRangeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Integer position = ReportControls.readDateRange(result, getStartCalendar(), getEndCalendar());
                if (position != null) {
                    datePosition = position;
                    action = "Filter";
                    showDateRange();
                    clearData();
                }
            });

    public BaseReportDetailActivity() {
        super(BaseReportDetailBinding::inflate);
    }

    public BaseReportViewModel getViewModel() {
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(BaseReportViewModel.class);
        return viewModel;
    }

    public BaseTableAdapter<T> getTableAdapter() {
        return tableAdapter;
    }

    public BaseRecyclerAdapter<T, ?> getChartAdapter() {
        return chartAdapter;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getTableTitle() {
        return tableTitle;
    }

    public void setTableTitle(String tableTitle) {
        this.tableTitle = tableTitle;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getDatePosition() {
        return datePosition;
    }

    public void setDatePosition(int datePosition) {
        this.datePosition = datePosition;
    }

    public String getAction() {
        return action;
    }

    public int getItemCount() {
        return itemCount;
    }

    /** The title of the screen. */
    public abstract String getReportName();

    /** The name the screen is counted and exported under: the detail screen's id unless a detail names itself. */
    @Override
    public String getScreenName() {
        return getPrefix();
    }

    /** Shows or hides the chart above the report (the travel detail's distance per day). */
    public void setChartVisible(boolean visible) {
        getBinding().panelChartDetail.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Draws one bar per value, labelled with the label of the same index. */
    public void setChartData(ArrayList<String> labels, ArrayList<Float> values) {
        getBinding().barChartTravelDetail.setFormatterArray(labels.toArray(new String[0]));
        getBinding().barChartTravelDetail.setChartData(values, ContextCompat.getColor(this, R.color.colorPrimary), null, true, true);
    }

    /** A tap on a table row. */
    public void onItemClick(T item) {
    }

    /** A tap on a card; unless a detail tells cards apart, the same as a tap on a row. */
    @Override
    public void bindItem(T item) {
        onItemClick(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        enableHomeButton();
        chartAdapter = getRowAdapter();
        chartAdapter.setItemClickListener((position, item) -> {
            bindItem(item);
            return kotlin.Unit.INSTANCE;
        });
        getBinding().panelCardView.recyclerView.setAdapter(chartAdapter);
        itemCount = getHelper().getDefaultReportView();
        showSelectedView();
        View.OnClickListener openDateRange = v -> dateRangeLauncher.launch(
                ReportControls.dateRangeIntent(this, getStartCalendar(), getEndCalendar(), datePosition));
        getBinding().panelTableViewDateFilter.setOnClickListener(openDateRange);
        getBinding().panelCardViewDateFilter.setOnClickListener(openDateRange);
        CustomizedReportViewModel customizedReportViewModel = new ViewModelProvider(this).get(CustomizedReportViewModel.class);
        customizedReportViewModel.getHeaders().observe(this, this::onHeaders);
        showProgress();
        customizedReportViewModel.loadCustomizedReport(getPrefix(), getEmptyText());
    }

    private void onHeaders(DataState<? extends ArrayList<Header>> state) {
        hideProgress();
        if (state instanceof DataState.Failure) {
            showMessage(((DataState.Failure) state).getMessage());
            return;
        }
        titleItems = convertHeaders(ReportControls.shownColumns(((DataState.Success<? extends ArrayList<Header>>) state).getData()));
        tableAdapter = createTableAdapter(getBinding().panelTableView.fixTableLayout, titleItems, new ArrayList<>(), getSubtitle());
        tableAdapter.setItemClickListener((position, item) -> {
            onItemClick(item);
            return kotlin.Unit.INSTANCE;
        });
        refresh();
        setTitleAndSubtitle(getReportName(), getFooter());
        showDateRange();
        clearData();
    }

    private void showDateRange() {
        String range = formatDateRange(datePosition, getStartCalendar(), getEndCalendar());
        getBinding().tvTableViewDateFilterTitle.setText(range);
        getBinding().tvCardViewDateFilterTitle.setText(range);
    }

    private void showSelectedView() {
        boolean cards = itemCount == 1;
        getBinding().panelTableView.getRoot().setVisibility(cards ? View.GONE : View.VISIBLE);
        getBinding().panelTableViewDateFilter.setVisibility(cards ? View.GONE : View.VISIBLE);
        getBinding().panelCardView.getRoot().setVisibility(cards ? View.VISIBLE : View.GONE);
        getBinding().panelCardViewDateFilter.setVisibility(cards ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        ReportControls.setupSearch(menu, text -> {
            if (tableAdapter != null) tableAdapter.getFilter().filter(text);
            chartAdapter.getFilter().filter(text);
        });
        menu.findItem(R.id.menu_filter).setVisible(false);
        menu.findItem(R.id.menu_schedule).setVisible(false);
        menu.findItem(R.id.menu_view).setVisible(getHelper().isReportViewOption());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_view) {
            itemCount = 1 - itemCount;
            showSelectedView();
            getViewModel().saveReportView(itemCount);
        } else if (id == R.id.menu_excel || id == R.id.menu_pdf) {
            ReportControls.export(this, id == R.id.menu_pdf, getSummary() + " - " + getFooter(), getStartCalendar(),
                    getEndCalendar(), getScreenName(), titleItems, tableAdapter == null ? null : tableAdapter.getItems());
        }
        return super.onOptionsItemSelected(item);
    }
}
