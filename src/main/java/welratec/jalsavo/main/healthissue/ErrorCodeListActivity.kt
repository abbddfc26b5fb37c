/*
 * onCreate does all its work in one pass: toolbar and title come first, then the adapter is
 * attached to the list before it is handed the errors.
 */
package welratec.jalsavo.main.healthissue

import android.os.Bundle
import app.binding.ActivityErrorCodeListBinding
import app.ui.BaseActivity
import app.ui2.HealthErrorAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.HealthIssueItem

/**
 * Lists the fault codes of the HealthIssueItem that OBDParameterActivity hands on as "healthIssue";
 * no request is made.
 */
class ErrorCodeListActivity : BaseActivity<ActivityErrorCodeListBinding>(ActivityErrorCodeListBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        setTitle3(getString(R.string.health_issue))
        val item = intent.getSerializableExtra("healthIssue") as HealthIssueItem?
        val adapter = HealthErrorAdapter()
        binding.rvErrorCodeList.adapter = adapter
        // A missing extra, or an item whose health issue or error list is null, leaves the list
        // empty instead of failing.
        adapter.setErrors(item?.healthIssue?.errors ?: arrayListOf())
    }
}
