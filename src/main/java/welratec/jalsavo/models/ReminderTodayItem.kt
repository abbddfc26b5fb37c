/*
 * Models today's reminder summary as parsed by Gson: a service group and a renewal group, each
 * split into due-soon and overdue buckets that carry a count and a list of rows. Each row,
 * ReminderData, is a TableRowProvider. Its cells are matched to the companion's header list by
 * position alone, so both lists must keep the same five columns in the same order.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReminderTodayItem {
    /**
     * Setters are private, so outside code can only read these values. Gson fills the fields by
     * reflection and leaves them null when the key is absent.
     */
    @SerializedName("service_reminder")
    @Expose
    var serviceReminder: Reminders? = null
        private set

    @SerializedName("renewal_reminder")
    @Expose
    var renewalReminder: Reminders? = null
        private set

    class Reminders {
        @SerializedName("due_soon")
        @Expose
        var dueSoon: DueSoon? = null
            private set

        @SerializedName("over_due")
        @Expose
        var overDue: OverDue? = null
            private set

        class OverDue {
            @SerializedName("count")
            @Expose
            var count = 0
                private set

            /**
             * The count is a separate field from the server and is not derived from the size of
             * this list.
             */
            @SerializedName("over_due_data")
            @Expose
            val reminderData = arrayListOf<ReminderData>()
        }

        class DueSoon {
            @SerializedName("count")
            @Expose
            var count = 0
                private set

            @SerializedName("due_soon_data")
            @Expose
            val reminderData = arrayListOf<ReminderData>()
        }
    }

    class ReminderData : TableRowProvider {
        @SerializedName("object")
        @Expose
        val vehicleName = ""

        @SerializedName("reminder_name")
        @Expose
        val reminderName = ""

        @SerializedName("next_mileage_reminder")
        @Expose
        val nextMilageReminder = ""

        @SerializedName("next_days_reminder")
        @Expose
        val nextDaysReminder = ""

        @SerializedName("remaining_work_hour")
        @Expose
        val remainingWorkHour = ""

        @SerializedName("status")
        @Expose
        val status = ""

        companion object {
            /**
             * Builds the five column headers for ReminderData rows. The reminder name and the two
             * next-reminder columns are start-aligned, and the last three columns are capped at a
             * max width of 200.
             */
            fun getTitleItems(context: Context): ArrayList<TitleItem> {
                val alTitleItem = ArrayList<TitleItem>()
                alTitleItem.add(TitleItem(context.getString(R.string.master_object)))
                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.reminder_name),
                        gravity = Gravity.START
                    )
                )
                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.master_next_mileage_reminder),
                        gravity = Gravity.START,
                        maxWidth = 200
                    )
                )
                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.master_next_days_reminder),
                        gravity = Gravity.START,
                        maxWidth = 200
                    )
                )
                alTitleItem.add(
                    TitleItem(
                        context.getString(R.string.master_remaining_work_hour),
                        maxWidth = 200
                    )
                )
                return alTitleItem
            }
        }

        /**
         * Cells follow the header order by position and carry no keys. Status is parsed but gets
         * no cell, so each row has five cells to match the five headers.
         */
        override fun getTableRowData(): ArrayList<TableCell> {
                return arrayListOf(
                    TableCell(vehicleName),
                    TableCell(reminderName),
                    TableCell(nextMilageReminder),
                    TableCell(nextDaysReminder),
                    TableCell(remainingWorkHour),
                )
            }
    }
}
