/*
 * Binds one fixed detail string to a string callback, so each invocation passes that stored
 * string.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class DetailInfoMajorClick(
    private val onClickDetailInfoMajor: (String) -> Unit,
    private val detailInfoMajor: String,
) : () -> Unit {
    override fun invoke() {
        onClickDetailInfoMajor(detailInfoMajor)
    }
}
