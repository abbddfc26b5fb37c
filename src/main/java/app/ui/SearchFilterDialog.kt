/*
 * Runs a dialog that cannot be cancelled, where the user builds a list of emails, or phone numbers
 * in mobile mode, held in an AddActionAdapter. The add button checks the field text and appends
 * it, and tapping a row removes that row. Apply copies the adapter items into checkedItems and
 * reports them with a summary to the FilterIntegration. The navigation button and back press
 * restore the adapter from checkedItems, which discards edits that were not applied.
 */
package app.ui

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AddDataDialogBinding
import listeners.FilterIntegration
import app.map.AppHelper
import app.ui2.AddActionAdapter
import com.welratec.manager.R

class SearchFilterDialog(
    private val context: Context,
    themeResId: Int
) : AppCompatDialog(context, themeResId) {

    /**
     * While this is null, apply closes the dialog without reporting anything.
     */
    private var integration: FilterIntegration? = null
    /**
     * Selects phone or email checks in the add handler, and the hint and input type in show.
     */
    private var isMobileMode = false

    private val binding = AddDataDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Holds the last applied selection, used to roll the adapter back when the dialog closes
     * without applying.
     */
    var checkedItems = ArrayList<String>()
        private set

    var adapter: AddActionAdapter? = null
        private set

    init {
        setCancelable(false)
        setContentView(binding.root)

        // Checks run in order: empty text, duplicate, then format, and only text passing all three
        // is added and the field cleared.
        binding.addButton.setOnClickListener {
            if (isMobileMode) {
                //ValidateMobileNumber
                val text = binding.searchDataView.query.toString()
                when {
                    TextUtils.isEmpty(text) -> {
                        AppHelper.utils.showToast(
                            context,
                            context.getString(R.string.please_enter_mobile_number)
                        )
                    }
                    adapter?.containsItem(text)!! -> {
                        AppHelper.utils.showToast(
                            context,
                            context.getString(R.string.mobile_number_already_added)
                        )
                    }
                    AppHelper.utils.isValidPasswordLength(text) -> {
                        adapter?.addItem(text)
                        binding.searchDataView.setQuery("", false)
                    }
                    else -> {
                        AppHelper.utils.showToast(
                            context,
                            context.getString(R.string.mobile_number_must_be_between_10_to_15)
                        )
                    }
                }
            } else {
                //ValidateEmail
                val email = binding.searchDataView.query.toString()
                when {
                    // Comparing to an empty string with ignoreCase is only an emptiness test.
                    email.equals("", true) -> {
                        AppHelper.utils.showToast(
                            context,
                            context.getString(R.string.please_enter_email)
                        )
                    }
                    adapter?.containsItem(email)!! -> {
                        AppHelper.utils.showToast(
                            context,
                            context.getString(R.string.email_already_added)
                        )
                    }
                    AppHelper.utils.isValidEmail(email) -> {
                        adapter?.addItem(email)
                        binding.searchDataView.setQuery("", false)
                    }
                    else -> {
                        AppHelper.utils.showToast(
                            context,
                            context.getString(R.string.enter_valid_email)
                        )
                    }
                }
            }
        }

        binding.toolbarPanel.toolbar.apply {
            setNavigationOnClickListener {
                // Closing from the navigation icon undoes additions and removals made since the
                // last apply.
                adapter?.replaceItems2(checkedItems)
                this@SearchFilterDialog.dismiss()
            }

            inflateMenu(R.menu.menu_filter_apply)
            setOnMenuItemClickListener { menuItem: MenuItem ->
                if (menuItem.itemId == R.id.menu_apply) {
                    if (this@SearchFilterDialog.isShowing) {
                        binding.searchDataView.clearFocus()
                        // checkedItems gets its own copy of the items, so later adapter edits can
                        // be rolled back to it.
                        val appliedItems = ArrayList(adapter?.items!!)
                        checkedItems.clear()
                        for (data in appliedItems) {
                            checkedItems.add(data)
                        }
                        // The listener gets the adapter's live list, not the copy.
                        integration?.onListSelected(adapter?.items!!, buildSummaryText(adapter?.items!!))
                        binding.searchDataView.setQuery("", true)
                        this@SearchFilterDialog.dismiss()
                    }
                }
                // Returns false for every item, apply included, so the click is reported as not
                // consumed.
                return@setOnMenuItemClickListener false
            }
        }

        adapter = AddActionAdapter()
        binding.dataRecycler.adapter = adapter
        binding.dataRecycler.layoutManager = LinearLayoutManager(context)
        // Tapping a row removes it and scrolls toward its former position.
        adapter?.clickListener = { position ->
            adapter?.removeItem(position)
            binding.dataRecycler.smoothScrollToPosition(position)
        }
    }

    fun setDialogTitle(title: String) {
        binding.toolbarPanel.toolbar.title = title
    }

    /**
     * Every close path clears the query, focus and keyboard first.
     */
    override fun dismiss() {
        binding.searchDataView.setQuery("", false)
        binding.searchDataView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.addButton)
        super.dismiss()
    }

    override fun onBackPressed() {
        adapter?.replaceItems2(checkedItems)
        dismiss()
        super.onBackPressed()
    }


    /**
     * Hint and input type are set on each show, so a mode changed while hidden takes effect on the
     * next show.
     */
    override fun show() {
        super.show()
        if (isMobileMode) {
            binding.searchDataView.queryHint = context.getString(R.string.mobile_number)
            binding.searchDataView.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.searchDataView.queryHint = context.getString(com.stripe.android.R.string.email)
            binding.searchDataView.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        binding.dataRecycler.smoothScrollToPosition(0)
    }

    fun setFilterIntegration(integration: FilterIntegration) {
        this.integration = integration
    }

    fun setMobileMode(mode: Boolean) {
        isMobileMode = mode
    }

    /**
     * Up to two items are joined with commas, so [a, b] gives a,b. More give the first item plus
     * the count of the rest, so [a, b, c] gives a +2. An empty list gives an empty string.
     */
    fun buildSummaryText(checkItemList: ArrayList<String>): String {
        return if (checkItemList.size > 2) {
            checkItemList[0] + " +" + (checkItemList.size - 1)
        } else {
            val summaryItems = StringBuilder()
            for (item in checkItemList) {
                if (summaryItems.isNotEmpty()) {
                    summaryItems.append(",")
                }
                summaryItems.append(item)
            }
            summaryItems.toString()
        }
    }

}
