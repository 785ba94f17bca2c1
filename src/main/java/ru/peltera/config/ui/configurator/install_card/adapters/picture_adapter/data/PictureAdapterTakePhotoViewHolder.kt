/*
 * Binds the add-photo tile through data binding and reports taps on its background as
 * onAddNewPhotoClick.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data

import ru.peltera.config.databinding.PictureAdapterItemTakePhotoBinding
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItem
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItemTakePhoto

class PictureAdapterTakePhotoViewHolder (
    private val binding: PictureAdapterItemTakePhotoBinding,
    private val callback: IPictureAdapterCallback)
    : PictureAdapterViewHolder(binding.root, callback) {

    override fun bind(item: PictureAdapterItem) {
        binding.itemTakePhoto = item as PictureAdapterItemTakePhoto
        // Applies the new item to the views now instead of on the next frame, so a recycled holder
        // never shows the previous item.
        binding.executePendingBindings()
        binding.viewBackground.setOnClickListener{ callback.onAddNewPhotoClick() }
    }
}
