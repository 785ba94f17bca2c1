/*
 * Shows a list of I5BleCell entries as single-choice checkboxes in a RecyclerView and tracks one
 * selected index. submitList records the index of the cell whose cellNumber matches curCell,
 * onCurrentListChanged redraws that row once the list is applied, and each row's click handler
 * moves the selection and passes the chosen cell to the listener. Each holder captures the
 * listener when it is created, so setOnClickListener must be called before rows are created.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.peltera.config.R
import ru.peltera.config.databinding.ItemSensorsCheckboxBinding
import ru.peltera.config.model.response_ble.i5.I5BleCell

class RadioBtnAdapter : ListAdapter<I5BleCell, RadioBtnAdapter.RadioBtnViewHolder>(DiffUtilItemCallback) {

    //*********************************************** Variables ************************************************************************************************************************************
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Takes the old selectedPosition each time submitList finds a matching cell.
     */
    private var prevSelectedPosition = RecyclerView.NO_POSITION
    /**
     * Starts as a no-op from init; a holder keeps whatever value this had when it was created.
     */
    private lateinit var onClickListener: (I5BleCell) -> Unit

    //*********************************************** Methods **************************************************************************************************************************************
    // Items are never treated as the same, so every submitted list is fully rebound
    private object DiffUtilItemCallback : DiffUtil.ItemCallback<I5BleCell>() {
        override fun areItemsTheSame(oldItem: I5BleCell, newItem: I5BleCell) = false
        override fun areContentsTheSame(oldItem: I5BleCell, newItem: I5BleCell) = false
    }

    init {
        onClickListener = {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioBtnViewHolder {
        return RadioBtnViewHolder(
            ItemSensorsCheckboxBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ),
            onClickListener
        )
    }

    override fun onBindViewHolder(holder: RadioBtnViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCurrentListChanged(
        previousList: List<I5BleCell>,
        currentList: List<I5BleCell>,
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Redraws the row at selectedPosition once the new list is in place, so its checkbox
        // reflects the stored selection.
        notifyItemChanged(selectedPosition)
    }

    fun submitList(list: List<I5BleCell>?, curCell: I5BleCell?, needToSelectActualSensor: Boolean = true) {
        super.submitList(list)
        if (needToSelectActualSensor) {
            // If several cells share curCell's cellNumber, the last one wins; with a null list or
            // null curCell nothing matches and the old selection stays.
            list?.forEachIndexed { index, cell ->
                if (curCell != null && cell.cellNumber == curCell.cellNumber) {
                    prevSelectedPosition = selectedPosition
                    selectedPosition = index
                }
            }
        } else {
            // NO_POSITION never equals a bound position, so every row binds unchecked.
            selectedPosition = RecyclerView.NO_POSITION
        }
    }

    /**
     * Ids follow position, so a row's id changes whenever it moves.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    fun setOnClickListener(newListener:  (I5BleCell) -> Unit) {
        onClickListener = newListener
    }

    inner class RadioBtnViewHolder(
        private val binding: ItemSensorsCheckboxBinding,
        private val onClickListener: (I5BleCell) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val cell: I5BleCell = getItem(position)
            with(binding) {
                cb.isChecked = position == selectedPosition
                // Falls back to the formatted network address when sensorName is null or empty.
                cb.text = if (cell.sensorName.isNullOrEmpty()) {
                    root.context.getString(R.string.network_address_with_value, cell.networkAddress.toString())
                } else cell.sensorName
            }
            binding.cb.setOnClickListener {
                // Only a click that leaves the box checked moves the selection: the old row is
                // redrawn to clear it, then the cell at this holder's current position is
                // reported.
                if (binding.cb.isChecked) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = absoluteAdapterPosition
                    onClickListener(getItem(selectedPosition))
                }
            }
        }
    }
}
