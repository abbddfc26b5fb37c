package app.report.adapter

import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.databinding.LayLockUnlockSummaryCardItemBinding
import welratec.jalsavo.models.LockUnlockSummaryItem

/**
 * No filter key is registered here. The context comes from the base adapter.
 */
class LockUnlockSummaryAdapter :
    BaseRecyclerAdapter<LockUnlockSummaryItem, LayLockUnlockSummaryCardItemBinding>(
        LayLockUnlockSummaryCardItemBinding::inflate
    ) {

    override fun bind(
        binding: LayLockUnlockSummaryCardItemBinding,
        item: LockUnlockSummaryItem,
        position: Int
    ) {
        binding.tvVehicle.text = item.vehicle
        binding.tvLocked.text = "${item.lock} ${context.getString(R.string.locked)}"
        binding.tvUnlocked.text = "${item.unlock} ${context.getString(R.string.un_locked)}"
        // The hours suffix here is a fixed literal, not a localized string.
        binding.tvLockDuration.text = "${item.lockDuration} hrs"
        binding.tvUnlockDuration.text = "${item.unlockDuration} hrs"
    }
}
