/*
 * Pairs a picture path with an x and y coordinate.
 */
package ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.data

data class GpsTrackerInstallLocationProperties(
    val picturePath: String,
    val x: Float,
    val y: Float
)
