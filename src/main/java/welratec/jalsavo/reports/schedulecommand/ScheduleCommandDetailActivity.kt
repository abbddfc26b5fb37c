package welratec.jalsavo.reports.schedulecommand

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ScheduleConditionAdapter
import app.binding.ActivityScheduleCommandDetailBinding
import app.map.ActivityHelper
import app.map.SessionManager
import app.schedulecommand.ConditionFragment
import app.ui.BaseActivity
import app.ui.helpers.DialogHelper
import com.welratec.manager.R
import welratec.jalsavo.models.AddConditionItem
import welratec.jalsavo.models.LoginResponse
import welratec.jalsavo.models.ScheduleCommand
import welratec.jalsavo.models.ValueNameData

/**
 * Builds the condition list for a scheduled command. ConditionFragment calls back through
 * OnSaveClickListener so the list can redraw.
 */
class ScheduleCommandDetailActivity :
    BaseActivity<ActivityScheduleCommandDetailBinding>(CommandDetailBindingInflater),
    ConditionFragment.OnSaveClickListener {

    private var conditionAdapter: ScheduleConditionAdapter? = null
    private var main: LoginResponse? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val sessionManager = SessionManager()
        main = sessionManager.getLoginResponse()
        // The session must hold a login response, or this throws. It is sorted before any command
        // list is built from it.
        main!!.sortAlphabetically()
        setupToolbar()
        enableHomeButton()
        enableDisableView(binding.layAddCondition, true)
        // In edit mode the command type is locked and the existing conditions come from the
        // extras.
        if (intent != null && intent.hasExtra("isEditMode")) {
            setToolbarTitle(getString(R.string.edit_new_command))
            enableDisableView(binding.layCommandType, false)
            val addConditionItems = intent.getSerializableExtra("addConditionItems")
            conditionAdapter = ScheduleConditionAdapter(
                this,
                intent.getParcelableExtra<ScheduleCommand>("scheduleCommandItem")
            )
            // This is an unchecked cast. The extra must be an ArrayList of AddConditionItem, or
            // null.
            conditionAdapter!!.items = addConditionItems as ArrayList<AddConditionItem>?
        } else {
            setToolbarTitle(getString(R.string.add_new_command))
            conditionAdapter = ScheduleConditionAdapter(this, null)
        }
        binding.commandType.setOnClickListener { chooseCommandDialog() }
        binding.layAddCondition.setOnClickListener { addCondition() }
        conditionAdapter!!.setOnItemRemovedListener { item -> removeItem(item) }
        binding.rvConditions.setHasFixedSize(true)
        val llm = LinearLayoutManager(this)
        binding.rvConditions.layoutManager = llm
        binding.rvConditions.adapter = conditionAdapter
    }

    private fun chooseCommandDialog() {
        val sortedStringId = main!!.getCommandTypeArray(showStartTime = false, showConditional = false,
            isLiteVersion = isLiteVersion())
        val sortedItems = main!!.getLocalStringList(sortedStringId)
        val sortedCommandItem = ArrayList(sortedItems)
        // The dialog indexes this sorted copy, not sortedItems. Positions and values must come
        // from the same list.
        sortedCommandItem.sortWith { o1: ValueNameData, o2: ValueNameData ->
            compareValues(
                o1.sortingKey,
                o2.sortingKey
            )
        }
        // This is a one-slot array so the click lambda can change it. It starts at 0, so pressing
        // OK without tapping picks the first entry. An empty list throws at the lookup below.
        val currentPosition = IntArray(1)
        val values = arrayOfNulls<String>(sortedCommandItem.size)
        for (i in sortedCommandItem.indices) {
            values[i] = sortedCommandItem[i].name
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.command_type)
            .setSingleChoiceItems(
                values,
                currentPosition[0]
            ) { _, which: Int ->
                currentPosition[0] = which
            }
            .setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                val item = sortedCommandItem[currentPosition[0]]
                binding.commandType.setText(item.name)
                // The tag keeps the chosen entry. addCondition treats a missing tag as no type
                // chosen.
                binding.commandType.tag = item
                conditionAdapter?.onCommandTypeChanged(item.value)
            }
            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }.show()
    }

    private fun addCondition() {
        val obj = binding.commandType.tag
        // Conditions can be added only after a command type has been picked.
        if (obj is ValueNameData) {
            ConditionFragment.newInstance(
                obj.value.toString(),
                ActivityHelper.getLocalStringId(
                    ActivityHelper.getCommandTypeIds(main),
                    true
                ),
                conditionAdapter!!.scheduleCommandItem
            ).show(
                getSupportFragmentManager(),
                "conditions"
            )
        } else {
            DialogHelper.showMessageDialog(
                this@ScheduleCommandDetailActivity,
                getString(R.string.select_command_type_first),
                object : DialogHelper.SingleClickListener {
                    override fun onClicked() {
                    }
                })
        }
    }

    private fun removeItem(item: AddConditionItem) {
        // The command type field is enabled only when the adapter holds no conditions. The count
        // is taken before the removal below is confirmed.
        enableDisableView(binding.commandType, (conditionAdapter?.items?.size ?: 0) <= 0)
        DialogHelper.showConfirmationAlertDialog(
            this,
            getString(R.string.do_you_want_to_remove_condition),
            object : DialogHelper.DualClickListener {
                override fun onPositiveClicked() {
                    conditionAdapter?.items?.remove(item)
                    conditionAdapter?.notifyDataSetChanged()
                }

                override fun onNegativeClicked() {
                }
            }
        )
    }

    /**
     * The fragment has changed the adapter's data, so the whole list is redrawn.
     */
    override fun onSave() {
        run {
            conditionAdapter?.notifyDataSetChanged()
        }
    }

    private object CommandDetailBindingInflater : (LayoutInflater) -> ActivityScheduleCommandDetailBinding {
        override fun invoke(p1: LayoutInflater): ActivityScheduleCommandDetailBinding {
            return ActivityScheduleCommandDetailBinding.inflate(p1)
        }
    }
}
