/*
 * Photo item holding the picture's Uri, built from Uri resources.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter

import android.net.Uri

class PictureAdapterItemPhoto(
    val photoUri: Uri,
    itemType: Int
) : PictureAdapterItem(itemType) {
}
