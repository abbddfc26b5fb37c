/*
 * Shows contact details (email, mobile and website) fetched through the activity-scoped
 * MainViewModel, plus a version line. onCreateView inflates the binding, starts a fetch only when
 * the LiveData holds no value yet, and then observes it. updateAboutUs fills in and shows the
 * contact groups, or hides them, depending on the server's showAboutUs flag.
 */
package welratec.jalsavo.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import api.DataState
import app.binding.AboutUsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welratec.manager.R
import welratec.jalsavo.models.AboutUsItem
import viewmodel.MainViewModel

class AboutUsBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: AboutUsBinding
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * A null state changes nothing. Other DataState kinds pass through the when untouched, so the
     * views keep what they showed before.
     */
    private fun updateAboutUs(dataState: DataState<AboutUsItem>?) {
        dataState?.let {
            when (it) {
                is DataState.Success -> {
                    if (it.value.showAboutUs) {
                        binding.tvEmail.text = it.value.email
                        binding.tvMobile.text = it.value.mobileNo
                        binding.tvWebsite.text = it.value.website
                        binding.aboutUsCard.visibility = View.VISIBLE
                        binding.websiteGroup.visibility = View.VISIBLE
                        binding.mobileGroup.visibility = View.VISIBLE
                        binding.mailGroup.visibility = View.VISIBLE
                    } else {
                        // The views are set to INVISIBLE rather than GONE, so the hidden card and
                        // groups keep their space in the layout.
                        binding.websiteGroup.visibility = View.INVISIBLE
                        binding.ivMobile.visibility = View.INVISIBLE
                        binding.ivLogoAboutUs.visibility = View.INVISIBLE
                        binding.ivEmailLogo.visibility = View.INVISIBLE
                        binding.mobileGroup.visibility = View.INVISIBLE
                        binding.mailGroup.visibility = View.INVISIBLE
                        binding.aboutUsCard.visibility = View.INVISIBLE
                    }
                }
                is DataState.Failure -> {
                    // A failure only shows a toast; the contact views keep whatever state they
                    // had.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.oops_something_wrong_server),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AboutUsBinding.inflate(inflater)
        binding.tvVersion.text = "${getString(R.string.version)} 1.0.3"
        // Because the view model belongs to the activity, a sheet opened again reuses the earlier
        // result instead of sending another request.
        if (viewModel.aboutUsLiveData.value == null) {
            viewModel.fetchAboutUsInformation()
        }

        viewModel.aboutUsLiveData.observe(viewLifecycleOwner) {
            updateAboutUs(it)
        }
        return binding.root
    }
}
