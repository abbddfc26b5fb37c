/*
 * Declares what a report overview screen supplies: display texts, header conversion, table and row
 * adapters, and hooks to bind data, clear it and refresh.
 */
package app.report;

import table.BaseTableAdapter;

import app.ui.BaseRecyclerAdapter;

import table.TableRowProvider;

import com.welratec.report.overview.FixTableLayout;

import table.TitleItem;

import java.util.ArrayList;
import java.util.List;

import welratec.jalsavo.models.Header;

public interface OverviewView<T extends TableRowProvider> {
    String getLabel();
    String getSummary();
    String getScreenName();
    /**
     * Its ArrayList of TitleItem matches the header and footer list types that createTableAdapter
     * takes.
     */
    ArrayList<TitleItem> convertHeaders(List<Header> vList);
    BaseTableAdapter<T> createTableAdapter(FixTableLayout fixTableLayout, ArrayList<TitleItem> headerList, ArrayList<TitleItem> footerList, String label);
    BaseRecyclerAdapter<T,?> getRowAdapter();
    String getSubtitle();

    String getFooter();

    String getPrefix();

    String getEmptyText();

    /**
     * Receives one item of the same row type T that both adapters are typed on.
     */
    void bindItem(T response);

    void clearData();

    void refresh();
}
