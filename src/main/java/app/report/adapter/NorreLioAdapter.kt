/*
 * Binds each violation card by copying the vehicle name and six attempt or tamper values straight
 * into text views. At construction, the init block registers ViolationVehicleExtractor through
 * addFilters; that extractor returns each item's vehicleName.
 */
package app.report.adapter

import android.content.Context
import app.binding.NorreLioCardItemBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.NorreLioItem

class NorreLioAdapter(mContext: Context) :
    BaseRecyclerAdapter<NorreLioItem, NorreLioCardItemBinding>(
        NorreLioCardItemBinding::inflate
    ) {
    init {
        addFilters(ViolationVehicleExtractor())
    }

    override fun bindItem(
        binding: NorreLioCardItemBinding,
        item: NorreLioItem,
        position: Int
    ) {
        binding.vehicleName.text = item.vehicleName
        binding.tamperValue.text = item.tamper
        binding.unlockAttemptsValue.text = item.unlockAttempts
        binding.steelPipCutValue.text = item.steelPipeCut
        binding.openBackCapValue.text = item.openBackCapAttempts
        binding.wrongPasswordValue.text = item.wrongPassword
        binding.unAuthorizedPasswordValue.text = item.unauthorizedPassword
    }
}
