/*
 * Sets up a table whose "lock_status" column shows an icon instead of text. init finds that
 * column's index by its title key, and the row bind listener picks a locked drawable for
 * lockStatus 0 and an unlocked one for 1, passing it to showIconAndHideText. Any other status
 * leaves the cell as bound.
 */
package app.ui2

import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.EvvelinStatusItem
import java.util.ArrayList

class EvvelinStatusTableAdapter(tableLayout: FixTableLayout, mTitle: ArrayList<TitleItem>, alBottomText: ArrayList<TitleItem>, cornerText: String) : BaseTableAdapter<EvvelinStatusItem>(tableLayout,
    mTitle, alBottomText, cornerText) {
    init {
        // If no title has the key, the index stays 0 and the first column gets the icon; if
        // several match, the last one wins.
        var lockStatusIndex = 0
        for (i in mTitle.indices) {
            if (mTitle[i].key == "lock_status") {
                lockStatusIndex = i
            }
        }

        setRowBindListener { row_index, textViews, imageViews ->
            val index: Int = lockStatusIndex
            val lockStatusIv = imageViews[index]
            val lockStatusTv = textViews[index]
            val drawableId: Int
            when (getItem(row_index).lockStatus) {
                0 -> {
                    drawableId = R.drawable.ic_evvelin_detail_lock
                    showIconAndHideText(drawableId, lockStatusIv, lockStatusTv)
                }

                1 -> {
                    drawableId = R.drawable.ic_unlock_status
                    showIconAndHideText(drawableId, lockStatusIv, lockStatusTv)
                }
            }
        }
    }
}
