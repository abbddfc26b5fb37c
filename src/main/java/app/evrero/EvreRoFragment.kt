/*
 * Lets the user tick port specifications for an object being added or edited and pick a port for
 * each one from a single-choice dialog. Two LiveData streams from the activity-scoped view model
 * feed it: the list of specifications and the object itself. Whichever arrives second merges the
 * object's saved ports into the specification items before the adapter is filled. Checkbox changes
 * and dialog picks then update three shared structures: the item list, the object's port list, and
 * a table of chosen ports. A row click must happen before a dialog pick, because the click records
 * the row index that the pick writes back to.
 */
package app.evrero

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EvreRoBinding
import app.ui.BaseBindingFragment
import app.ui.SpinnerDialog
import app.ui2.PortSpecificationAdapter
import com.welratec.manager.R
import listener.PortSelectListener
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.PortSpecificationItem
import welratec.jalsavo.models.SpinnerItem
import viewmodel.AddEditObjectViewModel
import java.util.Hashtable

/**
 * Screen to configure Port Specification for the specified Object.
 */
class EvreRoFragment : BaseBindingFragment<EvreRoBinding>(EvreRoBinding::inflate) {

    private lateinit var mSingleChoiceDialog: SpinnerDialog
    private lateinit var adapter: PortSpecificationAdapter
    private lateinit var alPortSpecificationItem: ArrayList<PortSpecificationItem>
    /**
     * After the object loads, this is the object's own port list, so adding, removing or changing
     * entries here changes that object directly.
     */
    private lateinit var alAddEditObjectPortSpecification: ArrayList<AddEditObjectItem.PortSpecification>
    /**
     * Maps modelPortSpecificationId to the chosen portAllocationId, only for checked rows. The
     * dialog receives this same table as checkIdMap.
     */
    private lateinit var mPortCheckedHashtable: Hashtable<Int, Int>
    private lateinit var addEditObjectItem: AddEditObjectItem
    /**
     * Index of the last clicked row. The dialog listener reads it later to know which item to
     * update.
     */
    private var mPosition = 0

    override val screenName: String
        get() = "object_sensor"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        // Runs before the observers are attached because both load callbacks use the adapter and
        // the collections created there.
        setupRecyclerView()

        val addEditObjectViewModel = ViewModelProvider(requireActivity()).get(AddEditObjectViewModel::class.java)

        // Observing LiveData
        addEditObjectViewModel.getPortSpecifications().observe(this.viewLifecycleOwner) {
            // The !! throws if the LiveData ever emits null.
            onPortSpecificationsLoaded(it!!)
        }
        addEditObjectViewModel.getAddEditObject().observe(this.viewLifecycleOwner) {
            onAddEditObjectLoaded(it!!)
        }

    }

    private fun setupRecyclerView() {
        this.mSingleChoiceDialog = SpinnerDialog(requireActivity(), R.style.FullScreenDialogFilter)
        this.alPortSpecificationItem = ArrayList()
        this.alAddEditObjectPortSpecification = ArrayList()
        this.mPortCheckedHashtable = Hashtable()
        this.adapter = PortSpecificationAdapter()
        this.binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        this.binding.recyclerView.adapter = this.adapter
        this.adapter.setItemClickListener2 { portAllocationData, position ->
            this.mPosition = position

            val items = ArrayList<SpinnerItem>()
            // Turns the row's available ports into dialog entries. If there are none, no dialog
            // opens.
            if (portAllocationData.portAllocationDataEntity.size > 0) {
                for (i in 0 until portAllocationData.portAllocationDataEntity.size) {
                    val item = SpinnerItem()
                    item.spinnerId = portAllocationData.portAllocationDataEntity[i].portAllocationId
                    item.spinnerText = portAllocationData.portAllocationDataEntity[i].portName
                    items.add(item)
                }
            }

            if (items.size > 0) {
                // The placeholder id "-1" stands for no current selection, so the dialog still
                // gets a non-null id, which showPortDialog requires with !!.
                if (portAllocationData.selectedPortAllocationDataEntity == null) {
                    portAllocationData.selectedPortAllocationDataEntity =
                        PortSpecificationItem.PortAllocationDataEntity("-1", "")
                }
                showPortDialog(items, portAllocationData.selectedPortAllocationDataEntity?.portAllocationId, getString(R.string.connected_sensor))
            }
        }

        // The position indexes alPortSpecificationItem, so this relies on the adapter showing that
        // same list in the same order.
        this.adapter.setCheckChangeListener { portAllocationData, position, isChecked ->
            this.alPortSpecificationItem[position].isClickable = isChecked

            if (!isChecked) {
                // not checked
                this.mPortCheckedHashtable.remove(portAllocationData.modelPortSpecificationId.toInt())
                this.alPortSpecificationItem[position].selectedPortAllocationDataEntity = null

                if (this.alAddEditObjectPortSpecification.size > 0) {
                    // The loop runs backwards so that removing an entry does not skip the one
                    // after it. Saved ports are kept but marked unchecked, while ports added in
                    // this session (isNewPort) are dropped entirely.
                    for (i in this.alAddEditObjectPortSpecification.size - 1 downTo 0) {
                        val portSpecification = this.alAddEditObjectPortSpecification[i]
                        if (portSpecification.modelPortSpecificationId ==
                            this.alPortSpecificationItem[position].modelPortSpecificationId.toInt()
                        ) {
                            portSpecification.isChecked = false
                            if (portSpecification.isNewPort) {
                                this.alAddEditObjectPortSpecification.remove(portSpecification)
                            }
                        }
                    }
                }
            }
        }

        this.mSingleChoiceDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                // Uses the row recorded by the last click, not anything the dialog passes back.
                val portSpecificationItem = this@EvreRoFragment.alPortSpecificationItem[mPosition]
                val portAllocationDataEntityResponse = PortSpecificationItem.PortAllocationDataEntity(
                    checkId,
                    checkName
                )
                // checkId.toInt() throws NumberFormatException if the dialog returns a non-numeric
                // id.
                this@EvreRoFragment.mPortCheckedHashtable[portSpecificationItem.modelPortSpecificationId.toInt()] =
                    checkId.toInt()
                portSpecificationItem.selectedPortAllocationDataEntity = portAllocationDataEntityResponse

                // If portSpecification exist in "alAddEditObjectPortSpecification", then it will update the object's port
                // else add the object's port.
                var isAdd = true
                // The loop does not stop at the first match, so every entry with the same
                // specification id gets the new port.
                for (portSpecification in this@EvreRoFragment.alAddEditObjectPortSpecification) {
                    if (portSpecification.modelPortSpecificationId == portSpecificationItem.modelPortSpecificationId.toInt()) {
                        isAdd = false
                        portSpecification.isChecked = true
                        portSpecification.portName = checkName
                        portSpecification.portAllocationId = checkId.toInt()
                    }
                }

                if (isAdd) {
                    this@EvreRoFragment.alAddEditObjectPortSpecification.add(toPortSpecification(portSpecificationItem))
                }

                // Redraws only the edited row so it shows the new port name.
                this@EvreRoFragment.adapter.notifyItemChanged(mPosition)
            }
        })
    }

    /**
     * Requires selectedPortAllocationDataEntity to be set, which onItemSelected does just before
     * calling this. Setting isNewPort to true lets a later uncheck remove the entry instead of
     * only unchecking it.
     */
    private fun toPortSpecification(portSpecificationItem: PortSpecificationItem): AddEditObjectItem.PortSpecification {
        val portSpecification = AddEditObjectItem.PortSpecification()
        portSpecification.modelPortSpecificationId = portSpecificationItem.modelPortSpecificationId.toInt()
        portSpecification.propertyName = portSpecificationItem.propertyName
        portSpecification.propertyCategory = portSpecificationItem.propertyCategory
        portSpecification.portName = portSpecificationItem.selectedPortAllocationDataEntity!!.portName
        portSpecification.portAllocationId =
            portSpecificationItem.selectedPortAllocationDataEntity?.portAllocationId!!.toInt()
        portSpecification.isNewPort = true
        return portSpecification
    }

    /**
     * Handles either arrival order. If the object is already here, the merge runs again against
     * the new list. Otherwise the items are shown unmerged until the object arrives.
     */
    private fun onPortSpecificationsLoaded(portSpecificationResponse: ArrayList<PortSpecificationItem>) {
        this.alPortSpecificationItem = portSpecificationResponse
        if (this::addEditObjectItem.isInitialized) {
            onAddEditObjectLoaded(this.addEditObjectItem)
        } else {
            this.adapter.replaceItems(this.alPortSpecificationItem)
        }
    }

    /**
     * For each saved port, finds the items with a matching specification id by a nested scan. For
     * example, a saved entry with id 5, portAllocationId 12 and isChecked false gives item 5 the
     * entity ("12", ""). That item is not clickable and is left out of the table.
     */
    private fun onAddEditObjectLoaded(addEditObjectItem: AddEditObjectItem) {
        this.addEditObjectItem = addEditObjectItem

        // Updating "alPortSpecificationItem" List
        for (portSpecification in addEditObjectItem.alPortSpecification) {
            for (portSpecificationItem in this.alPortSpecificationItem) {
                if (portSpecification.modelPortSpecificationId == portSpecificationItem.modelPortSpecificationId.toInt()) {
                    portSpecificationItem.isClickable = portSpecification.isChecked
                    if (!portSpecification.isChecked) {
                        // Blanks the name on the object's own entry as well as on the item built
                        // from it.
                        portSpecification.portName = ""
                    }
                    portSpecificationItem.selectedPortAllocationDataEntity =
                        PortSpecificationItem.PortAllocationDataEntity(
                            portSpecification.portAllocationId.toString(),
                            portSpecification.portName
                        )
                    if (portSpecification.isChecked) {
                        this.mPortCheckedHashtable[portSpecificationItem.modelPortSpecificationId.toInt()] =
                            portSpecification.portAllocationId
                    }
                }
            }
        }

        // Keeps a reference to the object's list rather than a copy, so later edits apply to the
        // object.
        this.alAddEditObjectPortSpecification = addEditObjectItem.alPortSpecification
        this.adapter.replaceItems(this.alPortSpecificationItem)
    }

    private fun showPortDialog(items: ArrayList<SpinnerItem>, portAllocationId: String?, title: String) {
        this.mSingleChoiceDialog.setTitle(title)
        // The dialog gets the live table, so choices made after this still show up in it.
        this.mSingleChoiceDialog.checkIdMap = this.mPortCheckedHashtable
        this.mSingleChoiceDialog.scannedCode = this.alPortSpecificationItem[this.mPosition].modelPortSpecificationId
        this.mSingleChoiceDialog.setItems(items, portAllocationId!!)
        this.mSingleChoiceDialog.show()
    }

    /**
     * Hides the apply, save and add actions while this screen is showing.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        with(menu) {
            findItem(R.id.menu_apply)?.setVisible(false)
            findItem(R.id.menu_save)?.setVisible(false)
            findItem(R.id.menu_add)?.setVisible(false)
        }
        super.onPrepareOptionsMenu(menu)
    }

}
