/*
 * Builds a data-entry form from a FormData passed in the intent and submits it through
 * TableFormViewModel. Each visible item gets a widget in the container, while hidden items only
 * add their default value as a fixed key/value pair. On save, the widgets are validated in display
 * order, and their values are joined to the hidden pairs and sent with the form's method name. The
 * view model's result LiveData feeds handleResult, which returns to BottomNavigationActivity on
 * success or shows the error on failure. Leaving by back press needs confirmation in a dialog.
 */
package welratec.jalsavo.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.binding.ActivityTableFormBinding
import app.extensions.showRequestError
import app.form.widget.BaseFormView
import app.form.widget.DateTimeFormView
import app.form.widget.ReadOnlyTextFieldItem
import app.form.widget.TextFieldItem
import app.map.AppHelper
import app.ui.BaseActivity
import com.welratec.manager.R
import welratec.jalsavo.models.FormData
import welratec.jalsavo.models.TableFormItem
import viewmodel.TableFormViewModel

class TableFormActivity : BaseActivity<ActivityTableFormBinding>(ActivityTableFormBinding::inflate) {

    /**
     * Widgets in the order they were added to the screen; the save handler validates and reads
     * them in this same order.
     */
    private val formItemViews = ArrayList<BaseFormView>()
    private var formData: FormData? = null
    /**
     * Pairs for hidden items (elementType -1), filled once in onCreate; every submission starts
     * with them.
     */
    private val formValues = ArrayList<Pair<String, String>>()
    private lateinit var mTableFormViewModel: TableFormViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        mTableFormViewModel = ViewModelProvider(this)[TableFormViewModel::class.java]
        // The caller must put a FormData under "tableFormData"; the non-null cast fails if the
        // extra is absent.
        formData = intent.getSerializableExtra("tableFormData") as FormData
        setActionBarTitle(AppHelper.getScreenLabel("3015", formData?.mainHeader))
        formData?.tableFormItems?.forEach { formItem ->
            // Items of type -1 are not shown; their default values are sent with the form
            if (formItem.elementType != -1) {
                addFormItemView(formItem)
            } else {
                formValues.add(Pair(formItem.requestKey, formItem.defaultValue))
            }

        }
        // Every emitted state first hides the progress that the save handler showed.
        mTableFormViewModel.result.observe(this) { result ->
            handleResult(result)
        }
    }

    /**
     * Back never finishes the screen directly; only the dialog's OK button calls finish.
     */
    override fun onBackPressed() {
        showSkipDialog()
    }

    private fun showSkipDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.are_you_sure_you_want_to_skip_table_form)
        builder.setPositiveButton(getString(R.string.ok)) { dialog, which -> onSkipConfirmed(dialog, which) }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which -> onSkipCancelled(dialog, which) }
        builder.show()
    }

    private fun onSkipConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        finish()
    }

    private fun onSkipCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onPause() {
        super.onPause()
        AppHelper.hideKeyboard(this, binding.root)
    }

    private fun handleResult(result: DataState<String>) {
        hideProgress()
        when (result) {
            is DataState.Success -> {
                showMessage(AppHelper.getScreenLabel("3015", result.value))
                val intent = Intent(this, BottomNavigationActivity::class.java)
                // CLEAR_TOP brings an existing BottomNavigationActivity forward and removes the
                // activities above it. The extra tells it that the user came back from this form.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("isFromDashboardTableForm", true)
                startActivity(intent)
                finish()
            }
            is DataState.Failure -> {
                result.showRequestError(this)
            }
        }
    }

    /**
     * Maps elementType to a widget. Type 0 is editable text, 1 is read-only text, 5, 6 and 7 are
     * date/time views that get the type, and -2 is disabled text. Any other type yields null and
     * is skipped, so it takes no part in validation or submission.
     */
    private fun addFormItemView(item: TableFormItem) {
        val view = when (item.elementType) {
            0 -> {
                TextFieldItem(this).apply {
                    setFormData(item)
                }
            }
            1 -> {
                ReadOnlyTextFieldItem(this).apply {
                    setFormData(item)
                }
            }
            5 -> {
                DateTimeFormView(this, item.elementType)
                    .apply {
                        setFormData(item)
                    }
            }
            6 -> {
                DateTimeFormView(this, item.elementType)
                    .apply {
                        setFormData(item)
                    }
            }
            7 -> {
                DateTimeFormView(this, item.elementType)
                    .apply {
                        setFormData(item)
                    }
            }
            -2 -> {
                TextFieldItem(this).apply {
                    setDisable(true)
                    setFormData(item)
                }
            }

            else -> null
        }
        view?.let {
            formItemViews.add(it)
            binding.container.addView(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save_data, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                // Validation stops at the first widget that fails, and then nothing is submitted.
                // A widget with no item or no requestKey is skipped without failing the form.
                var isFormValid = true
                val formViewValues = ArrayList<Pair<String, String>>()
                for(formView in formItemViews) {
                    if(formView.validate()) {
                        val formViewValue = Pair(formView.getTaskFormItem()?.requestKey ?: continue, formView.getValueText())
                        formViewValues.add(formViewValue)
                        continue
                    }
                    isFormValid = false
                    break
                }
                if(isFormValid) {
                    // A copy is used so repeated saves do not grow formValues. Hidden pairs come
                    // first, then widget values. For example, hidden (a,1) and widgets b and c
                    // give [(a,1),(b,…),(c,…)].
                    val submitValues = ArrayList(formValues)
                    submitValues.addAll(formViewValues)
                    formData?.let {
                        mTableFormViewModel.submitForm(it.methodName, submitValues)
                        // Progress is shown only when there is form data to submit; handleResult
                        // hides it again.
                        showProgress()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
