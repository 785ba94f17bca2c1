/*
 * Shows an escort sensor menu row in its inactive layout with the item's image, name and
 * abbreviation, and no click handler. A full bind and an UPDATE_PART_OF_CONTENT payload both run
 * the same fill method, so a partial update redraws the whole row.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.databinding.ItemMenuSelectEscortSensorDisableBinding
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class EscortSensorMenuNotActiveVH(
    private val binding: ItemMenuSelectEscortSensorDisableBinding
) : EscortSensorMenuVH(binding.root) {

    private fun installDynamicParams(item: EscortSensorMenuItem, commInterface: BaseRecyclerAdapter.CommunicationInterface<EscortSensorMenuItem>) {
        binding.apply {
            ivImage.setImageResource(item.imageRes)
            tvTitle.setText(item.name)
            tvAbbreviation.setText(item.abbreviation)
            // Passing null removes any click handler attached earlier, so tapping an inactive
            // sensor reaches no callback.
            root.setOnClickListener(null)
        }
    }

    override fun bind(item: EscortSensorMenuItem,
                      communicationInterface: BaseRecyclerAdapter.CommunicationInterface<EscortSensorMenuItem>,
                      notifyInterface: BaseRecyclerAdapter.NotifyInterface) {
        installDynamicParams(item, communicationInterface)
    }

    override fun bindWithPayload(payloads: MutableList<Any>,
                                 item: EscortSensorMenuItem,
                                 communicationInterface: BaseRecyclerAdapter.CommunicationInterface<EscortSensorMenuItem>,
                                 notifyInterface: BaseRecyclerAdapter.NotifyInterface) {
        // Only the first payload decides the action, so the caller must pass a non-empty list,
        // because payloads[0] throws on an empty one; any other payload leaves the row unchanged.
        when(payloads[0]) {
            BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT -> installDynamicParams(item, communicationInterface)
            else -> {}
        }
    }
}
