/*
 * Shows one conversion table row with its level and litres values and lets a tap toggle the row's
 * selection. Full binds and UPDATE_PART_OF_CONTENT payloads both go through updateTextData, while
 * an UPDATE_CHECKED payload only redraws the background from isSelected.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirovkaTableFragmentListItemBinding
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.Payload
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class ConversionTableItemVH(private val binding: TarirovkaTableFragmentListItemBinding) : BaseRecyclerViewVH<ConversionTableItem>(binding.root) {
    private fun updateTextData(item: ConversionTableItem, communicationInterface: CommunicationInterface<ConversionTableItem>, notifyInterface: NotifyInterface) {
        binding.apply {
            tvFuel.text = item.level.toString()
            tvLevel.text = item.litres.toString()
            updateChecked(item.isSelected)
            // The listener flips isSelected on the item itself and asks for a partial refresh with
            // UPDATE_CHECKED. It then passes the position and item to longClickListener.
            // adapterPosition is read at tap time, so it stays right after the row moves.
            root.setOnClickListener {
                item.isSelected = !item.isSelected
                notifyInterface.itemChanged(adapterPosition, Payload.UPDATE_CHECKED)
                communicationInterface.longClickListener(adapterPosition, item)
            }
        }
    }
    private fun updateChecked(isSelected: Boolean)
    {
        // Selected rows get the checked background and others the ripple one, so a recycled holder
        // does not keep an old highlight.
        if(isSelected) { binding.root.setBackgroundResource(R.drawable.item_transparent_bg_checked) }
        else           { binding.root.setBackgroundResource(R.drawable.item_transparent_bg_ripple) }
    }
    override fun bind(item: ConversionTableItem, communicationInterface: CommunicationInterface<ConversionTableItem>, notifyInterface: NotifyInterface) {
        updateTextData(item, communicationInterface, notifyInterface)
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: ConversionTableItem,
        communicationInterface: CommunicationInterface<ConversionTableItem>,
        notifyInterface: NotifyInterface
    ) {
        // Only the first payload is examined, and values not listed leave the row unchanged.
        when(payloads[0]) {
            Payload.UPDATE_PART_OF_CONTENT -> updateTextData(item, communicationInterface, notifyInterface)
            Payload.UPDATE_CHECKED         -> updateChecked(item.isSelected)
        }
    }
}
