/*
 * Shows the support contact. It loads the profile image, hides the phone, email and website rows,
 * shows again only those whose helper value is longer than one character, and then fills in the
 * name and all three values.
 */
package welratec.jalsavo.fragment.setting

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui.BaseBindingFragment
import app.binding.SupportBinding
import app.map.IconLoader

class SupportFragment : BaseBindingFragment<SupportBinding>(SupportBinding::inflate) {

    override val screenName: String get() {
        return SupportFragment::class.java.name
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        IconLoader.loadIcon(
            requireContext(),
            binding.ivSupportPersonProfile,
            helper.getProfileImage()
        )

        binding.layPhone.isVisible = false
        binding.layEmail.isVisible = false
        binding.layWebsite.isVisible = false
        binding.tvPhoneLabel.isVisible = false
        binding.tvEmailLabel.isVisible = false
        binding.tvWebsiteLabel.isVisible = false

        // Each row and its label appear only when the value has at least two characters, so an
        // empty or one-character value keeps both hidden while its text is still assigned below.
        if (helper.supportCall.length > 1) {
            binding.layPhone.isVisible = true
            binding.tvPhoneLabel.isVisible = true
        }

        if (helper.supportMail.length > 1) {
            binding.layEmail.isVisible = true
            binding.tvEmailLabel.isVisible = true
        }

        if (helper.getSupportWebsite().length > 1) {
            binding.layWebsite.isVisible = true
            binding.tvWebsiteLabel.isVisible = true
        }

        binding.tvName.text = helper.supportName
        binding.tvEmailValue.text = helper.supportMail
        binding.tvPhoneValue.text = helper.supportCall
        binding.tvWebsiteValue.text = helper.getSupportWebsite()
    }
}
