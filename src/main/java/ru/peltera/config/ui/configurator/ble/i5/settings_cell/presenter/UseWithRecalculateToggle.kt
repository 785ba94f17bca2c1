package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

/**
 * Обработчик нажатия на чекбокс Использование масштабирования.
 * Инвертирует режим пересчёта у текущей ячейки.
 */
internal class UseWithRecalculateToggle(
    private val presenter: I5BleCellSettingsPresenterImpl
) : () -> Unit {

    override fun invoke() {
        // With no current cell nothing is toggled, but the flag below is still set to true.
        presenter.screenContent.cell?.recalculateMode = !(presenter.screenContent.cell?.recalculateMode ?: true)
        presenter.setCommunicatedWithSensorState(true)
    }
}
