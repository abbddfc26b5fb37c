/*
 * Holds one vehicle's lock-event counts read from JSON and turns them into a table row whose
 * columns follow a user selection. getTitleItems rebuilds the companion's shared alTitleItem list,
 * with the vehicle column fixed first and then the selected columns. getTableRowData reads that
 * same shared list to order each row's cells. getTitleItems must therefore run before rows are
 * built; until then the list is empty and every row comes back empty.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import table.TableRowProvider
import java.io.Serializable

class NorreLioItem : Serializable, TableRowProvider {

    @SerializedName("vehicle_id")
    var vehicleId = ""

    @SerializedName("vehicle_name")
    var vehicleName = ""

    @SerializedName("tamper_event")
    val tamper = ""

    @SerializedName("unlock_attempts")
    var unlockAttempts = ""

    @SerializedName("steel_pipe_cut_attempts")
    var steelPipeCut = ""

    @SerializedName("open_back_cap_attempts")
    var openBackCapAttempts = ""

    @SerializedName("wrong_password_attempts")
    var wrongPassword = ""

    @SerializedName("unauthorized_password_attempts")
    var unauthorizedPassword = ""

    @SerializedName("motor_fault")
    var evvelinMotorFault = ""


    /**
     * Builds one cell per field, each tagged with a companion constant. getTableRowData matches on
     * these keys rather than on the JSON names, so a cell shows only if its key equals an id used
     * in createTitleItem.
     */
    private fun createTableRowData(): ArrayList<TableCell> {

        return arrayListOf(
            TableCell(vehicleName, key = VEHICLE),
            TableCell(tamper, key = TAMPER),
            TableCell(unlockAttempts, key = UNLOCK_ATTEMPTS),
            TableCell(steelPipeCut, key = STEEL_PIPE_CUT),
            TableCell(openBackCapAttempts, key = OPEN_BACK_CAP_ATTEMPTS),
            TableCell(wrongPassword, key = WRONG_PASSWORD),
            TableCell(unauthorizedPassword, key = UNAUTHORIZED_PASSWORD),
            TableCell(evvelinMotorFault, key = EVVELIN_MOTOR)
        )
    }

    /**
     * Emits cells in the order of the shared title ids and skips any id with no cell. Example:
     * titles [vehicle_no, motor_fault, tampre_event] give cells [vehicleName, evvelinMotorFault,
     * tamper]. A repeated title id yields the same cell twice, since indexOf returns the first
     * match.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
            val alTableRowData = ArrayList<TableCell>()

            val alCommonTableRowData = createTableRowData()

            // Maintain default sequence order
            val alTitleIds: List<String> = alTitleItem.map { it.id }
            val alCommonIds: List<String> = alCommonTableRowData.map { it.key }

            for (s in alTitleIds) {
                if (alCommonIds.contains(s))
                    alTableRowData.add(alCommonTableRowData[alCommonIds.indexOf(s)])
            }
            return alTableRowData
        }

    companion object {
        const val VEHICLE = "vehicle_no"
        const val TAMPER = "tampre_event"
        const val UNLOCK_ATTEMPTS = "unlock_attempts"
        const val STEEL_PIPE_CUT = "steel_pipecut_attempts"
        const val OPEN_BACK_CAP_ATTEMPTS = "open_backcap_attempts"
        const val WRONG_PASSWORD = "wrong_pass_attempts"
        const val UNAUTHORIZED_PASSWORD = "unauthorized_pass_attempts"
        const val EVVELIN_MOTOR = "motor_fault"

        /**
         * Shared by every instance and overwritten by each getTitleItems call, so rows built after
         * a later call follow the newest selection.
         */
        var alTitleItem: ArrayList<TitleItem> = ArrayList()

        /**
         * Catalog of every optional column with its label, alignment and id; only the tamper
         * column sets a width, 160. Its order does not decide the display order, because
         * getTitleItems looks entries up by id.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), id = VEHICLE))
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.tamper), 160, gravity = Gravity.END,
                    id = TAMPER
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.wrong_password_attempts),
                    gravity = Gravity.END, id = WRONG_PASSWORD
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.unlock_attempts),
                    gravity = Gravity.END, id = UNLOCK_ATTEMPTS
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.unauthorized_password_attempts),
                    gravity = Gravity.END, id = UNAUTHORIZED_PASSWORD
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.open_back_cap_attempts),
                    gravity = Gravity.END, id = OPEN_BACK_CAP_ATTEMPTS
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.steel_pipecut_attempts),
                    gravity = Gravity.END, id = STEEL_PIPE_CUT
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.evvelin_motor_fault),
                    gravity = Gravity.END, id = EVVELIN_MOTOR
                )
            )
            return alTitleItem
        }

        /**
         * Clears and refills the shared list. The vehicle column always comes first as the fixed
         * column.
         */
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()

            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    fixedColumn = true, id = VEHICLE
                )
            )

            val alSelectedIds = alCustomizedReportItem.map { it.name }.toMutableList()
            // Removes VEHICLE so the fixed column is not listed twice; remove drops only the first
            // match, so a selection naming it twice still adds one extra vehicle column.
            alSelectedIds.remove(VEHICLE)

            val alCommonTitleItem = createTitleItem(context)

            // Maintain default sequence order
            val alCommonIds: List<String> = alCommonTitleItem.map { it.id }

            // Columns follow the selection's order, not the catalog's, and names with no catalog
            // entry are skipped. Example: selection [motor_fault, vehicle_no, tampre_event] yields
            // vehicle (fixed), motor fault, tamper.
            for (s in alSelectedIds) {
                if (alCommonIds.contains(s))
                    alTitleItem.add(alCommonTitleItem[alCommonIds.indexOf(s)])
            }
            return alTitleItem
        }
    }
}
