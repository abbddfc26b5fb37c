/*
 * A full-screen map settings dialog that shows stored AppPreferences values in its switches and
 * map-type radio group. Each user change is written back to the preferences and then reported to
 * the MapSettingsListener passed to setClickListener. A geofence picker is filled by
 * setSelectedSpinnerItems, and it passes only the picked id to onGeofenceSelected. selectMapType
 * is kept out of init. Because the radio group listener is already attached, a check it changes
 * saves the same position again and calls onMapTypeChanged.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialog
import app.binding.MapSettingsBinding
import listener.PortSelectListener
import prefs.AppPreferences
import com.kaopiz.kprogresshud.KProgressHUD
import com.welratec.manager.R
import app.ui.FilterDialog2 as GeofenceSelectDialog
import welratec.jalsavo.models.SpinnerItem

class MapSettingsDialog(mContext: Context, themeResId: Int) : AppCompatDialog(mContext, themeResId),
    RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private val preferences: AppPreferences = AppPreferences(mContext)
    private val binding: MapSettingsBinding = MapSettingsBinding.inflate(LayoutInflater.from(context))
    private var listener: MapSettingsListener? = null
    /**
     * Built once and reused for every tap on the selector, so items given by
     * setSelectedSpinnerItems stay until replaced.
     */
    private val geofenceDialog = GeofenceSelectDialog(mContext, R.style.FullScreenDialogFilter)

    init {
        setContentView(binding.root)
        binding.rgMapType.setOnCheckedChangeListener(this)
        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.map_settings)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { close() }
        // The stored values are set before the listeners below are attached, so filling the
        // switches fires no callbacks and writes nothing back.
        binding.swCluster.isChecked = preferences.isCluster
        binding.swShowLabel.isChecked = preferences.isShowMarkerLabel
        binding.swShowTodayPath.isChecked = preferences.isShowTodayPath
        binding.swCluster.setOnCheckedChangeListener(this)
        binding.swShowLabel.setOnCheckedChangeListener(this)
        binding.swShowTodayPath.setOnCheckedChangeListener(this)

        // The picked name is dropped and only the id is forwarded. listener is read when a pick
        // happens, so a MapSettingsListener set after construction still gets it.
        val geofenceListener = object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                listener?.onGeofenceSelected(checkId)
            }
        }
        geofenceDialog.setTitleText(mContext.getString(R.string.GEOFENCE_REPORT))
        geofenceDialog.setIntegrationListener(geofenceListener)
        binding.geofenceSelector.setOnClickListener { geofenceDialog.show() }

        KProgressHUD.create(mContext)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.0f)
    }

    private fun close() {
        dismiss()
    }

    /**
     * Joins checked ids with commas in list order: checked 3 and 7 give "3,7". A checked "0" is
     * appended like any other id and ends the scan, so when it is the first checked item the
     * result is just "0".
     */
    fun setSelectedSpinnerItems(alSpinner: ArrayList<SpinnerItem>) {
        val str = StringBuilder()
        val iterator: Iterator<SpinnerItem> = alSpinner.iterator()
        while (true) {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (item.spinnerId.equals("0", true) && item.isChecked) {
                    if (str.length > 0) {
                        str.append(",")
                    }
                    str.append(item.spinnerId)
                    break
                } else if (item.isChecked) {
                    val sb = StringBuilder()
                    if (str.length > 0) {
                        sb.append(",")
                    }
                    sb.append(item.spinnerId)
                    str.append(sb.toString())
                }
            } else {
                break
            }
        }
        // The full list goes with the joined ids. The ids are an empty string when nothing is
        // checked.
        geofenceDialog.setItems(alSpinner, str.toString())
    }

    fun selectMapType() {
        try {
            // Position 0 leaves the radio group as it is. Positions 1 to 4 are normal, satellite,
            // terrain and hybrid, the same numbers the radio group callback saves. Any other value
            // matches no branch.
            val position = preferences.mapTypePosition
            if (position != 0) {
                when (position) {
                    1 -> {
                        binding.rbNormal.isChecked = true
                    }
                    2 -> {
                        binding.rbSatellite.isChecked = true
                    }
                    3 -> {
                        binding.rbTerrain.isChecked = true
                    }
                    4 -> {
                        binding.rbHybrid.isChecked = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setClickListener(clickIntegrations: MapSettingsListener) {
        this.listener = clickIntegrations
    }

    override fun onBackPressed() {
        super.onBackPressed()
        close()
    }

    /**
     * The last branch covers any other switch. Of the three registered, that is only swCluster. It
     * runs only while a listener is set, so before setClickListener a cluster toggle is not saved
     * to preferences either.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        try {
            if (compoundButton.id == R.id.swShowLabel) {
                preferences.isShowMarkerLabel = isChecked
                listener?.onLabelChanged(isChecked)
            } else if (compoundButton.id == R.id.swShowTodayPath) {
                preferences.isShowTodayPath = isChecked
                listener?.onTodayPathChanged(isChecked)
            } else if(listener != null){
                preferences.isCluster = isChecked
                listener?.onOtherToggleChanged(isChecked)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callback's id argument is ignored and the group's checked id is read instead.
     * onMapTypeChanged fires even when that id matches none of the four buttons, and then no
     * position is saved.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        if (radioGroup.id == R.id.rgMapType) {
            when (radioGroup.checkedRadioButtonId) {
                R.id.rbHybrid -> preferences.mapTypePosition = 4
                R.id.rbNormal -> preferences.mapTypePosition = 1
                R.id.rbSatellite -> preferences.mapTypePosition = 2
                R.id.rbTerrain -> preferences.mapTypePosition = 3
            }
            listener?.onMapTypeChanged()
        }
    }

    /**
     * Every callback except onGeofenceSelected comes after the matching preference has been saved,
     * so the receiver can read the new value from AppPreferences.
     */
    interface MapSettingsListener {
        fun onTodayPathChanged(value: Boolean)
        fun onMapTypeChanged()
        fun onOtherToggleChanged(value: Boolean)
        fun onLabelChanged(value: Boolean)
        fun onGeofenceSelected(id: String)
    }
}
