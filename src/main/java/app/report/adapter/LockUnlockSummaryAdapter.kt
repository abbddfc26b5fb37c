/*
 * Binds per-vehicle lock and unlock counts and durations into summary cards. The count labels are
 * localized through the base adapter's getContext(), while both durations get a fixed "hrs"
 * suffix; no filter key is registered here.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayLockUnlockSummaryCardItemBinding
import welratec.jalsavo.models.LockUnlockSummaryItem

class LockUnlockSummaryAdapter :
    BaseRecyclerAdapter<LockUnlockSummaryItem, LayLockUnlockSummaryCardItemBinding>(
        LayLockUnlockSummaryCardItemBinding::inflate
    ) {

    override fun bindItem(
        binding: LayLockUnlockSummaryCardItemBinding,
        item: LockUnlockSummaryItem,
        position: Int
    ) {
        binding.tvVehicle.text = item.vehicle
        binding.tvLocked.text = "${item.lock} ${getContext().getString(R.string.locked)}"
        binding.tvUnlocked.text = "${item.unlock} ${getContext().getString(R.string.un_locked)}"
        binding.tvLockDuration.text = "${item.lockDuration} hrs"
        binding.tvUnlockDuration.text = "${item.unlockDuration} hrs"
    }
}
