/*
 * Edge bounds for a rectangle, with right and bottom pulled in by twice icGpsTrackerHalfWidth,
 * e.g. x=0, width=100, half=10 gives rightLine 80.
 */
package ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location

data class TrackCabine(
    val x: Float, val y: Float,
    val width: Int, val height: Int,
    private val icGpsTrackerHalfWidth: Float
) {

    val bottomLine = y + height - 2 * icGpsTrackerHalfWidth
    val topLine = y
    val leftLine = x
    val rightLine = x + width - 2 * icGpsTrackerHalfWidth

}
