/*
 * Collects a one-to-five rating and optional text and sends them through DashboardViewModel,
 * closing the screen once the reply succeeds. Five radio buttons share this activity as their
 * checked-change listener; each change maps the button id to a rating, then forces exactly that
 * button on and the rest off. Submitting needs a nonzero rating, shows progress and calls
 * sendFeedback; the observed state later hides progress and either shows the returned label and
 * finishes, or shows a server error. Listeners are attached before the default check, so rbFive's
 * check records rating 5.
 */
package welratec.jalsavo.widget.dashboard.feedback

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.binding.ActivityFeedbackBinding
import com.welratec.manager.R
import app.map.AppHelper
import app.ui.BaseActivity
import viewmodel.DashboardViewModel

class DashboardFeedback : BaseActivity<ActivityFeedbackBinding>(ActivityFeedbackBinding::inflate), CompoundButton.OnCheckedChangeListener {

    private lateinit var mDashboardViewModel: DashboardViewModel
    /**
     * 0 means no rating yet; submitFeedback refuses to send while it stays 0.
     */
    private var selectedRating: Int = 0
    private lateinit var alRadioButton: ArrayList<AppCompatRadioButton>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setTitle3(AppHelper.getScreenLabel("3015", getString(R.string.feedback)))
        mDashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        binding.btnSubmit.setOnClickListener {
            onSubmitClick(it)
        }
        // Progress is hidden on every emitted state, including the ones the when ignores.
        mDashboardViewModel.getStringValue().observe(this) {
            onFeedbackStateChanged(it)
        }
        alRadioButton = arrayListOf(binding.rbOne, binding.rbTwo, binding.rbThree, binding.rbFour, binding.rbFive)
        alRadioButton.forEach { radioButton ->
            radioButton.setOnCheckedChangeListener(this)
        }
        //default
        binding.rbFive.isChecked = true
    }

    private fun onSubmitClick(view: View) {
        submitFeedback()
    }

    private fun onFeedbackStateChanged(state: DataState<String>) {
        hideProgress()
        when (state) {
            is DataState.Success<String> -> {
                showMessage(AppHelper.getScreenLabel("3015", state.value))
                finish()
            }
            is DataState.Failure -> {
                showServerError()
            }
            else -> {
            }
        }
    }

    private fun submitFeedback() {
        val message = binding.etFeedback.text.toString().trim()
        if (selectedRating == 0) {
            showMessage(getString(R.string.feedback_rating_validation_message))
        } else {
            // Sends the same screen number used for the title label lookup.
            mDashboardViewModel.sendFeedback(selectedRating, 3015, message)
            showProgress()
        }
    }

    private fun selectRating(index: Int) {
        for (i in alRadioButton.indices) {
            // Detach the listener while updating so the change doesn't re-enter onCheckedChanged
            alRadioButton[i].setOnCheckedChangeListener(null)
            alRadioButton[i].isChecked = index == i
            alRadioButton[i].setOnCheckedChangeListener(this)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The rating comes from the button id alone, whether the button was checked or unchecked;
        // an unknown id keeps the previous rating.
        selectedRating = when (buttonView?.id) {
            R.id.rbOne -> 1
            R.id.rbTwo -> 2
            R.id.rbThree -> 3
            R.id.rbFour -> 4
            R.id.rbFive -> 5
            else -> selectedRating
        }
        // Ratings are 1-based and list indices 0-based: rating 3 checks alRadioButton[2] and
        // unchecks the other four.
        selectRating((selectedRating - 1))
    }

    companion object {

    }
}
