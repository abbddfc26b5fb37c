package com.welratec.report.overview

/**
 * How a table column's values compare when the column is sorted: DOUBLE columns compare as
 * numbers, every other column as text.
 */
enum class ColumnType {
    INT,
    DOUBLE
}
