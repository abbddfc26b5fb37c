/*
 * Lists the symptoms and the causes of one diagnostic trouble code entry in two lists. The entry
 * arrives as a serializable intent extra, and the intent also supplies the toolbar title. Each
 * list has its own adapter, filled once in onCreate.
 */
package welratec.jalsavo.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseActivity
import app.ui2.ErrorListAdapter
import app.binding.ActivityDtcErrorDetailBinding
import welratec.jalsavo.models.DtcVehicleItem

class DtcErrorDetailActivity : BaseActivity<ActivityDtcErrorDetailBinding>(ActivityDtcErrorDetailBinding::inflate) {
    private var dtcThirdLevel: DtcVehicleItem.DtcData.DtcSecondLevel.DtcThirdLevel? = null
    private lateinit var symptomsAdapter: ErrorListAdapter
    private lateinit var causesAdapter: ErrorListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        if (intent.extras != null) {
            setTitle(intent.getStringExtra("toolbarTitle"))
            // Whenever any extras are present, this key must hold a DtcThirdLevel for the cast to
            // succeed.
            dtcThirdLevel = intent.getSerializableExtra("dtcThirdLevel") as DtcVehicleItem.DtcData.DtcSecondLevel.DtcThirdLevel
        }
        binding.rvSymptoms.layoutManager = LinearLayoutManager(this)
        binding.rvCauses.layoutManager = LinearLayoutManager(this)
        symptomsAdapter = ErrorListAdapter(this)
        binding.rvSymptoms.adapter = symptomsAdapter
        causesAdapter = ErrorListAdapter(this)
        binding.rvCauses.adapter = causesAdapter
        // Without extras both lists stay empty.
        dtcThirdLevel?.let {
            // Symptoms and causes must both be non-null here.
            symptomsAdapter.setErrors(it.symptoms!!)
            causesAdapter.setErrors(it.causes!!)
        }
    }
}
