/*
 * Wraps a one-argument callback with a fixed Int, so it can be used where a no-argument click
 * action is needed.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

// Обработчик для действий кнопки DetailInfo
internal class DetailInfoClickAction(private val onClickDetailInfo: (Int) -> Unit, private val detailInfoAboutData: Int) :
    () -> Unit {
    override fun invoke() {
        onClickDetailInfo(detailInfoAboutData)
    }
}
