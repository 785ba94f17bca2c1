/*
 * Binds an Android MenuItem into a dialog list row, showing its icon and title and passing taps to
 * the communication interface's clickListener with that item.
 */
package ru.peltera.config.model.view_holder

import android.view.MenuItem
import ru.peltera.config.databinding.DialogMenuItemBinding
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.Payload
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class DialogMenuItemVH(private val binding: DialogMenuItemBinding
) : BaseRecyclerViewVH<MenuItem>(binding.root)
{
    override fun bind(
        item: MenuItem,
        communicationInterface: CommunicationInterface<MenuItem>,
        notifyInterface: NotifyInterface,
    ) {
        binding.apply {
            image.setImageDrawable(item.icon)
            title.text = item.title
            // The listener is set on every bind, so a recycled row reports the item it now shows,
            // not an earlier one.
            root.setOnClickListener { communicationInterface.clickListener(item) }
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: MenuItem,
        communicationInterface: CommunicationInterface<MenuItem>,
        notifyInterface: NotifyInterface,
    ) {
        // Only the first payload counts. UPDATE_PART_OF_CONTENT repeats the full bind, and any
        // other payload changes nothing.
        when(payloads[0]) {
            Payload.UPDATE_PART_OF_CONTENT -> {
                binding.apply {
                    image.setImageDrawable(item.icon)
                    title.text = item.title
                    root.setOnClickListener { communicationInterface.clickListener(item) }
                }
            }
        }
    }

}
