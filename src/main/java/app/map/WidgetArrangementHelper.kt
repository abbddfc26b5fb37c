/*
 * Builds the dashboard widget arrangement from a user's widget rights and saves it to preferences
 * as JSON. loadWidgetArrangement chooses a base arrangement: either the one carried on the rights
 * object or the bundled asset. It then flattens the rights into per-category widget lists and
 * passes each category to updateRights. updateRights sets rights and check flags on existing
 * entries and appends any rights widgets the arrangement lacks. The preferences instance and the
 * selection counter live in the companion object and are reset on each load, so updateRights
 * depends on a load having set them first.
 */
package app.map

import android.content.Context
import prefs.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import welratec.jalsavo.models.WidgetArrangementItem
import welratec.jalsavo.models.WidgetRightsItem

class WidgetArrangementHelper {

    companion object {
        /**
         * Assigned at the start of each load; updateRights reads the rights mode from it, so it
         * must not run before a load.
         */
        private lateinit var mSessionHelper: AppPreferences

        /**
         * Counts widgets checked by default in mode 0 across all categories of one load; it is
         * reset only at the start of a load, so the cap applies per load, not per category.
         */
        private var selectedCount = 0

        /**
         * In mode 0 only widgets whose id is in this list can be checked by default; other matched
         * widgets get rights but stay unchecked.
         */
        private val allowedWidgetIds = arrayListOf(
            1, 2, 3, 4, 16, 13, 19, 5, 6, 7, 8, 9,
            10, 11, 12, 15, 27, 29, 31, 30, 32, 33, 34,
            35, 36, 37, 38, 39
        )

        fun loadWidgetArrangement(context: Context, widgetRightsItem: WidgetRightsItem){
            mSessionHelper = AppPreferences.getInstance(context)
            selectedCount = 0
            // The asset is read on every call, even when the rights object supplies its own
            // arrangement and the text goes unused.
            val inputStream = context.applicationContext.assets.open("dashboard_widget.json")
            val dashboardWidgetConfigJson = inputStream.bufferedReader().use { it.readText() }

            mSessionHelper.widgetDateFilters = widgetRightsItem.widgetDateFilter

            val configJson: ArrayList<WidgetArrangementItem>
            // A non-empty arrangement on the rights object wins and sets mode 1, which keeps its
            // saved check marks; otherwise the bundled default is parsed and mode 0 lets
            // updateRights choose the check marks.
            if (widgetRightsItem.configJson.isNotEmpty()){
                configJson = widgetRightsItem.configJson
                mSessionHelper.dashboardWidgetRightsMode = 1
            }else{
                configJson = Gson().fromJson(
                    dashboardWidgetConfigJson,
                    object : TypeToken<List<WidgetArrangementItem>>(){}.type
                )
                mSessionHelper.dashboardWidgetRightsMode = 0
            }

            val widgetRights = arrayListOf<WidgetRightsItem.WidgetItem>()
            // Flattens the nested rights into one WidgetItem per widget, copying the category id
            // and name onto each so later grouping needs only the item.
            widgetRightsItem.widgetRights.forEach{ widgetRightsProp ->
                widgetRightsProp.widgets.forEach { widgetItem ->
                    val item = WidgetRightsItem.WidgetItem()
                    item.widgetId = widgetItem.widgetId
                    item.widgetName = widgetItem.widgetName
                    item.categoryId = widgetRightsProp.categoryId
                    item.categoryName = widgetRightsProp.categoryName
                    widgetRights.add(item)
                }
            }
            // Linked maps keep first-seen order, so categories are processed, and the mode-0 check
            // cap is spent, in the order they appear in the rights.
            val mapByCategoryId = linkedMapOf<Int, ArrayList<WidgetRightsItem.WidgetItem>>()
            widgetRights.forEach {
                mapByCategoryId.getOrPut(it.categoryId) { arrayListOf() }.add(it)
            }

            // The grouped lists hold the same objects as configJson, so flag and name changes made
            // by updateRights appear in the serialized result.
            val categoryIdWithConfig = linkedMapOf<Int, ArrayList<WidgetArrangementItem>>()
            configJson.forEach{widgetArrangementItem ->
                categoryIdWithConfig.getOrPut(widgetArrangementItem.categoryId) { arrayListOf() }.add(widgetArrangementItem)
            }

            // Only categories present in the rights are visited; arrangement categories with no
            // rights keep the flags they were loaded with.
            mapByCategoryId.forEach { (categoryId, itemList) ->
                val category: ArrayList<WidgetArrangementItem>? = categoryIdWithConfig[categoryId]

                when {
                    category == null -> {
                        // Category missing from the arrangement: build it and append after the last entry
                        val item = arrayListOf<WidgetArrangementItem>()
                        updateRights(categoryId, itemList, item)

                        // New entries are numbered on from the last entry's index, replacing the
                        // index updateRights gave them; for example, a last index of 20 and two
                        // new widgets gives 21 and 22.
                        var index = configJson[configJson.size-1].index
                        item.forEach {
                            it.index = ++index
                        }
                        configJson.addAll(item)
                    }
                    else -> {
                        updateRights(categoryId, itemList, category)
                    }
                }

            }
            mSessionHelper.dashboardWidgetData = Gson().toJson(configJson)
        }

        /**
         * Applies one category's rights to its arrangement entries: categories 1, 4, 5 and 82 hold
         * flat widget lists, 2 and 3 hold parent entries whose subWidget lists are processed, and
         * any other id is left unchanged.
         */
        private fun updateRights(categoryId: Int, item: ArrayList<WidgetRightsItem.WidgetItem>, category: ArrayList<WidgetArrangementItem>){
            when(categoryId) {
                1, 4, 5, 82 -> {
                    category.forEach { widgetArrangementItem ->
                        val checked = widgetArrangementItem.isCheck
                        // The check state captured just above is needed because a non-matching
                        // rights item earlier in this loop may clear isCheck before the match is
                        // found, and mode 1 restores the captured value.
                        for (widgetItem in item) {
                            if (widgetItem.widgetId == widgetArrangementItem.widgetId) {
                                if(mSessionHelper.dashboardWidgetRightsMode==0){
                                    // Because the test is <= 15, selectedCount can climb from 0 to
                                    // 16, so at most 16 widgets are checked by default per load,
                                    // in processing order.
                                    if (selectedCount <= 15 &&
                                        allowedWidgetIds.contains(widgetItem.widgetId)
                                    ) {
                                        selectedCount++
                                        widgetArrangementItem.isCheck = true
                                    } else {
                                        widgetArrangementItem.isCheck = false
                                    }
                                    widgetArrangementItem.isRights = true
                                }else{
                                    widgetArrangementItem.isRights = true
                                    widgetArrangementItem.isCheck = checked
                                }

                                widgetArrangementItem.widgetName =
                                    widgetItem.widgetName
                                widgetArrangementItem.categoryId =
                                    widgetItem.categoryId
                                widgetArrangementItem.categoryName =
                                    widgetItem.categoryName
                                break
                            } else {
                                // Each rights item that precedes a match clears both flags; a
                                // match then overwrites them, so only entries with no matching
                                // right end up unchecked and without rights.
                                widgetArrangementItem.isCheck = false
                                widgetArrangementItem.isRights = false
                            }
                        }

                    }

                    // Ids are collected after the update loop, so rights widgets already in the
                    // category are skipped and only missing ones are appended.
                    val innerMapping = category.map { it.widgetId }

                    item.forEach { widgetItem ->
                        if (!innerMapping.contains(widgetItem.widgetId)) {
                            val item = WidgetArrangementItem()
                            item.widgetId = widgetItem.widgetId
                            item.widgetName = widgetItem.widgetName
                            // Uses the size before the add, so the index equals the new entry's
                            // position; for example, three existing entries give index 3.
                            item.index = category.size
                            // Appended widgets are checked whatever the mode, and they neither
                            // consult nor raise selectedCount.
                            item.isCheck = true
                            item.isRights = true
                            item.isSubCategory = false
                            item.categoryId = widgetItem.categoryId
                            item.categoryName =
                                widgetItem.categoryName
                            category.add(item)
                        }
                    }

                }

                2, 3 -> {
                    // Only parents flagged as subcategories are processed; other entries in
                    // categories 2 and 3 keep their flags.
                    category.forEach { parent ->
                        if (parent.isSubCategory) {
                            // Set when any sub-widget matches a right or is appended; at the end
                            // it decides the parent's own rights and check flags.
                            var flag = false
                            parent.subWidget.forEach { widgetArrangementItem ->
                                val checked = widgetArrangementItem.isCheck
                                for (widgetItem in item) {
                                    if (widgetItem.widgetId == widgetArrangementItem.widgetId) {
                                        if(mSessionHelper.dashboardWidgetRightsMode==0){
                                            // Shares selectedCount with the flat categories, so
                                            // sub-widgets compete for the same 16 default checks.
                                            if (selectedCount <= 15 &&
                                                allowedWidgetIds.contains(widgetItem.widgetId)
                                            ) {
                                                selectedCount++
                                                widgetArrangementItem.isCheck = true
                                            } else {
                                                widgetArrangementItem.isCheck = false
                                            }
                                            widgetArrangementItem.isRights = true
                                        }else{
                                            widgetArrangementItem.isRights = true
                                            widgetArrangementItem.isCheck = checked
                                        }

                                        widgetArrangementItem.widgetName =
                                            widgetItem.widgetName
                                        widgetArrangementItem.categoryId =
                                            widgetItem.categoryId
                                        widgetArrangementItem.categoryName =
                                            widgetItem.categoryName
                                        flag = true
                                        break
                                    } else {
                                        widgetArrangementItem.isCheck = false
                                        widgetArrangementItem.isRights = false
                                    }
                                }

                            }

                            val innerMapping = parent.subWidget.map { it.widgetId }

                            item.forEach { widgetItem ->
                                if (!innerMapping.contains(widgetItem.widgetId)) {
                                    val item = WidgetArrangementItem()
                                    item.widgetId = widgetItem.widgetId
                                    item.widgetName = widgetItem.widgetName
                                    // Same position rule as the flat case, counted within the
                                    // parent's subWidget list.
                                    item.index = parent.subWidget.size
                                    item.isCheck = true
                                    item.isRights = true
                                    item.isSubCategory = false
                                    item.categoryId = widgetItem.categoryId
                                    item.categoryName =
                                        widgetItem.categoryName
                                    parent.subWidget.add(item)
                                    flag = true
                                }
                            }
                            // A subcategory parent with no matched or appended sub-widgets is left
                            // unchecked and without rights, even if it was checked before.
                            if (flag) {
                                parent.isRights = true
                                parent.isCheck = true
                            } else {
                                parent.isRights = false
                                parent.isCheck = false
                            }
                        }

                    }
                }
            }
        }
    }
}
