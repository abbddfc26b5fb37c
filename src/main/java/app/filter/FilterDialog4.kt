/*
 * A FilterDialog whose content is a DeviceTypeFilterBinding2 layout with a toolbar, two tabs and
 * one shared list. The company tab shows groupFilter. The device type tab shows deviceTypeFilter
 * and fetches its items from the server for the companies currently saved in groupFilter. The
 * apply item passes both id strings to the listener from setFilterListener and closes the dialog;
 * the navigation button closes it without calling the listener.
 */
package app.filter

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import api.BaseObserver
import app.api.ApiResponse
import app.binding.DeviceTypeFilterBinding2
import app.filter2.CheckableFilterAdapter
import app.ui.BaseActivity
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jobfilter.FilterItem
import welratec.jalsavo.models.NameValueModel

/**
 * Filter of the scheduled command list: the companies (as the other filters hold them) and the
 * device types of the checked companies. Applying hands both as comma-separated ids.
 */
class FilterDialog4(context: FragmentActivity) : FilterDialog(context, false) {

    private val binding = DeviceTypeFilterBinding2.inflate(LayoutInflater.from(context))
    private val deviceTypeFilter = CheckableFilterAdapter(context)
    /**
     * Stays null until setFilterListener is called; apply then dismisses without reporting
     * anything.
     */
    private var filterListener: ((companyIds: String, deviceTypeIds: String) -> Unit)? = null

    init {
        setContentView(binding.root)
        binding.recyclerFilter.layoutManager = LinearLayoutManager(context)
        binding.panelToolbar.toolbar.setTitle(R.string.filter)
        binding.panelToolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.panelToolbar.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) apply()
            // Returning false leaves the item unmarked as handled; apply has already run by then.
            false
        }
        binding.panelToolbar.toolbar.setNavigationOnClickListener { dismiss() }
        binding.rbCompany.setOnClickListener { binding.recyclerFilter.adapter = groupFilter }
        // Found by id rather than through a binding field. The !! throws a NullPointerException
        // during construction if the layout has no such view.
        binding.root.findViewById<android.view.View>(R.id.rbDeviceType)!!.setOnClickListener {
            binding.recyclerFilter.adapter = deviceTypeFilter
            // Each tap fetches again, so the list follows the companies saved at the time of the
            // tap. Until the response arrives, the list shows deviceTypeFilter's previous items.
            loadDeviceTypes()
        }
        refresh()
        // Set after refresh(), so the dialog opens on the company list.
        binding.recyclerFilter.adapter = groupFilter
    }

    fun setFilterListener(listener: (companyIds: String, deviceTypeIds: String) -> Unit) {
        filterListener = listener
    }

    private fun loadDeviceTypes() {
        // Throws a ClassCastException if the dialog's context is not a BaseActivity.
        val host = mContext as BaseActivity<*>
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // updateItems touches the adapter on the UI thread.
        host.vtsService.getDeviceType(groupFilter.getSavedIds())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<NameValueModel>>>(host) {
                override fun onSuccess(response: ApiResponse<ArrayList<NameValueModel>>) {
                    // Null data becomes an empty list, and each NameValueModel becomes a
                    // FilterItem of its name and value.
                    deviceTypeFilter.updateItems(ArrayList(response.data.orEmpty().map { FilterItem(it.name, it.value) }))
                }
            })
    }

    /**
     * Both id strings are read when apply runs, so company checks made after the device types
     * loaded are still reported.
     */
    private fun apply() {
        // Device types not loaded yet mean every device type, "-1" as the list starts with.
        val deviceTypeIds = if (deviceTypeFilter.originalItems.isEmpty()) "-1" else deviceTypeFilter.getSavedIds()
        filterListener?.invoke(groupFilter.getSavedIds(), deviceTypeIds)
        dismiss()
    }
}
