package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The dashboard widgets the user may see, by category, the user's saved arrangement (configJson,
 * empty for the default one) and each widget's date filters.
 */
class WidgetRightsItem {
    @SerializedName("widget_rights")
    var widgetRights = ArrayList<WidgetRightsProp>()

    @SerializedName("config_json")
    var configJson = ArrayList<WidgetArrangementItem>()

    @SerializedName("widget_date_filter")
    var widgetDateFilter = ArrayList<WidgetDateFilter>()

    class WidgetRightsProp {
        @SerializedName("category_id")
        var categoryId = 0

        @SerializedName("category_name")
        var categoryName = ""

        @SerializedName("widgets")
        var widgets = ArrayList<WidgetItem>()
    }

    /** A widget of a category. */
    class WidgetItem {
        @SerializedName("widget_id")
        var widgetId = 0

        @SerializedName("widget_name")
        var widgetName = ""

        var categoryId = 0
        var categoryName = ""
    }

    /**
     * A widget's date filter: the ranges it offers, the default one (negative for a custom range)
     * and the custom range's bounds in milliseconds.
     */
    class WidgetDateFilter {
        @SerializedName("widget_id")
        var widgetId = 0

        @SerializedName("default_date_filter")
        var defaultDateFilter: Int = 0

        @SerializedName("date_filter")
        var dateFilter = ArrayList<Int>()

        @SerializedName("start_date_time")
        var startDateTime: Long? = null

        @SerializedName("end_date_time")
        var endDateTime: Long? = null
    }
}
