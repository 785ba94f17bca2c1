/*
 * Base type for the adapter's list entries, carrying the view type that getItemViewType reports.
 * makeItem picks an item by the resource's runtime type: a Uri gives a photo, a String gives a
 * restored path, and an Int gives the take-photo tile.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter

import android.net.Uri

sealed class PictureAdapterItem(
    val itemType: Int
) {
    companion object Factory {
        fun makeItem(resource: Any): PictureAdapterItem {
            return when (resource) {
                is Uri -> { PictureAdapterItemPhoto(resource, PictureAdapter.ViewTypes.PHOTO.type) }
                is String -> { PictureAdapterItemPhotoRestored(resource, PictureAdapter.ViewTypes.PHOTO_RESTORED.type) }
                is Int -> { PictureAdapterItemTakePhoto(resource, PictureAdapter.ViewTypes.TAKE_PHOTO.type) }
                else -> { PictureAdapterItemTakePhoto(resource as Int, PictureAdapter.ViewTypes.TAKE_PHOTO.type) }
            }
        }
    }
}
