/*
 * Shows calibration rows, each with a step and a level field, in a RecyclerView backed by a
 * mutable list of CalibrationTableModel. Each holder installs text watchers once, in init, which
 * write a non-blank edit back to the list. They do this by replacing the entry at the holder's
 * current position with a copy carrying the parsed number. bind fills the fields with focus and
 * input disabled, so the list is only changed from text set in code.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.buttom_sheet

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView

import ru.peltera.config.databinding.ItemI5CalibrationBinding
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.CalibrationTableModel

class BSCalibrationAdapter(
    var list: ArrayList<CalibrationTableModel>
) : RecyclerView.Adapter<BSCalibrationAdapter.BSCalibrationHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BSCalibrationHolder(
        ItemI5CalibrationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(
        holder: BSCalibrationHolder,
        position: Int
    ) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    inner class BSCalibrationHolder(private val binding: ItemI5CalibrationBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The watchers are added once per holder rather than in bind, so a recycled holder does
         * not pile up listeners.
         */
        init {
            with(binding) {
                etStep.doOnTextChanged { text, _, _, _ ->
                    if (!text.isNullOrBlank()) {
                        val pos = absoluteAdapterPosition
                        // For example, text "25" replaces the row with its step set to 25 and
                        // leaves its level unchanged.
                        list[pos] = list[pos].copy(step = text.toString().toInt())
                    }
                }

                etLevel.doOnTextChanged { text, _, _, _ ->
                    if (!text.isNullOrBlank()) {
                        val pos = absoluteAdapterPosition
                        list[pos] = list[pos].copy(level = text.toString().toInt())
                    }
                }
            }
        }

        /**
         * Because setText fires the watchers from init, each bind also writes the shown values
         * back into the list at this holder's position.
         */
        fun bind(item: CalibrationTableModel) {
            binding.etStep.isFocusable = false
            binding.etLevel.isFocusable = false

            binding.etStep.inputType = InputType.TYPE_NULL
            binding.etLevel.inputType = InputType.TYPE_NULL

            binding.etStep.setText("${item.step}")
            binding.etLevel.setText("${item.level}")
        }
    }
}
