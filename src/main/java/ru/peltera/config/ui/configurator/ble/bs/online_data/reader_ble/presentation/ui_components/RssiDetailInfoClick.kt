/*
 * Click action that passes the stored detailInfoAboutData value to onClickDetailInfo each time it
 * runs.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class RssiDetailInfoClick(
    private val onClickDetailInfo: (Int) -> Unit,
    private val detailInfoAboutData: Int
): () -> Unit {
    override fun invoke() {
        onClickDetailInfo(detailInfoAboutData)
    }
}
