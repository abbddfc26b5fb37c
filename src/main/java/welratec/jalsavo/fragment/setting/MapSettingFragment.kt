/*
 * Lists map providers stored as JSON in helper.mapProviderData, lets the user pick one, and stores
 * a traffic-layer preference. When helper.getVehicleId() is 0, a pick writes the chosen provider
 * and the updated list back to helper, then sends a numeric id through SettingViewModel.saveMap,
 * whose result returns via mapSaveResult. Otherwise a non-cancelable confirmation dialog appears,
 * and MapChangeCallback applies the same local changes after resetAll, without calling saveMap.
 * After any applied change, the adapter items and helper.mapProviderData describe the same default
 * map.
 */
package welratec.jalsavo.fragment.setting

import app.ui2.MapTypeAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import api.DataState
import app.ui.BaseBindingFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welratec.manager.R
import app.ui.helpers.DialogHelper
import app.extensions.showRequestError
import app.binding.LayMapTypeBinding
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.MapTypeBean
import viewmodel.SettingViewModel

class MapSettingFragment :
    BaseBindingFragment<LayMapTypeBinding>(LayMapTypeBinding::inflate) {

    override val screenName: String get() = MapSettingFragment::class.java.name

    /**
     * MapChangeCallback reaches this adapter through its fragment reference to update and redraw
     * the list.
     */
    private var adapter = MapTypeAdapter()

    private val viewModel: SettingViewModel by activityViewModels()

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        binding.rvMapTypes.adapter = adapter

        if (!helper.mapProviderData.equals("", true)) {
            // The TypeToken carries the generic list type, which Gson needs to build MapTypeBean
            // elements.
            val type = object : TypeToken<ArrayList<MapTypeBean>>() {}.type
            val mapTypeBeans =
                Gson().fromJson<List<MapTypeBean>>(
                    helper.mapProviderData,
                    type
                ) as ArrayList<MapTypeBean>?
            adapter.replaceItems(mapTypeBeans!!)
        }

        // The stored state is restored before the listener is attached below, so restoring it does
        // not write back or report a feature.
        binding.swTrafficLayer.isChecked = helper.isTrafficLayer

        adapter.setItemClickListener { _, bean ->
            applyMapType(bean)
        }

        viewModel.mapSaveResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }


        // for map traffic layer
        binding.swTrafficLayer.setOnCheckedChangeListener { buttonView, isChecked ->
            helper.isTrafficLayer = isChecked
            // A feature is reported only when the layer is turned on, not when it is turned off.
            if (isChecked) {
                setFeature("settings_map", "settings_traffic_layer_on")
            }
        }

    }

    /**
     * Handles the dialog shown when the vehicle id is not 0. The positive button calls resetAll on
     * the application-wide helper and then repeats the local provider update from applyMapType,
     * but sends nothing to the server. The negative button only redraws the list.
     */
    private class MapChangeCallback(
        private val bean: MapTypeBean,
        private val fragment: MapSettingFragment
    ) : DialogHelper.DualClickListener {
        override fun onPositiveClicked() {
            VTSApplication.instance.helper?.resetAll()
            // A mapId of 1 selects Google, and any other id selects OSM.
            fragment.helper.selectedMapProvider = if (bean.mapId == 1) {
                MapProvider.MAP_PROVIDER_GOOGLE
            } else {
                MapProvider.MAP_PROVIDER_OSM
            }
            fragment.helper.mapProvider = Gson().toJson(bean)
            fragment.helper.mapTypePosition = 1

            // Every item with the chosen mapId is marked default and all others are cleared, so
            // the saved list marks the new choice.
            fragment.adapter.items.forEach {
                it.isDefaultMap = it.mapId == bean.mapId
            }
            // The whole list is serialized again so that the next onViewReady restores it with the
            // new default.
            fragment.helper.mapProviderData = Gson().toJson(fragment.adapter.items)
            fragment.adapter.notifyDataSetChanged()
        }

        override fun onNegativeClicked() {
            fragment.adapter.notifyDataSetChanged()
        }
    }

    /**
     * The loader is dismissed for any result, but only a failure is shown to the user.
     */
    private fun handleResult(result: DataState<*>) {
        dismissLoading()
        when (result) {

            is DataState.Failure -> {
                result.showRequestError(requireActivity())
            }

            else -> {}
        }
    }

    /**
     * Holds the id sent to saveMap. A mapName not listed in the when below leaves the previous
     * value, which starts at 0.
     */
    private var selectedMapId = 0

    private fun applyMapType(bean: MapTypeBean){
        // If helper is null, the comparison is null == 0, which is false, so that case also falls
        // through to the dialog.
        if (VTSApplication.instance.helper?.getVehicleId() == 0) {
            helper.selectedMapProvider = if (bean.mapId == 1) {
                MapProvider.MAP_PROVIDER_GOOGLE
            } else {
                MapProvider.MAP_PROVIDER_OSM
            }
            helper.mapProvider = Gson().toJson(bean)
            helper.mapTypePosition = 1

            adapter.items.forEach {
                it.isDefaultMap = it.mapId == bean.mapId
            }
            helper.mapProviderData = Gson().toJson(adapter.items)
            adapter.notifyDataSetChanged()

            // first throws NoSuchElementException if no item has bean.mapId, since no item would
            // then be marked default.
            setFeature(
                "settings_map",
                adapter.items.first { it.isDefaultMap }.mapName
            )
            // Converts the provider name into the id sent to the server; for example, "HEREv2"
            // sends 7.
            when (bean.mapName) {
                "GOOGLE" -> selectedMapId = 1
                "BING" -> selectedMapId = 2
                "OSM" -> selectedMapId = 3
                "HERE" -> selectedMapId = 4
                "NORGESKART" -> selectedMapId = 5
                "Navionics" -> selectedMapId = 6
                "HEREv2" -> selectedMapId = 7
                "HERE_CUSTOM" -> selectedMapId = 8
            }

            // The result comes back through mapSaveResult to handleResult, which dismisses this
            // loader.
            viewModel.saveMap(selectedMapId)
            showLoader()
        } else {
            DialogHelper.showCancelableConfirmDialog(
                context = requireContext(),
                title = getString(R.string.waring),
                message = getString(R.string.map_changes_error),
                positiveText = getString(R.string.ok),
                negativeText = getString(R.string.cancel),
                isCancelable = false,
                dualClickListener = MapChangeCallback(
                    bean = bean,
                    fragment = this@MapSettingFragment
                )
            )
        }
    }

}
