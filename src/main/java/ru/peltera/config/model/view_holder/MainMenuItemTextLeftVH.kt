/*
 * Binds a main menu item into the text-left layout: title, optional description, background and
 * foreground images, optional decoration image and the card's click handler. bindWithPayload
 * refreshes only the click handler, and only when the first payload is UPDATE_PART_OF_CONTENT.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.databinding.MainMenuItemTextLeftBinding
import ru.peltera.config.model.menu.MainMenuItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class MainMenuItemTextLeftVH(
    private val binding: MainMenuItemTextLeftBinding
) : MainMenuItemVH(binding.root) {

    override fun bind(
        item: MainMenuItem,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<MainMenuItem>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface,
    ) {

        binding.apply {
            tvTitle.setText(item.titleResource)
            tvDescription.setDescriptionTextRes(item.descriptionResource)
            // Both the background and decoration images take the item's scaleXRight as horizontal
            // scale; a value of -1 mirrors them, 1 leaves them as drawn.
            ivBackground.scaleX = item.scaleXRight.toFloat()
            ivBackground.setImageResource(item.backGroundImage)
            ivForeground.setImageResource(item.foregroundImage)
            ivDecoration.scaleX = item.scaleXRight.toFloat()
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
        // Only the first payload is checked, so an empty list throws IndexOutOfBoundsException and
        // any later payloads are ignored.
        if (payloads[0] == BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT)
            binding.apply {
                cardView.setOnClickListener {
                    communicationInterface.clickListener(item)
                }
            }

    }
}
