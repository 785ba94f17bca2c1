/*
 * Events the picture list's view holders report: a photo tap, a photo removal and an add-photo
 * tap.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data

interface IPictureAdapterCallback {
    fun onPhotoClick(itemPosition: Int)
    fun onRemovePhotoClick(itemPosition: Int)
    fun onAddNewPhotoClick()
}
