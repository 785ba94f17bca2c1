/*
 * Renders the list's footer row as an empty, transparent spacer. The footer item carries no data,
 * so a full bind and a payload bind both run the same height and background setup.
 */
package ru.peltera.config.model.view_holder

import android.graphics.Color
import ru.peltera.config.databinding.ViewRecyclerViewFooterBinding
import ru.peltera.config.internal.util.dpToPx
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface

class BsBleCellFooterVH(private val binding: ViewRecyclerViewFooterBinding
): BsBleCellRecyclerModelVH(binding.root) {

    override fun bind(
        item: BsBleCellRecyclerModel,
        communicationInterface: CommunicationInterface<BsBleCellRecyclerModel>,
        notifyInterface: NotifyInterface
    ) {
        // The height is set on every bind from 85 dp converted to pixels, so the spacer keeps the
        // same physical size on any screen density.
        binding.root.layoutParams.height =
            dpToPx(85)
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BsBleCellRecyclerModel,
        communicationInterface: CommunicationInterface<BsBleCellRecyclerModel>,
        notifyInterface: NotifyInterface
    ) {
        // Payloads are ignored, and any partial update redoes the full bind.
        bind(item, communicationInterface, notifyInterface)
    }
}
