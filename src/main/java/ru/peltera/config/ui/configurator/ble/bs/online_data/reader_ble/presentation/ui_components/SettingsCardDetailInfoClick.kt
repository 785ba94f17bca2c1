/*
 * Binds a stored Int to a callback, giving a no-argument handler that passes that same Int on
 * every call.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

/**
 * Обработчик нажатия кнопки всплывающей подсказки
 */
internal class SettingsCardDetailInfoClick(
    private val onClickDetailInfo: (Int) -> Unit,
    private val detailInfoAboutData: Int
): Function0<Unit> {
    override fun invoke() {
        onClickDetailInfo(detailInfoAboutData)
    }
}
