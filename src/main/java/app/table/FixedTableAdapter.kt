/*
 * Drives a frozen-pane table inside a FixTableLayout: a fixed corner header, a fixed left column
 * list, and a horizontally scrolling title row, body and optional bottom row, all found by id. The
 * constructor wires the layout managers and keeps the title, main and bottom scrollers at the same
 * horizontal offset. It copies body vertical scrolling onto the left list, installs itself as the
 * body adapter and builds the headers. appendRows grows both the shown rows and the full
 * originalRows; the filter reads originalRows and swaps the shown list through setRows. Title
 * clicks toggle a per-column direction in sortStates and report it through titleClickListener, and
 * no code here reorders rows. Taps on clickable cells report through clickListener.
 */
package app.table

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.widget.ObservableScrollView

import holder.RowViewHolder
import contract.RefreshCallback
import contract.ScrollSyncListener
import table.TitleItem
import background.CellBackgrounds
import kotlin.Function4
import kotlin.Function5
import kotlin.Function3
import app.map.IconLoader

import java.util.Hashtable
import java.util.Locale

import welratec.jalsavo.models.FormData
import welratec.jalsavo.models.Table
import welratec.jalsavo.models.TableData
import welratec.jalsavo.widget.DashboardLabelTextView

@SuppressLint("ClickableViewAccessibility")
open class FixedTableAdapter(
    private val tableLayout: FixTableLayout,
    private val columns: ArrayList<TitleItem>
) :
    RecyclerView.Adapter<RowViewHolder>(), Filterable {
    /**
     * Called at the end of each body row bind with the row position and that row's text and image
     * views in column order, so a caller can restyle cells after the default binding.
     */
    private var bindListener: Function3<Int, ArrayList<TextView>, ArrayList<ImageView>, Unit>? = null
    /**
     * Called at the end of each left-column bind with the position, text view, icon view and row
     * view; only this class can assign it.
     */
    var leftBindListener: Function4<Int, TextView, ImageView, View, Unit>? = null
        private set

    /**
     * Each lookup must find its view: a null platform result assigned to these non-null properties
     * throws during construction.
     */
    private val refreshLayout: SwipeRefreshLayout = tableLayout.findViewById(R.id.swipe_refresh)
    private val titleScroll: ObservableScrollView = tableLayout.findViewById(R.id.titleView)
    private val bottomScroll: ObservableScrollView = tableLayout.findViewById(R.id.bottomView)
    private val leftList: RecyclerView = tableLayout.findViewById(R.id.leftViews)
    private val rightList: RecyclerView = tableLayout.findViewById(R.id.recyclerView)

    private val leftTopView: ViewGroup = tableLayout.findViewById(R.id.left_top_view)
    private val leftBottomView: ViewGroup = tableLayout.findViewById(R.id.left_bottom_view)
    private val mainScroll: ObservableScrollView = tableLayout.findViewById(R.id.hs_main)

    private val topCheckbox: ViewGroup = tableLayout.findViewById(R.id.viewTopCheckbox)
    private val checkboxGroup: Group = tableLayout.findViewById(R.id.groupCheckbox)

    /**
     * When true, the body scroll listener enables pull-to-refresh only while the first row is
     * fully visible.
     */
    private var refreshOnTop: Boolean = false
    /**
     * The currently shown rows, read by both adapters for counts and binding. setRows replaces the
     * whole list and appendRows extends it. Every row must hold at least columns.size cells,
     * because binding indexes each column.
     */
    private var rows: ArrayList<ArrayList<TableData>> = arrayListOf()
    /**
     * The full unfiltered data set. Access is locked because Filter runs performFiltering on a
     * worker thread while appendRows runs on the caller's thread.
     */
    private val originalRows: ArrayList<ArrayList<TableData>> = arrayListOf()
    /**
     * A row passes a non-empty constraint when any extractor's string contains it; with no
     * extractors, a non-empty constraint keeps no rows.
     */
    private val filterPredicates: ArrayList<TextExtractor<ArrayList<TableData>>> = ArrayList()
    /**
     * Column index mapped to direction; absent means the column was never clicked. The first click
     * stores false (up arrow), the next true (down arrow), and so on alternately.
     */
    private val sortStates: Hashtable<Int, Boolean> = Hashtable()

    var clickListener: Function5<Int, Table, Boolean, Boolean, FormData, Unit>? = null
    var titleClickListener: Function3<Int, String, TextView?, Unit>? = null
        private set
    /**
     * Holds the corner icon first and then one icon per title cell, so the title cell for column i
     * sits at index i + 1.
     */
    private val sortIcons: ArrayList<ImageView> = arrayListOf()
    private var refreshListener: RefreshCallback? = null

    init {
        Hashtable<Int, Boolean>()
        // Initialize SwipeRefreshLayout
        refreshLayout.isEnabled = false
        // Pull-to-refresh starts disabled; it is only enabled by the scroll listener when
        // refreshOnTop is set.
        refreshLayout.setOnRefreshListener { onRefresh() }
        val layoutManager = LinearLayoutManager(tableLayout.context)
        rightList.layoutManager = layoutManager
        leftList.layoutManager = LinearLayoutManager(tableLayout.context)
        // TapGestureListener answers true only for a single tap, so the detector separates taps on
        // the left column from drags.
        val gestureDetector = GestureDetector(tableLayout.context, TapGestureListener())
        // Every touch on the left list is consumed by onTableTouch: taps become row clicks, and
        // other events go to the body list.
        leftList.setOnTouchListener { view, event -> onTableTouch(gestureDetector, view, event) }
        val scrollListener = object : ScrollSyncListener {
            override fun onScrollChanged(
                view: View,
                scrollX: Int,
                scrollY: Int,
                oldX: Int,
                oldY: Int
            ) {
                // Each of the three horizontal scrollers forwards its offset to the other two, so
                // whichever one the user drags leads and the others follow.
                when (view) {
                    titleScroll -> {
                        // Title scrolls => update bottom + main(table)
                        mainScroll.scrollTo(scrollX, scrollY)
                        bottomScroll.scrollTo(scrollX, scrollY)
                    }

                    // A drag on the bottom row leads in the same way.
                    bottomScroll -> {
                        mainScroll.scrollTo(scrollX, scrollY)
                        titleScroll.scrollTo(scrollX, scrollY)
                    }

                    mainScroll -> {
                        // Main table scrolls => update titleView + bottom
                        titleScroll.scrollTo(scrollX, scrollY)
                        bottomScroll.scrollTo(scrollX, scrollY)
                    }
                }
            }
        }
        bottomScroll.setScrollChangeListener(scrollListener)
        mainScroll.setScrollChangeListener(scrollListener)
        titleScroll.setScrollChangeListener(scrollListener)
        // Vertical sync runs one way only, from body to left list. This is enough because the left
        // list's own drags are forwarded to the body list by onTableTouch.
        rightList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Applies the same pixel delta, so a body scroll of dy = 48 moves the left list by
                // 48 and the rows stay aligned.
                leftList.scrollBy(0, dy)
                if (refreshOnTop) {
                    // Enable/disable SwipeRefreshLayout based on the scrolling position
                    val isAtTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                    refreshLayout.isEnabled = isAtTop
                }
            }
        })
        // The body list is driven by this adapter, and the left list gets a LeftColumnAdapter in
        // buildHeaders.
        rightList.adapter = this
        // The bottom scroller and its fixed left corner are shown or hidden together, so the
        // bottom row keeps its corner.
        bottomScroll.visibility = if (tableLayout.isShowBottom) View.VISIBLE else View.GONE
        leftBottomView.visibility = if (tableLayout.isShowBottom) View.VISIBLE else View.GONE

        // Runs last, after the scroll views and lists are wired; it needs at least one column
        // because it reads columns[0].
        buildHeaders()
    }

    private fun scrollTitleToStart() {
        titleScroll.fullScroll(View.FOCUS_LEFT)
    }

    private fun scrollTitleToEnd() {
        titleScroll.fullScroll(View.FOCUS_RIGHT)
    }

    /**
     * Builds the fixed corner cell at column 0's width, the fixed bottom corner and the checkbox
     * visibility, and attaches the left list adapter. It then adds one title cell per column to
     * the title row. Widths are dp values converted to pixels, for example a 120 dp column at
     * density 2.0 gives 240 px.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun buildHeaders() {
        // Top-left corner (fixed)
        val colWidthPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, columns[0].width(),
                titleScroll.context.resources.displayMetrics
            ).toInt()
        // The checkbox column is a fixed 60 dp, for example 180 px at density 3.0.
        val checkboxWidthPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f,
                titleScroll.context.resources.displayMetrics
            ).toInt()
        val checkBox = LayoutInflater.from(leftTopView.context)
            .inflate(R.layout.table_checkbox, leftTopView, false)
        val cornerView = LayoutInflater.from(leftTopView.context)
            .inflate(R.layout.item_table_dashboard_title, leftTopView, false)
        cornerView.layoutParams =
            ViewGroup.LayoutParams(colWidthPx, tableLayout.headerCellHeight.toInt())

        // The corner, the checkbox cell and the top checkbox container share one header style, so
        // the top-left area looks like a single header strip.
        cornerView.background = CellBackgrounds.cornerHeaderCell(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isUpLine
        )

        checkBox.background = CellBackgrounds.cornerHeaderCell(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isUpLine
        )
        topCheckbox.background = CellBackgrounds.cornerHeaderCell(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isUpLine
        )

        checkBox.layoutParams =
            ViewGroup.LayoutParams(checkboxWidthPx, tableLayout.headerCellHeight.toInt())
        leftTopView.addView(cornerView)

        val cornerText = cornerView.findViewById<DashboardLabelTextView>(android.R.id.text1)
        val cornerIcon =
            cornerView.findViewById<ImageView>(R.id.iv_sort)
        val cornerLayout = cornerView.findViewById<RelativeLayout>(R.id.lay_title)

        cornerLayout.gravity = Gravity.CENTER
        cornerText.text = columns[0].title()
        cornerText.gravity = Gravity.CENTER
        cornerText.setTextColor(tableLayout.horizontalHeaderTextColor)
        // Registered before any title icon, keeping the corner at index 0 of sortIcons.
        sortIcons.add(cornerIcon)

        // Top-left corner fixed (bottom part)
        val bottomView = LayoutInflater.from(leftBottomView.context)
            .inflate(R.layout.item_table, leftBottomView, false)
        bottomView.layoutParams =
            ViewGroup.LayoutParams(colWidthPx, tableLayout.headerCellHeight.toInt())

        bottomView.background = CellBackgrounds.cornerBottomCell(
            tableLayout.dividerColor,
            tableLayout.bottomHeaderBackgroundColor
        )

        leftBottomView.addView(bottomView)
        val bottomText = bottomView.findViewById<TextView>(android.R.id.text1)
        bottomText.setTextColor(tableLayout.bottomHeaderTextColor)
        (bottomView as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
        checkboxGroup.visibility = if (tableLayout.isShowCheckbox) View.VISIBLE else View.GONE
        topCheckbox.visibility = if (tableLayout.isShowCheckbox) View.VISIBLE else View.GONE

        // Left vertical list
        leftList.adapter = LeftColumnAdapter()

        // Titles
        val titleRow = titleScroll.getChildAt(0) as LinearLayout
        // One shared listener serves every title cell; the clicked column is read from the cell's
        // tag, not from the listener.
        val listener = View.OnClickListener { view ->
            this.onTitleClick(titleRow, cornerText, cornerIcon, view)
        }

        // The corner is clicked through its container and handled separately, because its arrow
        // and bold state live outside the title row.
        leftTopView.setOnClickListener { view: View -> onTopTitleClick(cornerIcon, cornerText, titleRow, view) }

        // The loop covers every column including 0, so column 0 gets both the fixed corner and a
        // title cell.
        val count = columns.size - 1
        for (i in 0..count) {
            val cell = LayoutInflater.from(titleScroll.context)
                .inflate(R.layout.item_table_dashboard_title, titleScroll, false)
            val widthPx =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, columns[i].width(),
                    titleScroll.context.resources.displayMetrics
                ).toInt()
            cell.layoutParams = ViewGroup.LayoutParams(widthPx, tableLayout.headerCellHeight.toInt())
            val tv = cell.findViewById<DashboardLabelTextView>(android.R.id.text1)
            val iconView = cell.findViewById<ImageView>(R.id.iv_sort)
            tv.text = columns[i].title()
            tv.setTextColor(tableLayout.horizontalHeaderTextColor)
            sortIcons.add(iconView)
            titleRow.addView(cell)

            cell.background = CellBackgrounds.titleCell(
                tableLayout.dividerColorHeader,
                tableLayout.horizontalHeaderBackgroundColor,
                tableLayout.isUpLine
            )

            cell.setOnClickListener(listener)
            // The tag carries the column index as a string plus the title; onTitleClick parses the
            // index back with toInt.
            cell.tag = arrayOf(i.toString(), columns[i].title())
        }
    }

    /**
     * Toggles the direction of a sortable column and reports it, then restyles the title row: the
     * clicked cell becomes bold with an arrow for its stored direction, and the others become
     * plain with no arrow. Example for column 2: first click stores false and shows the up arrow,
     * second stores true and shows the down arrow. A non-sortable column that was never toggled
     * still turns bold but gets no arrow.
     */
    private fun onTitleClick(
        titleRow: LinearLayout,
        cornerText: DashboardLabelTextView,
        cornerIcon: ImageView,
        header: View
    ) {
        val tagData = header.tag as Array<*>
        val columnIndex = tagData[0].toString().toInt()
        val column = columns[columnIndex]
        if (column.sortable()) {
            // Toggle sorting direction for the column
            sortStates[columnIndex] =
                if (sortStates.containsKey(columnIndex)) !sortStates[columnIndex]!! else false
            val bLast = sortStates[columnIndex]!!
            Log.e("bLast", "onTitleClick: $bLast")
            // Unlike the corner click, no text view is passed here.
            titleClickListener?.invoke(columnIndex, tagData[1].toString(), null)
        }

        val cnt = titleRow.childCount
        if (cnt > 0) {
            for (idx in 0 until cnt) {
                val colCell = titleRow.getChildAt(idx)
                val tv = colCell.findViewById<DashboardLabelTextView>(android.R.id.text1)
                val iv = colCell.findViewById<ImageView>(R.id.iv_sort) // Get the icon view

                // The child index equals the column index because title cells were added in column
                // order starting at 0.
                if (tagData[0].toString().toInt() == idx) {
                    tv.typeface = Typeface.DEFAULT_BOLD
                    // Update arrow icon based on sort direction
                    if (sortStates[columnIndex] != null) {
                        if (sortStates[columnIndex]!!) {
                            iv.setImageResource(R.drawable.ic_sort_drop_down_arrow)
                        } else {
                            iv.setImageResource(R.drawable.ic_sort_drop_up_arrow)
                        }
                    }
                } else {
                    tv.typeface = Typeface.DEFAULT
                    // Resource id 0 clears the arrow image.
                    iv.setImageResource(0)
                }
                // Depends only on the clicked column, so the corner is reset when any column other
                // than 0 is clicked; clicking title cell 0 leaves the corner as it was.
                if (tagData[0].toString().toInt() != 0) {
                    cornerText.typeface = Typeface.DEFAULT
                    cornerIcon.setImageResource(0)
                }
            }
        }
    }

    /**
     * Handles a corner click. It shares sortStates[0] with title cell 0, so clicks on either
     * toggle the same direction; it then bolds the corner and clears every title cell.
     */
    private fun onTopTitleClick(
        cornerIcon: ImageView,
        cornerText: DashboardLabelTextView,
        titleRow: LinearLayout,
        view: View
    ) {
        val column = columns[0]
        if (column.sortable()) {
            // Toggle sorting direction for the column
            sortStates[0] = if (sortStates.containsKey(0)) !sortStates[0]!! else false
            if (sortStates[0] != null) {
                if (sortStates[0]!!) {
                    cornerIcon.setImageResource(R.drawable.ic_sort_drop_down_arrow)
                } else {
                    cornerIcon.setImageResource(R.drawable.ic_sort_drop_up_arrow)
                }
            }
            val bLast = sortStates[0]!!
            Log.e("bLast", "onTitleClick: $bLast")
            // Passes the corner text view so the listener can update the corner label directly.
            titleClickListener?.invoke(0, columns[0].title(), cornerText)
        }

        // The corner turns bold even when column 0 is not sortable.
        cornerText.typeface = Typeface.DEFAULT_BOLD

        // Reset the other title cells
        val cnt = titleRow.childCount
        if (cnt > 0) {
            for (idx in 0 until cnt) {
                val colCell = titleRow.getChildAt(idx)
                val tv = colCell.findViewById<DashboardLabelTextView>(android.R.id.text1)
                val iv = colCell.findViewById<ImageView>(R.id.iv_sort) // Get the icon view
                iv.setImageResource(0)
                tv.typeface = Typeface.DEFAULT
            }
        }
    }

    // Set rows data
    private fun setRows(rows: ArrayList<ArrayList<TableData>>) {
        // Stores the given list itself, so later appendRows calls extend whichever list is
        // current.
        this.rows = rows
        // Both adapters are notified because both take their item count from rows.
        rightList.adapter?.notifyDataSetChanged()
        leftList.adapter?.notifyDataSetChanged()
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    /**
     * Reports a body cell tap only when the row is non-empty, the cell is clickable, and both
     * formData and table are non-null. It passes the row index, table, isSubTable, isFrom and
     * formData.
     */
    private fun onCellClick(index: Int, column: Int, row: View) {
        if (rows[index].isNotEmpty() && rows[index][column].isClickable) {
            rows[index][column].formData?.let {
                rows[index][column].table?.let { it1 ->
                    clickListener?.invoke(
                        index, it1,
                        rows[index][column].isSubTable, rows[index][column].isFrom, it
                    )
                }
            }
        }
    }

    /**
     * Forwards the pull to refreshListener and then clears the spinner at once; with no listener
     * set, nothing runs.
     */
    private fun onRefresh() {
        refreshListener?.let {
            refreshListener?.onRefresh(refreshLayout)
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * Handles left-column touches. When the detector reports a single tap, the touched child is
     * mapped to its adapter position and column 0 of that row goes through the same clickable,
     * formData and table checks as body cells. Any other event goes to the body list, whose scroll
     * then moves the left list through onScrolled. Returning true consumes every event, so the
     * left list never scrolls itself.
     */
    private fun onTableTouch(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            val childView = leftList.findChildViewUnder(event.x, event.y)
            if (childView != null && gestureDetector.onTouchEvent(event)) {
                if (rows[(leftList.getChildAdapterPosition(childView))].isNotEmpty() && rows[(leftList.getChildAdapterPosition(
                        childView
                    ))][0].isClickable
                ) {
                    rows[(leftList.getChildAdapterPosition(childView))][0].formData?.let {
                        rows[(leftList.getChildAdapterPosition(childView))][0].table?.let { it1 ->
                            clickListener?.invoke(
                                leftList.getChildAdapterPosition(
                                    childView
                                ), it1,
                                rows[(leftList.getChildAdapterPosition(childView))][0].isSubTable,
                                rows[(leftList.getChildAdapterPosition(childView))][0].isFrom, it
                            )
                        }
                    }
                }
            }
        } else {
            rightList.onTouchEvent(event)
        }
        return true
    }

    /**
     * For right-to-left layouts, the title row is first scrolled to the left edge and then, 300 ms
     * later, to the right edge. Both actions are posted on a Handler for the current thread's
     * looper.
     */
    private fun onLayoutDirectionReady() {
        val isRtl = tableLayout.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL;

        if (isRtl) {
            android.os.Handler().post {
                scrollTitleToStart()
            }
            android.os.Handler().postDelayed({
                scrollTitleToEnd()
            }, 300)
        }
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    /**
     * Only onSingleTapUp returns true, so onTouchEvent reports taps and nothing else.
     */
    class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * No bounds check: an index outside rows throws IndexOutOfBoundsException.
     */
    fun getRowData(i: Int): ArrayList<TableData> {
        return rows[i]
    }

    // Right side cell binding
    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // The holder's view is the container from onCreateViewHolder, with one child per column in
        // column order.
        val ll = holder.itemView as LinearLayout
        var textViews: ArrayList<TextView> = arrayListOf()
        var imageViews: ArrayList<ImageView> = arrayListOf()
        val count = columns.size - 1
        // Each row must have at least columns.size cells, because every index up to the last
        // column is read.
        for (col in 0..count) {
            val cellView = ll.getChildAt(col)
            // Background, colour, gravity and visibility are set on every bind because recycled
            // views keep the previous row's state.
            cellView.background = CellBackgrounds.bodyCell(
                tableLayout.dividerColor,
                tableLayout.cellBackgroundColor
            )
            val tvData = cellView.findViewById<TextView>(android.R.id.text1)
            val ivData = cellView.findViewById<ImageView>(android.R.id.icon)
            // The base colour is set before the highlight check so that a recycled cell does not
            // keep a previous row's highlight.
            tvData.setTextColor(tableLayout.cellTextColor)
            tvData.gravity = columns[col].gravity()
            tvData.text = getRowData(position)[col].value
            textViews.add(tvData)
            imageViews.add(ivData)
            if (rows[position].isNotEmpty() && rows[position][col].isClickable) {
                tvData.setTextColor(
                    ContextCompat.getColor(
                        tableLayout.context,
                        R.color.color_highlight
                    )
                )
            }

            // Icon cells show only the image; otherwise the icon is hidden and the text restored,
            // undoing an earlier icon bind.
            if (rows[position][col].isIcon) {
                val resIcon = IconLoader.getInstance(holder.itemView.context)
                    .getIconResId(rows[position][col].icon)
                showIcon(resIcon, ivData, tvData)
            } else {
                ivData.visibility = View.GONE
                tvData.visibility = View.VISIBLE
            }
            // Each bind installs a new listener that captures this row's position and column.
            cellView.setOnClickListener { v -> this.onCellClick(position, col, v) }
        }
        // Runs after the default styling so the listener's changes take effect.
        bindListener?.let { it(position, textViews, imageViews) }
    }

    // Right side creation
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        // A LinearLayout is horizontal by default, so the cells sit side by side as one table row.
        val container = LinearLayout(parent.context)
        container.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val last = columns.size - 1
        for (col in 0..last) {
            val cellView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_table, parent, false)
            (cellView as LinearLayout).gravity = columns[col].gravity() or Gravity.CENTER_VERTICAL
            // Uses the same dp-to-pixel conversion as the title cells, so body columns line up
            // with their headers.
            val widthPx =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, columns[col].width(),
                    parent.context.resources.displayMetrics
                ).toInt()
            cellView.layoutParams =
                ViewGroup.LayoutParams(widthPx, tableLayout.cellHeight.toInt())
            // Adding at index col keeps child order equal to column order, which onBindViewHolder
            // relies on through getChildAt(col).
            container.addView(cellView, col)
        }
        return RowViewHolder(container)
    }

    // The left side vertical list adapter
    inner class LeftColumnAdapter : RecyclerView.Adapter<LeftViewHolder>() {

        // Left side creation
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftViewHolder {
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_table, parent, false)
            val widthPx =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, columns[0].width(),
                    parent.context.resources.displayMetrics
                ).toInt()
            itemView.layoutParams =
                ViewGroup.LayoutParams(widthPx, tableLayout.cellHeight.toInt())
            itemView.background = CellBackgrounds.verticalHeaderCell(
                tableLayout.dividerColorHeader,
                tableLayout.verticalHeaderBackgroundColor
            )
            (itemView as LinearLayout).gravity = Gravity.CENTER_VERTICAL or Gravity.START
            return LeftViewHolder(itemView)
        }

        // Left side binding
        override fun onBindViewHolder(holder: LeftViewHolder, position: Int) {
            val tvIndex = holder.itemView.findViewById<TextView>(android.R.id.text1)
            val ivIndex = holder.itemView.findViewById<ImageView>(android.R.id.icon)
            tvIndex.setTextColor(tableLayout.verticalHeaderTextColor)
            tvIndex.text = getRowData(position)[0].value
            tvIndex.gravity = Gravity.START
            val marginPx =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f,
                    titleScroll.context.resources.displayMetrics
                ).toInt()
            tvIndex.gravity = Gravity.START
            ivIndex.setPadding(marginPx, 0, 0, 0)

            // Same choice as in the body: an icon cell hides its text, and a text cell hides its
            // icon.
            if (rows[position][0].isIcon) {
                val resIcon = IconLoader.getInstance(holder.itemView.context)
                    .getIconResId(rows[position][0].icon)
                showIcon(resIcon, ivIndex, tvIndex)
            } else {
                ivIndex.visibility = View.GONE
                tvIndex.visibility = View.VISIBLE
            }
            if (rows[position][0].isClickable) {
                tvIndex.setTextColor(
                    ContextCompat.getColor(
                        tableLayout.context,
                        R.color.color_highlight
                    )
                )
            }
            leftBindListener?.let {
                it(position, tvIndex, ivIndex, holder.itemView)
            }
        }

        /**
         * Uses the same count as the body adapter, so both lists always hold the same rows.
         */
        override fun getItemCount(): Int = rows.size
    }

    // Holder for left list
    inner class LeftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shows the resolved drawable and hides the text, so a cell shows either icon or text, never
     * both; it is protected so subclasses can reuse it.
     */
    protected fun showIcon(res: Int, ivData: ImageView, tvData: TextView) {
        ivData.setImageResource(res)
        ivData.visibility = View.VISIBLE
        tvData.visibility = View.GONE
    }

    /**
     * Turns a row into the text used for matching by the filter.
     */
    interface TextExtractor<T> {
        fun apply(item: T): String

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Works on a locked copy of originalRows, so concurrent appendRows calls cannot change
             * the list during the loop. An empty constraint keeps every row. Otherwise matching is
             * a case-insensitive substring test in the default locale, for example "ab" matches
             * "CAB" because "cab" contains "ab". The break keeps a row from being added twice when
             * several extractors match.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                var filteredList: ArrayList<ArrayList<TableData>> = arrayListOf()
                val filterResults = FilterResults()
                val snapshot = synchronized(originalRows) { ArrayList(originalRows) }
                if (constraint.isEmpty()) {
                    filteredList = ArrayList(snapshot)
                } else {
                    for (item in snapshot) {
                        for (extractor in filterPredicates) {
                            val fieldValue = extractor.apply(item)
                            if (fieldValue.lowercase(Locale.getDefault())
                                    .contains(constraint.toString().lowercase(Locale.getDefault()))
                            ) {
                                filteredList.add(item)
                                break
                            }
                        }
                    }
                }
                filterResults.count = filteredList.size
                filterResults.values = filteredList
                return filterResults
            }

            /**
             * Runs on the main thread and makes the filtered list the shown rows.
             */
            override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
                val filteredItems: ArrayList<ArrayList<TableData>> = filterResults.values as ArrayList<ArrayList<TableData>>
                setRows(filteredItems)
            }
        }
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Adds the new rows to both the shown and the full list, refreshes both adapters, and returns
     * both lists to the top.
     */
    fun appendRows(mData: ArrayList<ArrayList<TableData>>) {
        rows.addAll(mData)
        synchronized(originalRows) { originalRows.addAll(mData) }
        rightList.adapter?.notifyDataSetChanged()
        leftList.adapter?.notifyDataSetChanged()

        // Adjust the title scroll for right-to-left layouts once the table is laid out
        tableLayout.post {
            onLayoutDirectionReady()
        }

        // Both lists are reset to the first row together so their rows start aligned.
        rightList.scrollToPosition(0)
        leftList.scrollToPosition(0)
        rightList.invalidate()
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }
}
