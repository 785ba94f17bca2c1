/*
 * Holds the GPS tracker install location properties, whose picturePath the adapter reads back as
 * the GPS picture.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter

import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.data.GpsTrackerInstallLocationProperties

class PictureAdapterItemGpsTracker(
    val gpsTrackerProperies: GpsTrackerInstallLocationProperties,
    itemType: Int
) : PictureAdapterItem(itemType) {
}
