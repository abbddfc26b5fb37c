/*
 * Inflates LayParkingViolationObjectItemBinding rows for ParkingAdapter2, which takes inflateItem
 * as a function reference to build its rows.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayParkingViolationObjectItemBinding

object ParkingItemInflater {

    fun inflateItem(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = LayParkingViolationObjectItemBinding.inflate(inflater, parent, attachToParent)
}
