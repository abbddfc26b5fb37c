package table

import android.view.Gravity
import com.welratec.report.overview.ColumnType

/**
 * A column header of a report table: its title, width in dp (0 means the default width), text
 * gravity and the key that the row cells of this column carry (TableCell.key). Callers name the
 * same argument in several ways (key/code/fieldName/..., width/columnWidth/minWidth/...,
 * gravity/alignment/...); each synonym sets the same field and each key name reads it back.
 */
class TitleItem @JvmOverloads constructor(
    title: String = "",
    width: Int = 0,
    isFilterable: Boolean = false,
    gravity: Int = Gravity.START,
    key: String = "",
    columnType: ColumnType? = null,
    sticky: Boolean = false,
    name: String? = null,
    label: String? = null,
    columnWidth: Int? = null,
    minWidth: Int? = null,
    maxWidth: Int? = null,
    textMinWidth: Int? = null,
    minimumWidth: Int? = null,
    alignment: Int? = null,
    textGravity: Int? = null,
    align: Int? = null,
    horizontalAlignment: Int? = null,
    textAlignment: Int? = null,
    textAlign: Int? = null,
    code: String? = null,
    keyName: String? = null,
    id: String? = null,
    column: String? = null,
    columnKey: String? = null,
    headerPosition: String? = null,
    fieldName: String? = null,
    column_key: String? = null,
    tag: String? = null,
    columnName: String? = null,
    apiFieldName: String? = null,
    type: ColumnType? = null,
    isSortable: Boolean = true,
    disableColumnSorting: Boolean = false,
    isFilterEnabled: Boolean = false,
    // sticky and these flags are accepted from the callers' forms; no table reads them.
    isSticky: Boolean = false,
    isFixed: Boolean = false,
    isLock: Boolean = false,
    fixedColumn: Boolean = false,
    isPinnedLeft: Boolean = false,
    fix: Boolean = false,
    fixed: Boolean = false,
    stickyRow: Boolean = false,
    isFreezable: Boolean = false,
    isLeftPinning: Boolean = false,
    isUsed: Boolean = false,
    isDefault: Boolean = false,
    isShowIcon: Boolean = false,
    isMandatory: Boolean = false,
    isSettings: Boolean = false,
    isFlexible: Boolean = false,
    isObjectNo: Boolean = false,
    isClickable: Boolean = true,
    isDummy: Boolean = false,
    isNotRemovable: Boolean = false,
    isCompulsory: Boolean = false
) {
    val title: String = name ?: label ?: title
    val width: Float = (columnWidth ?: minWidth ?: maxWidth ?: textMinWidth ?: minimumWidth
        ?: width).let { if (it > 0) it else DEFAULT_WIDTH }.toFloat()
    val gravity: Int = alignment ?: textGravity ?: align ?: horizontalAlignment ?: textAlignment
        ?: textAlign ?: gravity
    val key: String = code ?: keyName ?: id ?: column ?: columnKey ?: headerPosition ?: fieldName
        ?: column_key ?: tag ?: columnName ?: apiFieldName ?: key
    val columnType: ColumnType? = type ?: columnType
    val isSortable = isSortable && !disableColumnSorting
    val isFilterable = isFilterable || isFilterEnabled

    /** The key the server sorts this column by. */
    val sortKey get() = key
    val code get() = key
    val keyName get() = key
    val id get() = key
    val column_key get() = key
    val columnKey get() = key
    val headerPosition get() = key
    val fieldName get() = key
    val tag get() = key
    val columnName get() = key
    val apiFieldName get() = key
    val type get() = columnType

    fun key() = key
    fun getColumn() = key
    fun title() = title
    fun gravity() = gravity
    fun width() = width
    fun sortable() = isSortable

    companion object {
        const val DEFAULT_WIDTH = 120
    }
}
