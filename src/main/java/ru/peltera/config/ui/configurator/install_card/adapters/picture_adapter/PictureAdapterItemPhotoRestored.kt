/*
 * Photo item holding a plain file path string instead of a Uri.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter

class PictureAdapterItemPhotoRestored(
    val picturePath: String,
    itemType: Int
) : PictureAdapterItem(itemType) {
}
