package holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one table row: the row container whose children are the row's cells, in column order.
 */
class RowViewHolder(container: View) : RecyclerView.ViewHolder(container)
