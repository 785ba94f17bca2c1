/*
 * Extends the picture callback with GPS-tracker install-location events: a click passes the
 * location's properties, and a remove passes the item's adapter position.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data

import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.data.GpsTrackerInstallLocationProperties

interface IGpsTrackerInstallLocationCallback : IPictureAdapterCallback {
    fun onGpsTrackerInstallLocationClick(gpsTrackerProperties: GpsTrackerInstallLocationProperties)
    fun onGpsTrackerInstallLocationRemove(itemPosition: Int)
}
