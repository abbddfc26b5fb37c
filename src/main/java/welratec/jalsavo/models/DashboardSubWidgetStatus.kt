/*
 * Mutable holder pairing a widget id with a progress flag that starts true.
 */
package welratec.jalsavo.models

class DashboardSubWidgetStatus(var widgetId: Int = 0, var isProgress: Boolean = true)
