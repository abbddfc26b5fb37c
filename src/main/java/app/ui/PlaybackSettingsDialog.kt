/*
 * A playback settings dialog bound to the host PlaybackActivity's PlaybackViewModel. Each
 * settingItem emission fills the switches and three picker dialogs and keeps a copy for change
 * detection. Later edits change that same emitted item in place. Switch and picker changes go
 * straight to the PlaybackSettingsListener. On back, a changed item is saved through the view
 * model, and the dialog closes only when saveState reports success. An unchanged item closes at
 * once. Closing a showing dialog also reports the speed filter and idle settings.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.binding.PlaybackSettingsBinding
import app.extensions.showRequestError
import com.welratec.manager.R
import app.ui.SpeedFilterDialog as SpeedPickerDialog
import app.ui.StoppageDialog as IdleTimeDialog
import app.ui.StoppageFilterDialog as StoppageTimeDialog
import welratec.jalsavo.main.PlaybackActivity
import welratec.jalsavo.models.PlaybackSettingItem
import viewmodel.PlaybackViewModel

class PlaybackSettingsDialog(
    mContext: Context,
    themeResId: Int,
    private val speedUnit: String
) : AppCompatDialog(mContext, themeResId), StoppageTimeDialog.StoppageListener,
    IdleTimeDialog.StoppageListener,
    SpeedPickerDialog.SpeedSelectListener, CompoundButton.OnCheckedChangeListener {

    private val binding: PlaybackSettingsBinding =
        PlaybackSettingsBinding.inflate(LayoutInflater.from(mContext))
    /**
     * The cast throws unless the dialog is created with a PlaybackActivity. That activity is also
     * the ViewModel owner and the lifecycle owner for both observers.
     */
    private val playbackActivity: PlaybackActivity = mContext as PlaybackActivity
    private var listener: PlaybackSettingsListener? = null
    private val viewModel: PlaybackViewModel =
        ViewModelProvider(playbackActivity).get(PlaybackViewModel::class.java)
    /**
     * Despite its name, this holds the idle minutes set by onStoppageSelected. An empty string
     * means none has been chosen, and dismiss then skips onIdleChanged.
     */
    private var stoppageValue: String = ""
    /**
     * An empty string means no speed has been chosen. Closing in that state turns swNoSpeed off.
     */
    private var speedValue: String = ""
    private var isAboveSpeed = true
    private var applySpeed = false
    private var settingItem: PlaybackSettingItem? = null
    private val stoppageDialog = StoppageTimeDialog(mContext, R.style.FullScreenDialogFilter, 0)
    private val idleDialog = IdleTimeDialog(mContext, R.style.FullScreenDialogFilter, 0)
    private val speedDialog =
        SpeedPickerDialog(mContext, R.style.FullScreenDialogFilter, speedUnit)
    /**
     * A copy taken at each emission. onBackPressed compares it with settingItem to decide whether
     * a save is needed.
     */
    private var originalSettingItem: PlaybackSettingItem? = null


    init {
        setContentView(binding.root)
        stoppageDialog.setStoppageListener(this)
        idleDialog.setListener(this)
        speedDialog.setSpeedSelectListener(this)
        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.SETTINGS)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            dismiss()
            if(speedValue == "")
                binding.swNoSpeed.isChecked = false
        }
        // Switches set here in later emissions already have listeners attached, so a changed value
        // is also forwarded to PlaybackSettingsListener.
        viewModel.settingItem.observe(playbackActivity) {
            settingItem = it
            originalSettingItem = it?.copy()
            binding.swShowStoppage.isChecked = it.showStoppage
            binding.swNoSpeed.isChecked = it.applySpeed
            applySpeed = it.applySpeed
            binding.swShowIdle.isChecked = it.showIdle
            binding.swShowAlert.isChecked = it.showAlert
            binding.swShowInactive.isChecked = it.showInactive
            binding.swShowRoute.isChecked = it.showRoute
            binding.swShowDataPoints.isChecked = it.showdatapoints
            binding.swShowTollInfo.isChecked = it.showToll
            // Stored minutes are divided by 5 to get a picker index: stoppage 15 gives index 3.
            // That index then looks up the stoppage string array.
            val selectedStoppage = it.stoppage / 5
            stoppageDialog.setSelectedStoppage(selectedStoppage)
            // Calling the picker callback writes the array value back into settingItem.stoppage
            // and shows it in tvStoppage.
            onStoppageChanged(selectedStoppage)
            val selectedIdle = it.idle / 5
            idleDialog.setSelectedIndex(selectedIdle)
            // The idle index goes through the idle dialog's callback, which sets stoppageValue,
            // settingItem.idle and tvIdle.
            onStoppageSelected(selectedIdle)
            val selectedSpeed = it.speed / 5
            // The speed index is offset by one, so speed 40 gives index 7. updateSpeedDisplay
            // instead finds the index by looking up the string.
            speedDialog.setCheckedIndex(selectedSpeed - 1)
            speedDialog.selectTab(it.speedType)
            // A nonzero speedType means at or above. onSpeedChanged writes 1 for above and 0 for
            // below.
            onSpeedChanged(it.speedType != 0, it.speed.toString())
        }
        binding.swShowStoppage.setOnCheckedChangeListener(this)
        binding.swShowAlert.setOnCheckedChangeListener(this)
        binding.swShowIdle.setOnCheckedChangeListener(this)
        binding.swShowInactive.setOnCheckedChangeListener(this)
        binding.swShowRoute.setOnCheckedChangeListener(this)
        binding.swNoSpeed.setOnCheckedChangeListener(this)
        binding.swShowDataPoints.setOnCheckedChangeListener(this)
        binding.swShowTollInfo.setOnCheckedChangeListener(this)
        binding.viewStoppage.setOnClickListener { view -> showPicker(view) }
        binding.viewSelectIdle.setOnClickListener { view -> showPicker(view) }
        binding.viewSpeed.setOnClickListener { view -> showPicker(view) }
        // Hides the progress shown in onBackPressed. Success closes the dialog. Failure shows the
        // error and leaves the dialog open, so edits can be retried.
        viewModel.saveState.observe(playbackActivity) {
            playbackActivity.hideProgress()
            when (it) {
                is DataState.Success -> {
                    dismissWithReset()
                }
                is DataState.Failure -> {
                    it.showRequestError(playbackActivity)
                }
            }
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Stoppage and speed are exclusive checks, while idle is tested separately. Any other view
     * opens nothing.
     */
    fun showPicker(view: View) {
        if (view.id == R.id.viewStoppage)
            stoppageDialog.show()
        else if (view.id == R.id.viewSpeed)
            speedDialog.show()
        if (view.id == R.id.viewSelectIdle)
            idleDialog.show()
    }

    fun setListener(clickIntegration: PlaybackSettingsListener) {
        this.listener = clickIntegration
    }

    /**
     * Rounds to the nearest multiple of 5 only to find the matching picker entry. The raw speed is
     * stored and shown: 42 checks the "40" entry but displays 42. If no entry matches, indexOf
     * gives -1.
     */
    fun updateSpeedDisplay(speed: Int) {
        val speeds = context.resources.getStringArray(R.array.speed)
        val selectedSpeed = speeds.indexOf(roundToSpeedStep(speed).toString())
        speedDialog.setCheckedIndex(selectedSpeed)
        speedValue = speed.toString()
        settingItem?.speed = speed
        binding.tvSpeed.text = if(!applySpeed) "" else "${if (isAboveSpeed) ">= " else "<= "}$speed $speedUnit"
    }

    /**
     * The wasShowing guard reports only on the first close. dismissWithReset dismisses and then
     * calls super.onBackPressed, so the second close is silent. toInt throws if stoppageValue is
     * not numeric.
     */
    override fun dismiss() {
        val wasShowing = isShowing
        super.dismiss()
        if (!wasShowing) return
        listener?.onSpeedFilterChanged(applySpeed, isAboveSpeed, speedValue)
        if (listener != null) {
            if (stoppageValue != "") {
                listener!!.onIdleChanged(
                    binding.swShowIdle.isChecked,
                    stoppageValue.toInt()
                )
            }
        }
    }

    /**
     * checkValue must be numeric, or toInt throws. While applySpeed is off, the values are kept
     * but the label stays empty.
     */
    override fun onSpeedChanged(isAbove: Boolean, checkValue: String) {
        this.isAboveSpeed = isAbove
        this.speedValue = checkValue
        settingItem?.speed = checkValue.toInt()
        settingItem?.speedType = if (isAbove) 1 else 0
        binding.tvSpeed.text = if(!applySpeed) "" else "${if (isAbove) ">= " else "<= "}$checkValue $speedUnit"
    }

    /**
     * On the save path the dialog stays open with progress showing. The saveState observer closes
     * it.
     */
    override fun onBackPressed() {
        if (originalSettingItem != settingItem) {
            viewModel.saveUserPlayBackSetting()
            playbackActivity.showProgress()
        } else {
            dismissWithReset()
        }
    }

    /**
     * Turning swNoSpeed off while the dialog is still showing fires onCheckedChanged, which
     * reports a disabled speed filter before dismiss reports again.
     */
    private fun dismissWithReset() {
        if(speedValue == "")
            binding.swNoSpeed.isChecked = false
        dismiss()
        super.onBackPressed()
    }

    /**
     * 42 gives floor 40 and ceil 45. Since 2 is not greater than 3, the result is 40. 43 gives 3
     * greater than 2, so 45. Integer offsets of 0 to 4 can never tie.
     */
    private fun roundToSpeedStep(speed: Int): Int {
        val floor = (speed / 5) * 5 // Find the lower bound
        val ceil = floor + 5 // Find the upper bound
        return if (speed - floor > ceil - speed) ceil else floor
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            // The idle layout is toggled only while a listener is set. Defaulting stoppageValue to
            // "0" makes dismiss report idle even before any pick.
            R.id.swShowIdle -> {
                settingItem?.showIdle = isChecked
                if (listener != null) {
                    binding.idleLayout.visibility = if (binding.swShowIdle.isChecked) View.VISIBLE else View.GONE
                    if (stoppageValue == "")
                        stoppageValue = "0"
                }
            }
            R.id.swShowStoppage -> {
                settingItem?.showStoppage = isChecked
                binding.stoppageLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (settingItem != null)
                    // Reports the stoppage minutes already stored in settingItem with the new
                    // visibility.
                    listener?.onStoppageChanged(settingItem!!.stoppage, settingItem!!.showStoppage)
            }
            R.id.swShowInactive -> {
                settingItem?.showInactive = isChecked
                listener?.onInactiveChanged(binding.swShowInactive.isChecked)
            }
            R.id.swShowRoute -> {
                settingItem?.showRoute = isChecked
                listener?.onRouteChanged(binding.swShowRoute.isChecked)
            }
            R.id.swShowAlert -> {
                settingItem?.showAlert = isChecked
                listener?.onAlertChanged(binding.swShowAlert.isChecked)
            }
            R.id.swShowDataPoints -> {
                settingItem?.showdatapoints = isChecked
                listener?.onDataPointsChanged(binding.swShowDataPoints.isChecked)
            }
            // Off clears the picker selection and label, and it is reported at once. On loads the
            // activity's default speed through updateSpeedDisplay and is reported only when the
            // dialog closes.
            R.id.swNoSpeed -> {
                settingItem?.applySpeed = isChecked
                applySpeed = isChecked
                if (!isChecked) {
                    speedDialog.setCheckedIndex(-1)
                    binding.tvSpeed.text = ""
                }
                else{
                    updateSpeedDisplay(PlaybackActivity.getInstance().defaultSpeed)
                }
                binding.speedLayout.visibility = if(applySpeed) View.VISIBLE else View.GONE
                if (listener != null && !applySpeed)
                    listener!!.onSpeedFilterChanged(false, isAboveSpeed, speedValue)
            }
            R.id.swShowTollInfo -> {
                settingItem?.showToll = isChecked
                listener?.onTollChanged(binding.swShowTollInfo.isChecked)
            }
        }
    }

    /**
     * This is the idle dialog's callback, so it writes idle, not stoppage. An index outside the
     * stoppage array throws.
     */
    override fun onStoppageSelected(index: Int) {
        stoppageValue = context.resources.getStringArray(R.array.stoppage)[index]
        settingItem?.idle = stoppageValue.toInt()
        binding.tvIdle.text = " >= $stoppageValue ${context.getString(R.string.min)}"
    }

    /**
     * The local stoppageValue shadows the field, so picking a stoppage leaves the idle value
     * untouched.
     */
    override fun onStoppageChanged(index: Int) {
        val stoppageValue = context.resources.getStringArray(R.array.stoppage)[index]
        settingItem?.stoppage = stoppageValue.toInt()
        binding.tvStoppage.text = " >= $stoppageValue ${context.getString(R.string.min)}"
        if (listener != null && settingItem != null) {
            listener!!.onStoppageChanged(stoppageValue.toInt(), settingItem!!.showStoppage)
        }
    }

    /**
     * Implemented by the caller. Most callbacks fire as each control changes, while
     * onSpeedFilterChanged and onIdleChanged also fire from dismiss.
     */
    interface PlaybackSettingsListener {
        fun onStoppageChanged(value: Int, show: Boolean)
        fun onRouteChanged(value: Boolean)
        fun onDataPointsChanged(value: Boolean)
        fun onAlertChanged(value: Boolean)
        fun onIdleChanged(show: Boolean, stoppage: Int)
        fun onInactiveChanged(value: Boolean)
        fun onTollChanged(value: Boolean)
        fun onSpeedFilterChanged(applySpeed: Boolean, isAboveSpeed: Boolean, speed: String)
    }
}
