/*
 * Binds a main menu item into the text-right layout, filling the same views as the text-left
 * holder. bindWithPayload touches only the card's click handler, and only when the first payload
 * is UPDATE_PART_OF_CONTENT.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.databinding.MainMenuItemTextRightBinding
import ru.peltera.config.model.menu.MainMenuItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class MainMenuItemTextRightVH(
    private val binding: MainMenuItemTextRightBinding
) : MainMenuItemVH(binding.root) {

    override fun bind(
        item: MainMenuItem,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<MainMenuItem>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface,
    ) {

        binding.apply {
            tvTitle.setText(item.titleResource)
            tvDescription.setDescriptionTextRes(item.descriptionResource)
            // Here scaleXLeft, not scaleXRight, sets the horizontal scale of both background and
            // decoration images; a negative value mirrors the image.
            ivBackground.scaleX = item.scaleXLeft.toFloat()
            ivBackground.setImageResource(item.backGroundImage)
            ivForeground.setImageResource(item.foregroundImage)
            ivDecoration.scaleX = item.scaleXLeft.toFloat()
            ivDecoration.setDecorationImageRes(item.decorationImage)
            cardView.setOnClickListener {
                communicationInterface.clickListener(item)
            }
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: MainMenuItem,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<MainMenuItem>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface,
    ) {
        // Reads payloads[0] alone: an empty list throws, and a first payload of any other value
        // leaves the row unchanged.
        if (payloads[0] == BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT)
            binding.apply {
                cardView.setOnClickListener {
                    communicationInterface.clickListener(item)
                }
            }

    }
}
