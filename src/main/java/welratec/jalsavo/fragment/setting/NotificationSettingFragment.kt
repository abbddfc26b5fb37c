/*
 * Shows and edits notification preferences kept on the shared helper: a master notification
 * switch, sound, vibrate, and a custom notification sound chosen through the system ringtone
 * picker. onViewReady wires the row clicks, copies the stored values into the switches through
 * loadSettings, and only then attaches onCheckedChanged, so filling the switches writes nothing
 * back. After that, every switch change goes through onCheckedChanged, which updates the helper
 * and reports feature events. onClickEvent turns row taps into switch toggles or a picker launch,
 * and ringtoneLauncher receives the picker's result.
 */
package welratec.jalsavo.fragment.setting

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.NotificationSettingBinding
import java.net.URI

class NotificationSettingFragment : BaseBindingFragment<NotificationSettingBinding>(NotificationSettingBinding::inflate),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. On RESULT_OK it saves the picked URI as a string in
     * helper.customSound and shows that ringtone's title; a cancelled picker leaves both
     * unchanged.
     */
    private val ringtoneLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri =
                    result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                        ?: URI("")
                helper.customSound = uri.toString()
                binding.tvSoundValue.text = RingtoneManager.getRingtone(
                    requireContext(),
                    Uri.parse(helper.customSound)
                )
                    .getTitle(requireContext())
            }
        }

    override val screenName: String get() {
        return NotificationSettingFragment::class.java.name
    }

    /**
     * Copies the stored helper flags into the switches and the custom-sound row. It must run
     * before the checked-change listeners are attached, or each isChecked assignment would be
     * handled as a user change, writing to the helper and reporting feature events.
     */
    private fun loadSettings() {
        val ringtone = RingtoneManager.getRingtone(
            requireContext(),
            Uri.parse(helper.customSound)
        )
        // getRingtone may return null for a URI it cannot resolve, so the title is read with a
        // safe call.
        binding.tvSoundValue.text = ringtone?.getTitle(requireContext())

        if (helper.isCustomSound) {
            binding.switchCustomSound.isChecked = true
            binding.layCustomSound.isVisible = true
        } else {
            binding.switchCustomSound.isChecked = false
            binding.layCustomSound.isVisible = false
        }
        binding.switchSound.isChecked = helper.isSound
        binding.switchVibrate.isChecked = helper.isVibrate
        binding.switchCustomSound.isChecked = helper.isCustomSound

        // With notifications off, the dependent switches are disabled and shown unchecked, but
        // helper.isSound and helper.isVibrate keep their stored values here.
        if (helper.isNotification) {
            binding.switchNotification.isChecked = true
        } else {
            binding.switchSound.isEnabled = false
            binding.switchVibrate.isEnabled = false
            binding.switchSound.isEnabled = false
            binding.switchVibrate.isEnabled = false
            binding.switchCustomSound.isEnabled = false
            binding.switchNotification.isChecked = false
            binding.switchCustomSound.isChecked = false
        }
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        binding.panelCustomSound.setOnClickListener(::onClickEvent)
        binding.vgCustomSound.setOnClickListener(::onClickEvent)
        binding.vgNotification.setOnClickListener(::onClickEvent)
        binding.vgSound.setOnClickListener(::onClickEvent)
        binding.vgVibrate.setOnClickListener(::onClickEvent)

        loadSettings()

        binding.switchSound.setOnCheckedChangeListener(this)
        binding.switchVibrate.setOnCheckedChangeListener(this)
        binding.switchNotification.setOnCheckedChangeListener(this)
        binding.switchCustomSound.setOnCheckedChangeListener(this)
    }

    /**
     * Assigning isChecked to another switch inside this method calls it again for that switch. For
     * example, turning notifications on checks sound and vibrate, which re-enters the switchSound
     * and switchVibrate branches to save them and report their events.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id ?: return) {
            R.id.switchNotification -> {
                if (isChecked) {
                binding.switchSound.isEnabled = true
                binding.switchVibrate.isEnabled = true
                binding.switchCustomSound.isEnabled = true
                binding.switchSound.isChecked = true
                binding.switchVibrate.isChecked = true
                setFeature("settings_notification", "settings_notification_on")
            } else {
                binding.switchSound.isEnabled = false
                binding.switchVibrate.isEnabled = false
                binding.switchCustomSound.isEnabled = false
                binding.switchSound.isChecked = false
                binding.switchVibrate.isChecked = false
                // Cleared before the custom-sound row and switch below are refreshed, so turning
                // notifications off always hides the row and unchecks the switch. Unchecking it
                // re-enters the switchCustomSound branch with false.
                helper.isCustomSound = false
            }
            helper.isNotification = isChecked
            binding.layCustomSound.isVisible = helper.isCustomSound
            binding.switchCustomSound.isChecked = helper.isCustomSound
        }
            R.id.switchSound -> {
                helper.isSound = isChecked
                if (isChecked) {
                    setFeature("settings_notification", "settings_notification_sound_on")
                }
            }
            R.id.switchVibrate -> {
                helper.isVibrate = isChecked
                if (isChecked) {
                    setFeature("settings_notification", "settings_notification_vibrate_on")
                }
            }

            R.id.switchCustomSound -> {
                //apply the default sound with on off
                binding.layCustomSound.isVisible = isChecked
                // Each time custom sound is switched on, any sound picked earlier is replaced by
                // the device's current default notification sound; another one can then be chosen
                // through the panel.
                if (isChecked) {
                    helper.customSound =
                        (RingtoneManager.getActualDefaultRingtoneUri(
                            requireContext(),
                            RingtoneManager.TYPE_NOTIFICATION
                        )
                            ?: URI("")).toString()

                    setFeature("settings_notification", "settings_notification_custom_ringtone")
                }
                helper.isCustomSound = isChecked
            }
        }
    }

    /**
     * Taps on the sound, vibrate and custom-sound rows toggle their switch only while
     * notifications are checked, and the toggle then flows through onCheckedChanged like a direct
     * switch tap.
     */
    private fun onClickEvent(v: View) {
        when (v.id) {
            R.id.panelCustomSound -> {
                // The picker opens on the notification sound list with the stored sound
                // preselected, the silent choice hidden and the default choice shown.
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    .putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone")
                    .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
                    .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                    .putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        Uri.parse(helper.customSound)
                    )
                    .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                ringtoneLauncher.launch(intent)
            }

            R.id.vgCustomSound -> {
                if (binding.switchNotification.isChecked)
                    binding.switchCustomSound.isChecked = !binding.switchCustomSound.isChecked
            }
            R.id.vgSound -> {
                if (binding.switchNotification.isChecked)
                    binding.switchSound.isChecked = !binding.switchSound.isChecked
            }
            R.id.vgVibrate -> {
                if (binding.switchNotification.isChecked)
                    binding.switchVibrate.isChecked = !binding.switchVibrate.isChecked
            }
            R.id.vgNotification -> {
                binding.switchNotification.isChecked = !binding.switchNotification.isChecked
            }
        }
    }
}
