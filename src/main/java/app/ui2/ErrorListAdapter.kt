package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ErrorItemBinding
import java.util.ArrayList

/**
 * Shows one error string per row.
 */
class ErrorListAdapter(
    private val context: Context) :
    RecyclerView.Adapter<ErrorListAdapter.ErrorViewHolder>() {

    private var errors: ArrayList<String> = ArrayList<String>()

    fun setErrors(errorList: ArrayList<String>) {
        // Keeps the caller's list by reference and redraws every row.
        errors = errorList
        notifyDataSetChanged()
    }

    // getting the each single newItem from the adapter
    // in the variable and set it according to its position
    override fun onBindViewHolder(holder: ErrorViewHolder, position: Int) {
        // Index must be within errors. The list is only replaced through setErrors, which rebinds.
        holder.binding.tvError.text = errors[position]
    }

    // creating the layout for each item and view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorViewHolder {
        return ErrorViewHolder(
            ErrorItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    // returns the total item in adapter
    override fun getItemCount(): Int {
        return errors.size
    }

    inner class ErrorViewHolder(
        val binding: ErrorItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
