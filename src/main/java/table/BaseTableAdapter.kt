/*
 * Runs a table with a fixed header: a RecyclerView of body rows, a RecyclerView of row headers
 * that shows each row's first cell, an optional checkbox column, and a title strip and bottom
 * strip that scroll sideways in step with the body. Rows live in two lists. data is what the three
 * RecyclerViews show, and mCopyObjects is the full set the filter searches. appendData adds to
 * both lists and sorting reorders both, but filtering replaces only data. The first click on a
 * header sorts by that column, and later clicks on the same column only reverse both lists;
 * htSorting holds the sorted column and its direction. setupHeaders runs from init and needs
 * mTitle to hold at least one column, because column 0 also sizes the corner and the row-header
 * column.
 */
package table

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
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
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import contract.RefreshCallback
import contract.ScrollSyncListener
import table.TableRowProvider
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.ColumnType
import com.welratec.report.overview.FixTableLayout

import table.TableCell
import table.TitleItem
import background.CellBackgrounds

import holder.RowViewHolder

import com.welratec.manager.R

import app.binding.CheckboxItemBinding
import app.binding.CornerHeaderBinding
import app.binding.TextCellBinding

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Hashtable
import java.util.Locale

/**
 * Each row T supplies its cells through getTableRowData(), indexed by column. Every row therefore
 * needs at least mTitle.size cells, and cell 0 doubles as the row-header text. The lint
 * suppression covers the touch listeners below, which consume events without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
open class BaseTableAdapter<T : TableRowProvider> constructor(
    private val tableLayout: FixTableLayout,
    private var mTitle: ArrayList<TitleItem>,
    alBottomText: ArrayList<TitleItem>,
    cornerText: String
) : RecyclerView.Adapter<RowViewHolder>(), Filterable {
    /**
     * Rows currently shown. getItemCount and both side adapters read its size, so all three lists
     * have the same length. Filtering swaps in a new list object here, while sorting and appending
     * change the list in place.
     */
    private var data: ArrayList<T> = ArrayList()
    private var sortedTextView: CustomTextView? = null
    /**
     * Unfiltered rows and the source for every filter pass. Sorting keeps them in the same order
     * as data, so clearing the query shows all rows in the current sort order.
     */
    private val mCopyObjects = ArrayList<T>()
    private val filterConsumers: ArrayList<FilterConsumer<T>> = ArrayList()
    private val bottomTexts: ArrayList<TitleItem> = alBottomText
    private val cornerText: String = cornerText
    private val swipeRefresh = tableLayout.binding.swipeRefresh
    /**
     * Holds at most one key: the sorted column index, because a first click clears the table
     * before adding. The value is false right after the comparator sort, which is ascending and
     * shown with the up arrow. Each repeat click flips it, and true means reversed, shown with the
     * down arrow.
     */
    private val htSorting: Hashtable<Int, Boolean> = Hashtable()
    /**
     * Checked state keyed by adapter position, not by row object. After a sort or filter, a flag
     * stays with its position and so may now belong to a different row.
     */
    private val htCheck = Hashtable<Int, Boolean>()
    /**
     * Index 0 holds the corner sort icon, followed by one icon per header column, so clearData() can
     * reset them all.
     */
    private val alTvSort = ArrayList<ImageView>()
    /**
     * Indexes of columns whose TitleItem is filterable, filled by setupHeaders and emptied by
     * setColumns. When it is empty, the filter returns every row whatever the query.
     */
    private val filterColumnIndexes = ArrayList<Int>()

    private val titleView = tableLayout.binding.titleView
    private val bottomView = tableLayout.binding.bottomView
    private val leftViews = tableLayout.binding.leftViews
    private val mainRecyclerView = tableLayout.binding.recyclerView
    private val cornerView = tableLayout.binding.leftTopView
    private val cornerBottomView = tableLayout.binding.leftBottomView
    private val mainScrollView = tableLayout.binding.hsMain
    private val checkboxRecyclerView = tableLayout.binding.rvCheckbox
    private val topCheckboxContainer = tableLayout.binding.viewTopCheckbox
    private val checkboxGroup = tableLayout.binding.groupCheckbox
    /**
     * Held while data or mCopyObjects is changed, and while the filter copies mCopyObjects.
     */
    private val mLock = Any()

    /**
     * Set to true only by setSwipeListener. Until then the scroll listener leaves pull-to-refresh
     * disabled wherever the list is scrolled.
     */
    private var swipeEnabled = false
    private var swipeListener: RefreshCallback? = null
    private var verticalHeaderBindListener: ((Int, TextView, ImageView, View) -> Unit)? = null
    private var titleClickListener: ((Int, String?, TextView?) -> Unit)? = null
    private var sortClickListener: ((Int, String?, String?, TextView?) -> Unit)? = null
    private var rowBindListener: ((Int, ArrayList<TextView>, ArrayList<ImageView>) -> Unit)? = null
    private var checkChangeListener: ((Int, T, Boolean) -> Unit)? = null
    private var itemClickListener: ((Int, T) -> Unit)? = null
    private var headerBindListener: ((TextView, Int) -> Unit)? = null

    init {
        // Pull-to-refresh starts off and is switched on only by the scroll listener, and only once
        // a swipe listener exists.
        swipeRefresh.isEnabled = false
        // The spinner is stopped as soon as onRefresh returns, so any asynchronous work the
        // callback starts runs without the spinner showing.
        swipeRefresh.setOnRefreshListener {
            swipeListener?.let {
                it.onRefresh(swipeRefresh)
                swipeRefresh.isRefreshing = false
            }
        }

        // Kept in a local so the scroll listener can ask which item is the first one fully
        // visible.
        val layoutManager = LinearLayoutManager(tableLayout.context)
        mainRecyclerView.layoutManager = layoutManager
        leftViews.layoutManager = LinearLayoutManager(tableLayout.context)
        checkboxRecyclerView.layoutManager = LinearLayoutManager(tableLayout.context)

        // TapGestureListener returns true only for a single tap-up. A true result here therefore
        // marks a completed tap, and every other event goes to mainRecyclerView. Dragging a side
        // column thus scrolls the body, and the body's onScrolled moves the side columns back in
        // line.
        val gestureDetector = GestureDetector(tableLayout.context, TapGestureListener())

        // Handle Left RecyclerView touch
        leftViews.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            if (gestureDetector.onTouchEvent(motionEvent)) {
                // The tap is turned into an adapter position through the row view under the
                // finger, and that row of data is passed to itemClickListener.
                val child = leftViews.findChildViewUnder(motionEvent.x, motionEvent.y)
                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    // Stops a tap on an empty list from indexing into data.
                    if (data.size > 0) {
                        itemClickListener?.invoke(
                            leftViews.getChildAdapterPosition(child),
                            data[leftViews.getChildAdapterPosition(child)]
                        )
                    }
                }
            } else {
                mainRecyclerView.onTouchEvent(motionEvent)
            }
            true
        }

        // Handle Checkbox RecyclerView touch
        checkboxRecyclerView.setOnTouchListener { _, motionEvent ->
            if (gestureDetector.onTouchEvent(motionEvent)) {
                // CheckboxAdapter.onBindViewHolder stores an entry for every bound position, so a
                // tapped visible row normally already has a flag here and gets it inverted.
                val child = checkboxRecyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    val position = checkboxRecyclerView.getChildAdapterPosition(child)
                    if (htCheck.containsKey(position)) {
                        htCheck[position]?.let {
                            htCheck.put(position, !it)
                        }
                    } else {
                        // A position with no entry yet is stored as unchecked instead of being
                        // toggled.
                        htCheck.put(position, false)
                    }
                    // Rebinds the checkboxes so the box shows the new flag, then reports the row
                    // and its new state to checkChangeListener.
                    checkboxRecyclerView.adapter?.notifyDataSetChanged()
                    htCheck[position]?.let {
                        checkChangeListener?.invoke(position, getItem(position), it)
                    }
                }
            } else {
                mainRecyclerView.onTouchEvent(motionEvent)
            }

            true
        }

        // ScrollView synchronisation
        val scrollViewListener = object : ScrollSyncListener {
            override fun onScrollChanged(view: View, x: Int, y: Int, oldX: Int, oldY: Int) {
                when (view) {
                    titleView -> {
                        mainScrollView.scrollTo(x, y)
                        bottomView.scrollTo(x, y)
                    }

                    mainScrollView -> {
                        titleView.scrollTo(x, y)
                        bottomView.scrollTo(x, y)
                    }

                    bottomView -> {
                        mainScrollView.scrollTo(x, y)
                        titleView.scrollTo(x, y)
                    }
                }
            }

        }

        bottomView.setScrollChangeListener(scrollViewListener)
        mainScrollView.setScrollChangeListener(scrollViewListener)
        titleView.setScrollChangeListener(scrollViewListener)

        // Sync RecyclerViews on scroll
        mainRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Vertical sync passes on deltas, not absolute offsets. The side lists stay lined up
            // only while they start at the same offset and use the same cell height; appendData
            // resets all three to position 0 for this reason.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                leftViews.scrollBy(0, dy)
                checkboxRecyclerView.scrollBy(0, dy)

                // Pull-to-refresh is only allowed while the first row is fully visible
                if (swipeEnabled) {
                    // Pull-to-refresh is enabled only while adapter position 0 is fully visible.
                    // Scrolling down even one row disables it again.
                    swipeRefresh.isEnabled = layoutManager.findFirstCompletelyVisibleItemPosition() == 0 //0 is for first item position
                }
            }
        })

        // The body list is attached here, after the touch and scroll listeners above are set up.
        mainRecyclerView.adapter = this

        // The bottom strip and its corner are shown or hidden together, based on the layout's
        // isShowBottom flag.
        bottomView.visibility = if (tableLayout.isShowBottom) View.VISIBLE else View.GONE
        cornerBottomView.visibility = if (tableLayout.isShowBottom) View.VISIBLE else View.GONE

        // --- Initializing Header --- //
        setupHeaders()
    }

    /**
     * Builds the corner cell, one title cell per column, the bottom corner and one bottom cell per
     * column, all from mTitle. It only appends views and lists, so calling it again requires
     * setColumns to clear the containers first. It also sets new adapters on the row-header and
     * checkbox lists.
     */
    private fun setupHeaders() {
        val displayMetrics = titleView.context.resources.displayMetrics
        val firstColWidth = mTitle[0].width
        // Column widths are in dp and are converted to pixels. For example, a first-column width
        // of 100 at a display density of 2.0 gives a corner cell 200 px wide.
        val realWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            firstColWidth,
            displayMetrics
        ).toInt()
        // The checkbox column is a fixed 60 dp wide, the same width CheckboxAdapter gives each
        // checkbox cell, so header and body line up.
        val checkRealWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            60f,
            displayMetrics
        ).toInt()

        // Setup corner header
        val cornerBinding = CheckboxItemBinding.inflate(
            LayoutInflater.from(tableLayout.binding.leftTopView.context),
            cornerView,
            false
        )

        // The corner header is the only corner cell added to cornerView. Its sort icon and text
        // view are captured for the corner click handler below.
        val cornerHeaderBinding = CornerHeaderBinding.inflate(
            LayoutInflater.from(tableLayout.binding.leftTopView.context),
            cornerView,
            false
        )
        cornerHeaderBinding.root.layoutParams = ViewGroup.LayoutParams(
            realWidth,
            tableLayout.headerCellHeight.toInt()
        )

        cornerHeaderBinding.root.background = CellBackgrounds.cornerHeaderCell(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isUpLine
        )

        cornerBinding.root.background = CellBackgrounds.cornerHeaderCell(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isUpLine
        )

        // The top checkbox container takes the same corner background as the header, so the
        // checkbox column header matches it.
        topCheckboxContainer.background = CellBackgrounds.cornerHeaderCell(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor, tableLayout.isUpLine
        )
        cornerBinding.root.layoutParams = ViewGroup.LayoutParams(
            checkRealWidth,
            tableLayout.headerCellHeight.toInt()
        )
        cornerView.addView(cornerHeaderBinding.root)

        val tvCornerHeader = cornerHeaderBinding.text1
        val ivCornerSort = cornerHeaderBinding.ivSort
        val llCornerHeader = cornerHeaderBinding.layTitle
        llCornerHeader.gravity = Gravity.CENTER
        tvCornerHeader.text = cornerText
        tvCornerHeader.gravity = Gravity.CENTER
        tvCornerHeader.setTextColor(tableLayout.horizontalHeaderTextColor)
        // The corner sort icon goes into alTvSort before any column icons, so clearData can clear
        // every arrow in one loop.
        alTvSort.add(ivCornerSort)

        // Setup corner-bottom text
        val cornerBottomBinding = TextCellBinding.inflate(
            LayoutInflater.from(tableLayout.binding.leftBottomView.context),
            cornerBottomView,
            false
        )
        cornerBottomBinding.root.layoutParams = ViewGroup.LayoutParams(
            realWidth,
            tableLayout.headerCellHeight.toInt()
        )

        cornerBottomBinding.root.background = CellBackgrounds.cornerBottomCell(
            tableLayout.dividerColor,
            tableLayout.bottomHeaderBackgroundColor
        )
        tableLayout.binding.leftBottomView.addView(cornerBottomBinding.root)

        // Bottom texts are used only when their count equals the column count; otherwise every
        // bottom cell is blank. For example, 5 titles with 4 bottom texts leave the whole bottom
        // strip empty.
        cornerBottomBinding.text1.text = if (bottomTexts.size != mTitle.size) "" else bottomTexts[0].title
        cornerBottomBinding.text1.setTextColor(tableLayout.bottomHeaderTextColor)
        cornerBottomBinding.root.gravity = Gravity.CENTER_HORIZONTAL

        // The checkbox column and its header are shown or hidden together, based on the layout's
        // isShowCheckbox flag.
        checkboxGroup.visibility = if (tableLayout.isShowCheckbox) View.VISIBLE else View.GONE
        topCheckboxContainer.visibility =
            if (tableLayout.isShowCheckbox) View.VISIBLE else View.GONE

        leftViews.adapter = VerticalHeaderAdapter()
        // When checkboxes are hidden, no adapter is attached. Every
        // checkboxRecyclerView.adapter?.notify… call elsewhere then does nothing.
        if (tableLayout.isShowCheckbox) {
            checkboxRecyclerView.adapter = CheckboxAdapter()
        }

        // This LinearLayout holds the title cells in column order, so child i belongs to
        // mTitle[i]. The restyling loops in both click handlers rely on that.
        val titleChild = titleView.getChildAt(0) as LinearLayout

        // Handle column click
        val clickListener = View.OnClickListener { view ->
            val array = view.tag as Array<Any?>

            // The tag set at creation is an array of [index as text, title], and the column index
            // is parsed back from its first element on every use.
            if (mTitle[array[0].toString().toInt()].isSortable) {
                // A repeat click on the sorted column only flips the direction flag and reverses
                // both lists. Re-sorting is skipped because the lists are already ordered by this
                // column.
                if (htSorting.containsKey(array[0].toString().toInt())) {
                    val pos = array[0].toString().toInt()
                    htSorting[pos]?.let {
                        htSorting[pos] = !it
                    }

                    resetAndRefresh()

                } else {
                    // A click on a new column drops the old column's state, then sorts ascending
                    // with its flag set to false.
                    htSorting.clear()
                    htSorting[array[0].toString().toInt()] = false

                    // DOUBLE columns compare parsed numbers, so a cell that is not numeric throws
                    // a NumberFormatException during the sort. Other columns compare text ignoring
                    // case, so "10" sorts before "9".
                    val comparator =
                        if (mTitle[array[0].toString().toInt()].columnType == ColumnType.DOUBLE) {
                            object : Comparator<T> {
                                override fun compare(o1: T, o2: T): Int {
                                    val num1 = java.lang.Double.parseDouble(
                                        o1.getTableRowData()[array[0].toString()
                                            .toInt()].value
                                    )
                                    val num2 = java.lang.Double.parseDouble(
                                        o2.getTableRowData()[array[0].toString()
                                            .toInt()].value
                                    )
                                    return java.lang.Double.compare(num1, num2)

                                }
                            }
                        } else {
                            object : Comparator<T> {
                                override fun compare(o1: T, o2: T): Int {
                                    return o1.getTableRowData()[array[0].toString()
                                        .toInt()].value.compareTo(
                                        o2.getTableRowData()[array[0].toString()
                                            .toInt()].value,
                                        true
                                    )
                                }
                            }
                        }
                    sortData(comparator)
                }
                Log.e("bLast", "onTitleClick: " + htSorting[array[0].toString().toInt()])

                // Listeners get the column index, the title, the column's sortKey and no text
                // view; only the corner click passes its text view.
                sortClickListener?.invoke(
                    array[0].toString().toInt(),
                    array[1].toString(), mTitle[array[0]
                        .toString().toInt()].sortKey, null
                )
            }

            // The clicked title turns bold and gets an arrow (down when reversed, up when
            // ascending), while every other title returns to normal with no icon. A column with no
            // sort state, such as one that isn't sortable, turns bold but keeps its arrow image as
            // it was.
            val childCount = titleChild.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val ll = titleChild.getChildAt(i)
                    val tvHeaderTitle =
                        ll.findViewById<CustomTextView>(android.R.id.text1)
                    val ivSort = ll.findViewById<ImageView>(R.id.iv_sort)

                    if (array[0].toString().toInt() == i) {
                        tvHeaderTitle.typeface = Typeface.DEFAULT_BOLD
                        sortedTextView = tvHeaderTitle
                        if (htSorting[array[0].toString().toInt()] != null) ivSort.setImageResource(
                            if (htSorting[array[0].toString().toInt()]!!) R.drawable.ic_sort_drop_down_arrow
                            else R.drawable.ic_sort_drop_up_arrow
                        )
                    } else {
                        tvHeaderTitle.typeface = Typeface.DEFAULT
                        ivSort.setImageResource(0)
                    }

                    // A click on any column except index 0 also resets the corner, because the
                    // corner shows column 0's sort state.
                    if (array[0].toString().toInt() != 0) {
                        tvCornerHeader.typeface = Typeface.DEFAULT
                        ivCornerSort.setImageResource(0)
                    }
                }
            }
        }

        // The corner sorts by column 0 with the same first-click-sort, repeat-click-reverse rule
        // as the title cells. It always turns the corner bold and clears bold and arrows from
        // every title cell.
        cornerView.setOnClickListener { view ->
            if (mTitle[0].isSortable) {
                if (htSorting.containsKey(0)) {
                    htSorting[0]?.let {
                        htSorting[0] = !it
                    }
                    resetAndRefresh()
                } else {
                    htSorting.clear()
                    htSorting[0] = false

                    val comparator = if (mTitle[0].columnType == ColumnType.DOUBLE) {
                        object : Comparator<T> {
                            override fun compare(o1: T, o2: T): Int {
                                val num1 = java.lang.Double.parseDouble(
                                    o1.getTableRowData()[0].value
                                )
                                val num2 = java.lang.Double.parseDouble(
                                    o2.getTableRowData()[0].value
                                )
                                return java.lang.Double.compare(num1, num2)
                            }
                        }
                    } else {
                        object : Comparator<T> {
                            override fun compare(o1: T, o2: T): Int {
                                return o1.getTableRowData()
                                    .get(0).value.compareTo(
                                    o2.getTableRowData()
                                        .get(0).value,
                                    true
                                )
                            }
                        }
                    }
                    sortData(comparator)

                }
                // The arrow follows the direction flag: down after an odd number of repeat clicks,
                // up after a fresh sort.
                if (htSorting[0] != null) ivCornerSort.setImageResource(
                    if (htSorting[0]!!) R.drawable.ic_sort_drop_down_arrow
                    else R.drawable.ic_sort_drop_up_arrow
                )
                Log.e("bLast", "onTitleClick: " + htSorting[0])

                sortClickListener?.invoke(
                    0,
                    cornerText,
                    mTitle[0].sortKey,
                    tvCornerHeader
                )
            }
            tvCornerHeader.typeface = Typeface.DEFAULT_BOLD
            sortedTextView = tvCornerHeader

            val childCount = titleChild.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val ll = titleChild.getChildAt(i)
                    val tvHeaderTitle = ll.findViewById<CustomTextView>(android.R.id.text1)
                    val ivSort = ll.findViewById<ImageView>(R.id.iv_sort)
                    ivSort.setImageResource(0)
                    tvHeaderTitle.typeface = Typeface.DEFAULT
                }
            }
        }

        // One title cell is built per mTitle entry, including index 0, which also appears in the
        // corner.
        for ((index, column) in mTitle.withIndex()) {
            val columnBinding = CornerHeaderBinding.inflate(
                LayoutInflater.from(titleView.context),
                titleView, false
            )
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                column.width,
                titleView.context.resources.displayMetrics
            ).toInt()
            columnBinding.root.layoutParams = ViewGroup.LayoutParams(
                width,
                tableLayout.headerCellHeight.toInt()
            )

            val tvHeader = columnBinding.text1
            val ivSort = columnBinding.ivSort

            tvHeader.text = column.title
            tvHeader.setTextColor(tableLayout.horizontalHeaderTextColor)

            // Column icons follow the corner icon in alTvSort, so column i's icon sits at position
            // i + 1.
            alTvSort.add(ivSort)
            titleChild.addView(columnBinding.root)

            columnBinding.root.background = CellBackgrounds.titleCell(
                tableLayout.dividerColorHeader,
                tableLayout.horizontalHeaderBackgroundColor,
                tableLayout.isUpLine
            )
            columnBinding.root.setOnClickListener(clickListener)
            // This tag is what the shared click listener reads to find its column.
            columnBinding.root.tag = arrayOf("" + index, column.title)
            getHeaderBindListener()?.invoke(tvHeader, index)
            // Only columns marked filterable are searched by getFilter.
            if (column.isFilterable) {
                getFilterColumnIndexes().add(index)
            }

        }
        // Setup bottom horizontal header
        val bottomTitleChild = bottomView.getChildAt(0) as LinearLayout
        // Bottom cells use the same dp widths as the title cells, so each one lines up under its
        // column.
        for (i in mTitle.indices) {
            val cellBinding = TextCellBinding.inflate(
                LayoutInflater.from(bottomView.context),
                bottomView,
                false
            )
            cellBinding.root.layoutParams = ViewGroup.LayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    mTitle[i].width,
                    titleView.context.resources.displayMetrics
                ).toInt(),
                tableLayout.headerCellHeight.toInt()
            )

            val tv = cellBinding.text1
            tv.text = if (bottomTexts.size != mTitle.size) "" else bottomTexts[i].title
            tv.setTextColor(tableLayout.bottomHeaderTextColor)

            bottomTitleChild.addView(cellBinding.root)
            cellBinding.root.background = CellBackgrounds.bottomCell(
                tableLayout.dividerColor,
                tableLayout.bottomHeaderBackgroundColor
            )
            // Bottom cells carry the same [index, title] tag as the title cells, but no click
            // listener is attached to them.
            cellBinding.root.tag = arrayOf("" + i, mTitle[i].title)

        }
    }


    /****** APPENDS ORIGINALS DATA SET  */
    fun appendData(mData: ArrayList<T>) {
        // Both lists are extended under the lock so the filter thread never copies a half-updated
        // mCopyObjects. New rows are not checked against the current query or placed in sort
        // order.
        synchronized(mLock) {
            data.addAll(mData)
            mCopyObjects.addAll(mData)
        }
        mainRecyclerView.adapter?.notifyDataSetChanged()
        leftViews.adapter?.notifyDataSetChanged()
        checkboxRecyclerView.adapter?.notifyDataSetChanged()
        // The RTL fix-up is posted so it runs after the new rows have been laid out.
        tableLayout.post { refreshRtlLayout() }
        // All three lists jump to the top together, keeping the delta-based vertical sync lined
        // up.
        mainRecyclerView.scrollToPosition(0)
        leftViews.scrollToPosition(0)
        checkboxRecyclerView.scrollToPosition(0)
        mainRecyclerView.invalidate()
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    fun clearData() {
        // When both lists are already empty, this returns early and leaves sort icons, bold text
        // and htSorting untouched.
        if (data.isEmpty() && mCopyObjects.isEmpty()) return
        synchronized(mLock) {
            // The count is read before clearing, so the removal range covers every row that was
            // shown.
            val itemCount = itemCount
            data.clear()
            mCopyObjects.clear()
            getCheckStates().clear()
            notifyItemRangeRemoved(0, itemCount)
        }

        // Clears the corner and all column arrows through the icons collected in alTvSort.
        for (iv in alTvSort) {
            iv.setImageResource(0)
        }

        sortedTextView?.setTypeface(Typeface.DEFAULT)
        htSorting.clear()
        notifyAllAdapters()
    }

    /**
     * Registering a listener is what lets the scroll listener enable pull-to-refresh.
     */
    fun setSwipeListener(listener: RefreshCallback) {
        this.swipeListener = listener
        this.swipeEnabled = true
    }

    fun getFilterColumnIndexes(): ArrayList<Int> {
        return filterColumnIndexes
    }

    fun getCheckStates(): Hashtable<Int, Boolean> {
        return htCheck
    }

    fun getItem(row: Int): T {
        return data[row]
    }

    fun getItems(): ArrayList<T> {
        return data
    }

    fun getVerticalHeaderBindListener(): ((Int, TextView, ImageView, View) -> Unit)? {
        return verticalHeaderBindListener
    }

    fun getCheckChangeListener(): ((Int, T, Boolean) -> Unit)? {
        return checkChangeListener
    }

    fun getItemClickListener(): ((Int, T) -> Unit)? {
        return itemClickListener
    }

    fun getSortClickListener(): ((Int, String?, String?, TextView?) -> Unit)? {
        return sortClickListener
    }

    fun getHeaderBindListener(): ((TextView, Int) -> Unit)? {
        return headerBindListener
    }

    /**
     * Returns rows whose position is flagged true and still exists. For example, a flag at
     * position 7 is skipped once a filter leaves 5 rows. The order follows Hashtable iteration,
     * not row order.
     */
    fun getCheckedItems(): ArrayList<T> {
        val lists = ArrayList<T>()
        for (row in htCheck.entries) {
            if (row.value && row.key < data.size) lists.add(getItem(row.key))
        }
        return lists
    }

    /**
     * Refreshes the body, checkbox and row-header lists together so they keep the same row count.
     */
    fun notifyAllAdapters() {
        mainRecyclerView.adapter?.notifyDataSetChanged()
        checkboxRecyclerView.adapter?.notifyDataSetChanged()
        leftViews.adapter?.notifyDataSetChanged()
    }

    /**
     * Relies on onCreateViewHolder having added exactly mTitle.size cells to the row, in column
     * order.
     */
    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val ll = holder.itemView as LinearLayout
        val mainTextViews = ArrayList<TextView>()
        val imageViews = ArrayList<ImageView>()

        val cellCount = mTitle.size

        for (i in 0 until cellCount) {
            val cellView = ll.getChildAt(i)
            val tv = cellView.findViewById<TextView>(android.R.id.text1)
            val img = cellView.findViewById<ImageView>(android.R.id.icon)

            // A row is custom when its first cell says so. Its column 1 then shows that cell's
            // customText, columns 2 and up are hidden, and every cell after the first gets the
            // custom background.
            val isCustomRow = getItem(position).getTableRowData()[0].isCustom
            if (isCustomRow) {
                // The first cell of a custom row is left untouched
                if (i > 0) {
                    if (i == 1) {
                        tv.visibility = View.VISIBLE
                        img.visibility = View.GONE
                        tv.setTextColor(tableLayout.customCellTextColor)
                        tv.setText(getItem(position).getTableRowData()[0].customText)
                    } else {
                        tv.visibility = View.GONE
                        img.visibility = View.GONE
                    }
                    cellView.setBackgroundColor(tableLayout.customCellBackgroundColor)
                }
            } else {
                // Normal rows reset background, visibility and text color. A holder that showed a
                // custom row at this position can show a normal row after a sort or filter.
                cellView.background = CellBackgrounds
                    .bodyCell(tableLayout.dividerColor, tableLayout.cellBackgroundColor)
                tv.visibility = View.VISIBLE
                tv.setTextColor(tableLayout.cellTextColor)
                tv.setGravity(mTitle[i].gravity)
                tv.setText(getItem(position).getTableRowData()[i].value)
            }

            mainTextViews.add(tv)
            imageViews.add(img)
        }

        // The bind listener gets this row's text and image views in column order and can restyle
        // them after the defaults above.
        rowBindListener?.invoke(position, mainTextViews, imageViews)
    }

    /**
     * position here is the view type, which getItemViewType sets equal to the adapter position.
     * Each row is a horizontal LinearLayout with one cell per column, sized from the column's dp
     * width and the layout's cellHeight.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RowViewHolder {
        val ll = LinearLayout(parent.getContext())
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ll.setLayoutParams(params)
        for (i in mTitle.indices) {
            val cellBinding = TextCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            // Each cell combines the column's horizontal gravity with vertical centering.
            cellBinding.root.setGravity(mTitle[i].gravity or Gravity.CENTER_VERTICAL)
            val realWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                mTitle[i].width,
                parent.getContext().resources.displayMetrics
            ).toInt()
            cellBinding.root.layoutParams = ViewGroup.LayoutParams(
                realWidth,
                tableLayout.cellHeight.toInt()
            )
            ll.addView(cellBinding.root, i)
        }
        return RowViewHolder(ll)
    }


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Every position gets its own view type, so RecyclerView never hands one row's holder to
     * another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setCheckChangeListener(listener: ((Int, T, Boolean) -> Unit)?) {
        this.checkChangeListener = listener
    }

    /**
     * Removes every header view and empties the icon and filter-index lists before setupHeaders,
     * which only appends. Existing rows must already have cells for the new columns, because the
     * body is rebound at once.
     */
    fun setColumns(alTitle: ArrayList<TitleItem>) {
        cornerView.removeAllViews()
        (titleView.getChildAt(0) as LinearLayout).removeAllViews()
        (bottomView.getChildAt(0) as LinearLayout).removeAllViews()
        cornerBottomView.removeAllViews()
        alTvSort.clear()
        filterColumnIndexes.clear()
        this.mTitle = alTitle
        setupHeaders()
        // Setting the adapter again makes the body list throw away holders built for the old
        // column count.
        mainRecyclerView.adapter = this
        notifyAllAdapters()
        notifyDataSetChanged()
    }

    fun addFilterConsumers(vararg filterConsumer: FilterConsumer<T>) {
        // Consumers are only stored in filterConsumers; the filter's matching logic does not use
        // them.
        filterConsumers.addAll(listOf(*filterConsumer))
    }

    /**
     * Shows an icon in place of a cell's text. On the next bind, a normal row makes its text
     * visible again but leaves this image view as it is.
     */
    fun showIconAndHideText(
        iconResId: Int,
        imageView: ImageView,
        textView: TextView
    ) {
        imageView.setImageResource(iconResId)
        imageView.visibility = View.VISIBLE
        textView.visibility = View.GONE
    }

    fun setItemClickListener(itemClickListener: ((Int, T) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    fun setTitleClickListener(titleClickListener: ((Int, String?, TextView?) -> Unit)?) {
        this.titleClickListener = titleClickListener
    }

    fun setSortClickListener(sortClickListener: ((Int, String?, String?, TextView?) -> Unit)?) {
        this.sortClickListener = sortClickListener
    }

    fun setVerticalHeaderBindListener(verticalHeaderbindListener: ((Int, TextView, ImageView, View) -> Unit)?) {
        this.verticalHeaderBindListener = verticalHeaderbindListener
    }

    fun setRowBindListener(rowBindListener: ((Int, ArrayList<TextView>, ArrayList<ImageView>) -> Unit)?) {
        this.rowBindListener = rowBindListener
    }

    /**
     * If the column is already marked reversed (flag true), this only reverses both lists back and
     * returns. Otherwise it sorts copies with the comparator and swaps them in. htSorting itself
     * is not updated here.
     */
    fun sortByColumn(position: Int, comparator: Comparator<in T>) {
        val sortedData = ArrayList<T>(data)
        val sortedCopy = ArrayList<T>(mCopyObjects)
        if (htSorting.containsKey(position)) {
            if (htSorting.get(position)!!) {
                synchronized(mLock) {
                    data.reverse()
                    mCopyObjects.reverse()
                }
                notifyAllAdapters()
                return
            }
        }
        Log.e("sort", "sort rev $position")
        Collections.sort(sortedData, comparator)
        Collections.sort(sortedCopy, comparator)
        swap(sortedData)
        swapSearch(sortedCopy)
        notifyAllAdapters()
    }

    /**
     * The lists are sorted as copies so that DiffUtil can compare old and new order before the
     * live lists change.
     */
    fun sortData(comparator: Comparator<in T>) {
        val sortedData = ArrayList<T>(data)
        val sortedCopy = ArrayList<T>(mCopyObjects)
        Collections.sort(sortedData, comparator)
        Collections.sort(sortedCopy, comparator)
        swap(sortedData)
        swapSearch(sortedCopy)
        notifyAllAdapters()
    }

    /**
     * Android's Filter runs performFiltering off the main thread, so mCopyObjects is copied under
     * the lock before it is searched.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val oReturn = ArrayList<T>()
                val filterResults = FilterResults()
                val source = synchronized(mLock) { ArrayList<T>(mCopyObjects) }
                // An empty query, or no filterable columns, returns every row in its current
                // order.
                if (charSequence.length == 0 || getFilterColumnIndexes().isEmpty()) {
                    oReturn.addAll(source)
                } else {
                    // A row matches when any filterable cell contains the query as a substring,
                    // ignoring case with Locale.ROOT. For example, "ab" matches a cell value of
                    // "xABy". The break adds each matching row only once.
                    for (obj in source) {
                        for (index in getFilterColumnIndexes()) {
                            if (obj.getTableRowData()[index].value
                                    .lowercase(Locale.ROOT).contains(
                                        charSequence.toString().lowercase(Locale.ROOT)
                                    )
                            ) {
                                oReturn.add(obj)
                                break
                            }
                        }
                    }
                }
                filterResults.count = oReturn.size
                filterResults.values = oReturn
                return filterResults
            }

            /**
             * Runs on the main thread and replaces only data. mCopyObjects is left alone so later
             * queries still search every row.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                setDataAndRefresh(filterResults.values as ArrayList<T>)
            }
        }
    }

    /**
     * Points data at the filter's list and fully refreshes all three lists, with no diff. Check
     * flags stay tied to positions.
     */
    private fun setDataAndRefresh(list: ArrayList<T>) {
        data = list
        mainRecyclerView.adapter?.notifyDataSetChanged()
        leftViews.adapter?.notifyDataSetChanged()
        checkboxRecyclerView.adapter?.notifyDataSetChanged()
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    /**
     * Flipping the direction is just a reversal. This works because both lists were sorted by the
     * clicked column before.
     */
    private fun resetAndRefresh() {
        synchronized(mLock) {
            data.reverse()
            mCopyObjects.reverse()
        }
        notifyAllAdapters()
    }

    /**
     * A null list clears the table instead. Otherwise the diff is worked out while data still
     * holds the old order, because the callback reads it. The contents are then replaced in place,
     * so data stays the same list instance.
     */
    private fun swap(newObjects: List<T>?) {
        if (newObjects == null) clearData()
        else {
            synchronized(mLock) {
                val diffResult =
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int {
                            return data.size
                        }

                        override fun getNewListSize(): Int {
                            return newObjects.size
                        }

                        override fun areItemsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            // isItemTheSame is true for any two non-null rows, so DiffUtil sees no
                            // moves, only changes by position. For example, [A, B] becoming [B, A]
                            // with unequal rows gives two change events.
                            return isItemTheSame(data[oldItemPosition], newObjects[newItemPosition])
                        }

                        override fun areContentsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            return isContentTheSame(
                                data[oldItemPosition],
                                newObjects[newItemPosition]
                            )
                        }
                    })

                data.clear()

                for (item in newObjects) {
                    requireNotNullItem(item)
                    data.add(item)
                }

                diffResult.dispatchUpdatesTo(this@BaseTableAdapter)
            }
        }
    }
    /**
     * Same steps as swap, applied to mCopyObjects. The diff is also dispatched to this adapter,
     * which shows data.
     */
    private fun swapSearch(newObjects: List<T>?) {
        if (newObjects == null) clearData()
        else {
            synchronized(mLock) {
                val diffResult =
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int {
                            return mCopyObjects.size
                        }

                        override fun getNewListSize(): Int {
                            return newObjects.size
                        }

                        override fun areItemsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            return isItemTheSame(mCopyObjects[oldItemPosition], newObjects[newItemPosition])
                        }

                        override fun areContentsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            return isContentTheSame(
                                mCopyObjects[oldItemPosition],
                                newObjects[newItemPosition]
                            )
                        }
                    })

                mCopyObjects.clear()

                for (item in newObjects) {
                    requireNotNullItem(item)
                    mCopyObjects.add(item)
                }

                diffResult.dispatchUpdatesTo(this@BaseTableAdapter)
            }
        }
    }

    // Items carry no identity key, so any two non-null items count as the same item
    private fun isItemTheSame(a: T?, b: T?): Boolean {
        if (a == null && b == null) {
            return true
        }
        else if (a != null && b != null) {
            val first = clearPendingState()
            val second = clearPendingState()
            return first == second
        } else {
            return false
        }
    }

    /**
     * Rows count as having the same content when they are the same object or when equals says so.
     */
    private fun isContentTheSame(a: T?, b: T?): Boolean {
        return a === b || a != null && a == b
    }

    private fun clearPendingState() {}

    /**
     * swap and swapSearch call this for each item while copying it into the live list.
     */
    private fun requireNotNullItem(item: Any?) {
        if (item == null) {
            throw IllegalStateException("null items are not allowed")
        }
    }

    /**
     * In right-to-left layouts, the title strip is scrolled fully left at once and fully right 300
     * ms later. The scroll-sync listener then carries that offset to the body and the bottom
     * strip.
     */
    private fun refreshRtlLayout() {
        if (tableLayout.context.resources.configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            Handler(Looper.getMainLooper()).post { titleView.fullScroll(View.FOCUS_LEFT) }
            Handler(Looper.getMainLooper()).postDelayed(
                { titleView.fullScroll(View.FOCUS_RIGHT) },
                300
            )
        }
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    inner class CheckboxHolder(val binding: CheckboxItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class VerticalHeaderHolder(val binding: TextCellBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Draws the checkbox column: one 60 dp cell per row of data, matching the width of the top
     * checkbox header.
     */
    inner class CheckboxAdapter : RecyclerView.Adapter<CheckboxHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxHolder {
            val binding =
                CheckboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val checkRealWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60f,
                tableLayout.binding.titleView.context.resources.displayMetrics
            ).toInt()
            binding.root.layoutParams = ViewGroup.LayoutParams(
                checkRealWidth,
                tableLayout.cellHeight.toInt()
            )

            binding.root.background = CellBackgrounds.verticalHeaderCell(
                tableLayout.dividerColorHeader,
                tableLayout.verticalHeaderBackgroundColor
            )

            return CheckboxHolder(binding)
        }

        override fun onBindViewHolder(holder: CheckboxHolder, position: Int) {
            val cb = holder.binding.checkbox

            // An unknown position shows as unchecked, and its state is written back. Every bound
            // position therefore gets a flag, which the checkbox tap handler then inverts.
            val isChecked = if (getCheckStates().containsKey(position)) {
                getCheckStates().get(position)!!
            } else {
                false
            }
            cb.setChecked(isChecked)

            getCheckStates().put(position, cb.isChecked())
        }

        override fun getItemCount(): Int {
            return data.size
        }

    }

    /**
     * Draws the row-header column, using column 0's width and each row's first cell value.
     */
    inner class VerticalHeaderAdapter : RecyclerView.Adapter<VerticalHeaderHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalHeaderHolder {
            val binding =
                TextCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val realWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                mTitle[0].width,
                parent.context.resources.displayMetrics
            ).toInt()

            binding.root.layoutParams = ViewGroup.LayoutParams(
                realWidth,
                tableLayout.cellHeight.toInt()
            )

            binding.root.background = CellBackgrounds.verticalHeaderCell(
                tableLayout.dividerColorHeader,
                tableLayout.verticalHeaderBackgroundColor
            )

            binding.root.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            return VerticalHeaderHolder(binding)
        }

        override fun onBindViewHolder(holder: VerticalHeaderHolder, position: Int) {
            val tvVerticalHeader = holder.binding.text1
            val ivVerticalSort = holder.binding.icon

            tvVerticalHeader.setTextColor(tableLayout.verticalHeaderTextColor)

            tvVerticalHeader.setText(getItem(position).getTableRowData()[0].value)

            tvVerticalHeader.gravity = Gravity.START
            // 16 dp of left padding on the icon keeps it clear of the header text.
            val paddingPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                titleView.context.resources.displayMetrics
            ).toInt()

            tvVerticalHeader.gravity = Gravity.START
            ivVerticalSort.setPadding(paddingPx, 0, 0, 0)
            // Called after the defaults, so the listener can change the text, icon or cell
            // background for this row.
            getVerticalHeaderBindListener()?.let {
                it.invoke(
                    position,
                    tvVerticalHeader,
                    ivVerticalSort,
                    holder.binding.root
                )
            }
        }


        override fun getItemCount(): Int {
            return data.size
        }
    }

    interface FilterConsumer<T> {
    }

    /**
     * onSingleTapUp returning true is what makes the detector report true for taps. Both touch
     * listeners use that to tell a tap from a scroll.
     */
    private class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

}
