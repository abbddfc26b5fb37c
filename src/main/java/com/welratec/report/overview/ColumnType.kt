package com.welratec.report.overview

/**
 * How a table column's values compare when the column is sorted: as whole or as decimal numbers.
 */
enum class ColumnType {
    INT,
    DOUBLE
}
