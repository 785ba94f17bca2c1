/*
 * Binds an EscortSensorMenuItem into a selectable menu row, showing its icon, name and
 * abbreviation and passing taps to clickListener. Full binds and UPDATE_PART_OF_CONTENT payloads
 * share installDynamicParams, so both paths draw the row the same way, and notifyInterface is not
 * used.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.databinding.ItemMenuSelectEscortSensorEnableBinding
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.Payload

class EscortSensorMenuActiveVH(val binding: ItemMenuSelectEscortSensorEnableBinding) : EscortSensorMenuVH(binding.root)
{
    private fun installDynamicParams(
        item: EscortSensorMenuItem,
        commInterface: CommunicationInterface<EscortSensorMenuItem>
    )
    {
        with(binding) {
            ivImage.setImageResource(item.imageRes)  // иконка
            tvTitle.setText(item.name)               // наименование
            tvAbbreviation.setText(item.abbreviation) // сокращенное наименование

            // Setting the listener on every bind ties the tap to the item now shown, since the
            // holder is reused for other rows.
            root.setOnClickListener {
                commInterface.clickListener(item) // при клике запускаем колбэк
            }
        }
    }

    override fun bind(
        item: EscortSensorMenuItem,
        communicationInterface: CommunicationInterface<EscortSensorMenuItem>,
        notifyInterface: NotifyInterface
    )
    {
        installDynamicParams(item, communicationInterface)
    }
    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: EscortSensorMenuItem,
        communicationInterface: CommunicationInterface<EscortSensorMenuItem>,
        notifyInterface: NotifyInterface
    )
    {
        // Only the first payload is checked, and anything other than UPDATE_PART_OF_CONTENT leaves
        // the row as it is.
        when(payloads[0]) {
            Payload.UPDATE_PART_OF_CONTENT -> {
                installDynamicParams(item, communicationInterface)
            }
        }
    }
}
