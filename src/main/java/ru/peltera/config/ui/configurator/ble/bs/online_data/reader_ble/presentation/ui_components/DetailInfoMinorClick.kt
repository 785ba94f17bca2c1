/*
 * Pairs a string callback with a fixed detail value and hands that value over on every invocation.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class DetailInfoMinorClick(
    private val onClickDetailInfoMinor: (String) -> Unit,
    private val detailInfoMinor: String,
) : () -> Unit {
    override fun invoke() {
        onClickDetailInfoMinor(detailInfoMinor)
    }
}
