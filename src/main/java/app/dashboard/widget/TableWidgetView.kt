/*
 * Renders a WidgetBean's table as a short list. The first two column headers become axis labels.
 * Each of the first seven rows becomes an alert item named by its first cell and valued by its
 * second, and the total of those second cells is passed to the adapter. A filter callback, set
 * only through the secondary constructor, receives the index last given to setFilterText when the
 * filter text is tapped. When the table has more than seven rows, tapping the content opens the
 * full table, using the read-more table if one exists.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import api.RetryView
import app.binding.SocWidgetBinding
import callback.FilterSelectionCallback
import app.map.AppHelper
import app.ui2.MoreObjectAlertAdapter
import welratec.jalsavo.models.MoreObjectAlertItem
import welratec.jalsavo.models.WidgetBean

class TableWidgetView constructor(
    context: Context, attrs: AttributeSet? = null
) : RetryView(context, attrs) {
    val binding: SocWidgetBinding = SocWidgetBinding.inflate(LayoutInflater.from(context))
    private var filterCallback: FilterSelectionCallback? = null
    /**
     * Index reported to the filter callback; it stays 0 until setFilterText is called.
     */
    private var selectedFilterIndex = 0
    var widgetData: WidgetBean? = null

    init {
        addView(binding.root)

        // The whole state layout acts as the retry target and forwards to the inherited
        // onRetryClick.
        binding.stateLayout.root.setOnClickListener {
            onRetryClick?.invoke()

        }
        binding.filterValueText.setOnClickListener {
            filterCallback?.onFilterSelected(selectedFilterIndex)
        }
    }

    /**
     * Delegates with null attrs, then stores the callback; views built with the primary
     * constructor ignore filter taps.
     */
    constructor(
        context: Context,
        callback: FilterSelectionCallback
    ) : this(context) {
        this.filterCallback = callback
    }

    fun hide() {
        binding.stateLayout.root.visibility = View.GONE
    }

    fun bind(data: WidgetBean, chartType: Int) {
        hide()
        widgetData = data
        binding.title.text = data.widgetHeader
        binding.icon.setColorFilter(AppHelper.getStatusColor(context, chartType))
        // A null table leaves only the title and icon updated.
        data.table?.run {
            run {
                // Only the first two headers are used, e.g. ["Name", "Count", "Extra"] sets labelX
                // to Name and labelY to Count; with a single header labelY keeps its old text.
                for (j in 0 until this.columnHeader.size) {
                    if (j == 0) {

                        binding.labelX.text = this.columnHeader[j]
                    } else if (j == 1) {

                        binding.labelY.text = this.columnHeader[j]
                    }
                }
            }
            run {

                try {
                    val alertListAdapter = MoreObjectAlertAdapter()
                    alertListAdapter.setChartType(chartType)
                    binding.recyclerView.adapter = alertListAdapter

                    // Second-column strings are parsed as Float and added up, e.g. rows "4" and
                    // "6" give 10.0. A value that is not a number throws and is caught below
                    // before replaceItems runs.
                    var totalSum = 0.0

                    val alert = ArrayList<MoreObjectAlertItem>()
                    // Only the first seven rows are summed and listed
                    if (tableData.size > 0)
                        for (i in 0 until tableData.size) {
                            if (i <= 6) {

                                for (j in 0 until tableData[i].size) {
                                    if (j == 1) {
                                        totalSum += tableData[i][j].value.toFloat()
                                    }

                                }

                            }

                        }
                    alertListAdapter.setMaxValue(totalSum)

                    // Ends holding the last positive second-column value seen, so it stays zero
                    // only when none of the listed rows has a positive value.
                    var maxValue = 0f
                    for (i in 0 until tableData.size) {
                        if (i <= 6) {
                            // A row with fewer than two cells still adds an item, leaving the
                            // missing name or value at the item's default.
                            val alertItem = MoreObjectAlertItem()
                            for (j in 0 until tableData[i].size) {
                                if (j == 0) {
                                    alertItem.vehicleName = tableData[i][j].value
                                }
                                if (j == 1) {
                                    alertItem.value = tableData[i][j].value.toFloat()
                                    if (tableData[i][j].value.toFloat() > 0) {
                                        maxValue = tableData[i][j].value.toFloat()
                                    }
                                }


                            }
                            alert.add(alertItem)
                        }


                    }
                    alertListAdapter.replaceItems(alert)

                    // Rows valued "0" and "0" show the empty text even though two items are
                    // listed.
                    binding.emptyText.visibility =
                        if (maxValue == 0f) View.VISIBLE else View.GONE
                    // Seven rows are listed, so the show-all view and the tap only appear when
                    // rows are hidden; for example, 8 rows enable them and 7 do not.
                    if (tableData.size > 7) {
                        binding.showAllView.visibility = View.VISIBLE
                        binding.widgetContent.setOnClickListener {
                            // Prefer the read-more table, fall back to the widget's own table
                            val readMoreTable = data.readMore?.table
                            if (readMoreTable != null) {
                                AppHelper.openDashboard(
                                    context,
                                    readMoreTable,
                                    readMoreTable.tableData.size.toString()
                                )
                            } else {
                                // Inside run, this is the widget's own table.
                                AppHelper.openDashboard(context, this, tableData.size.toString())
                            }
                        }
                    } else {
                        binding.showAllView.visibility = View.GONE
                        // Clearing the listener stops a tap from reusing the listener set by an
                        // earlier bind that had more rows.
                        binding.widgetContent.setOnClickListener(null)
                    }


                } catch (e: Exception) {
                    // On failure the adapter is already attached but may hold no items, and the
                    // show-all state keeps its previous value.
                    e.printStackTrace()
                }
            }
        }


    }

    fun show() {
        binding.stateLayout.root.visibility = View.VISIBLE
    }


    fun setFilterText(
        filterIndex: Int,
        selectedFilterValue: String,
        isFilterText: Boolean
    ) {
         // The index is stored even when isFilterText is false.
         this.selectedFilterIndex = filterIndex
        binding.filterValueText.visibility = View.GONE
        if (isFilterText) {
            binding.filterValueText.visibility = View.VISIBLE
            binding.filterValueText.text = selectedFilterValue
        }

    }


}
