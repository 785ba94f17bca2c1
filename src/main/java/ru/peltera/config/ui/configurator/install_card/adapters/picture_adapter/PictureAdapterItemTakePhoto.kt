/*
 * Add-photo list item carrying an image resource id and an item type.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter

class PictureAdapterItemTakePhoto(
    val imageResource: Int,
    itemType: Int) : PictureAdapterItem(itemType) {
}
