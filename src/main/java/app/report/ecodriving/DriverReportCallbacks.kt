package app.report.ecodriving

import welratec.jalsavo.models.EcoDrivingSummaryItem

/**
 * The eco-driving summary's steps from a driver's row: its detail, or its violations (the count
 * tapped in the table or on the card).
 */
interface DriverReportCallbacks {
    fun openDetail(summary: EcoDrivingSummaryItem.EcoDrivingSummary?)

    fun openViolations(item: EcoDrivingSummaryItem.EcoDrivingSummary)
}
