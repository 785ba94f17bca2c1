/*
 * Pairs an optional minor and major value as one comparable value.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content

data class FilterGroup(
    val minor: String?,
    val major: String?
)
