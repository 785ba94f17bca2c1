/*
 * Shows calibration rows in a RecyclerView with editable step and level fields, and writes typed
 * values back into the list. Each holder adds its two text watchers once, when it is created. On
 * each text change, the watcher looks up the holder's current position and replaces that row with
 * a copy that holds the new number.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.peltera.config.databinding.ItemI5CalibrationBinding

class TarirovkaRecycleCalibrationAdapter(
    var canChanged: Boolean,
    var list: ArrayList<CalibrationTableModel>
) : RecyclerView.Adapter<TarirovkaRecycleCalibrationAdapter.TarirovkaCalibrationHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TarirovkaCalibrationHolder {
        return TarirovkaCalibrationHolder(
            ItemI5CalibrationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TarirovkaCalibrationHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateList(newList: ArrayList<CalibrationTableModel>) {
        // Copies newList, so later changes to the caller's list do not reach the adapter, then
        // redraws every row.
        this.list = ArrayList(newList)
        this.notifyDataSetChanged()
    }

    fun addCalibrationItem(item: CalibrationTableModel) {
        list.add(item)
        notifyItemInserted(list.lastIndex)
    }

    fun removeAtPosition(position: Int): Boolean {
        // Returns false and changes nothing when the position is past the end, for example
        // position 3 on a three-row list.
        if (position > list.lastIndex) return false
        list.removeAt(position)
        notifyItemRemoved(position)
        return true
    }

    inner class TarirovkaCalibrationHolder(private val binding: ItemI5CalibrationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.etStep.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    p0?.let {
                        // NO_POSITION means the holder has no row at the moment, so the edit is
                        // dropped.
                        val position = absoluteAdapterPosition
                        // Text that is not an integer, such as an empty field or a lone minus
                        // sign, leaves the row unchanged.
                        val step = it.toString().toIntOrNull()
                        if (step != null && position != RecyclerView.NO_POSITION)
                            list[position] =
                                list[position].copy(step = step)
                    }
                }

                override fun afterTextChanged(p0: Editable?) {}
            })
            binding.etLevel.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    p0?.let {
                        val position = absoluteAdapterPosition
                        val level = it.toString().toIntOrNull()
                        if (level != null && position != RecyclerView.NO_POSITION)
                            list[position] =
                                list[position].copy(level = level)
                    }
                }

                override fun afterTextChanged(p0: Editable?) {}
            })
        }

        fun bind(item: CalibrationTableModel) {
            // setText here also fires onTextChanged, which writes the same numbers back into the
            // row at this holder's position.
            binding.etStep.setText(item.step.toString())
            binding.etLevel.setText(item.level.toString())
        }
    }
}
