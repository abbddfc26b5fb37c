package app.format

import java.text.DecimalFormat

/** A figure as the dashboard shows it: whole numbers without decimals ("12"), others with two at most ("12.5"). */
fun formatValue(value: Number): String = DecimalFormat("0.##").format(value.toDouble())

/** A percentage with two decimals at most: 37.5 gives "37.5". */
fun formatPercent(value: Double): String = formatValue(value)
