/*
 * Frame layout that reads table styling from FixTableLayout XML attributes into public fields and
 * then adds an inflated TableLayoutBinding view as its child. Every field starts at zero or false
 * and is assigned once in init; any exception during attribute reading is printed and leaves the
 * remaining fields at those zero or false values. The binding is inflated after that whether or
 * not the read succeeded.
 */
package com.welratec.report.overview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welratec.manager.R
import app.binding.TableLayoutBinding

class FixTableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel offset, defaulting to the dividerHeightDefault dimension resource.
     */
    var dividerHeight = 0
    var dividerColor = 0
    var dividerColorHeader = 0
    var isShowBottom = false
    /**
     * These three sizes hold float pixels; the Px getters below truncate them to Int.
     */
    var cellWidth = 0f
    var cellHeight = 0f
    var headerCellHeight = 0f
    var bottomHeaderBackgroundColor = 0
    var bottomHeaderTextColor = 0
    var cellBackgroundColor = 0
    var customCellBackgroundColor = 0
    var cellTextColor = 0
    var customCellTextColor = 0
    var horizontalHeaderBackgroundColor = 0
    var horizontalHeaderTextColor = 0
    var verticalHeaderBackgroundColor = 0
    var verticalHeaderTextColor = 0
    var isUpLine = false
    var isShowCheckbox = false

    lateinit var binding: TableLayoutBinding

    /**
     * The renamed JVM name keeps this function from clashing with the property's own generated
     * getter; e.g. 140dp at density 1.5 is 210.0, returned as 210.
     */
    @JvmName("cellHeightPx")
    fun getCellHeight() = cellHeight.toInt()

    @JvmName("headerCellHeightPx")
    fun getHeaderCellHeight() = headerCellHeight.toInt()

    @JvmName("cellWidthPx")
    fun getCellWidth() = cellWidth.toInt()


    /**
     * If obtainStyledAttributes or a read throws, recycle is skipped and later fields keep their
     * defaults.
     */
    init {
        try {
            val a = context.obtainStyledAttributes(attrs, R.styleable.FixTableLayout)
            dividerHeight = a.getDimensionPixelOffset(
                R.styleable.FixTableLayout_dividerHeight,
                context.resources.getDimensionPixelOffset(R.dimen.dividerHeightDefault)
            )
            // The Long literal needs toInt to fit an ARGB Int; this gives opaque grey.
            dividerColor = a.getColor(R.styleable.FixTableLayout_dividerColor, 0xFF888888.toInt())
            dividerColorHeader = a.getColor(R.styleable.FixTableLayout_dividerColorHeader, 0xFF888888.toInt())
            isShowBottom = a.getBoolean(R.styleable.FixTableLayout_showBottom, false)
            // Default sizes are 140dp, 40dp and 35dp, converted with the display metrics; e.g. at
            // density 2.0 the cell width is 280px.
            cellWidth =
                a.getDimension(
                    R.styleable.FixTableLayout_cellWidth,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        140.0f,
                        context.resources.displayMetrics
                    )
                )
            cellHeight =
                a.getDimension(
                    R.styleable.FixTableLayout_cellHeight,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        40.0f,
                        context.resources.displayMetrics
                    )
                )
            headerCellHeight =
                a.getDimension(
                    R.styleable.FixTableLayout_headerCellHeight,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        35.0f,
                        context.resources.displayMetrics
                    )
                )
            bottomHeaderBackgroundColor =
                a.getColor(R.styleable.FixTableLayout_bottomHeaderBackgroundColor, 0xFFFFFFFF.toInt())
            // -0x1000000 is the signed Int form of 0xFF000000, opaque black.
            bottomHeaderTextColor = a.getColor(R.styleable.FixTableLayout_bottomHeaderTextColor, -0x1000000)
            cellBackgroundColor = a.getColor(R.styleable.FixTableLayout_cellBackgroundColor, 0xFFFFFFFF.toInt())
            customCellBackgroundColor =
                a.getColor(R.styleable.FixTableLayout_customCellBackgroundColor, 0xFFFFFFFF.toInt())
            cellTextColor = a.getColor(R.styleable.FixTableLayout_cellTextColor, -0x1000000)
            customCellTextColor = a.getColor(R.styleable.FixTableLayout_customCellTextColor, 0xFFFFFFFF.toInt())
            horizontalHeaderBackgroundColor =
                a.getColor(R.styleable.FixTableLayout_horizontalHeaderBackgroundColor, 0xFFFFFFFF.toInt())
            horizontalHeaderTextColor =
                a.getColor(R.styleable.FixTableLayout_horizontalHeaderTextColor, -0x1000000)
            verticalHeaderBackgroundColor =
                a.getColor(R.styleable.FixTableLayout_verticalHeaderBackgroundColor, 0xFFFFFFFF.toInt())
            verticalHeaderTextColor = a.getColor(R.styleable.FixTableLayout_verticalHeaderTextColor, -0x1000000)
            isUpLine = a.getBoolean(R.styleable.FixTableLayout_upLine, false)
            isShowCheckbox = a.getBoolean(R.styleable.FixTableLayout_showCheckbox, false)
            a.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Inflated without a parent, so XML layout params on the root are not applied; addView
        // uses FrameLayout's defaults. Because this runs in init, binding is always set once
        // construction finishes.
        binding = TableLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }
}
