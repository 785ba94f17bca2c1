package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

/**
 * Обработчик нажатия на чекбокс Использование таблицы калибровки.
 * Инвертирует режим использования таблицы калибровки у текущей ячейки.
 */
internal class ApplyCalibrationTableToggle(
    private val presenter: I5BleCellSettingsPresenterImpl
) : () -> Unit {

    override fun invoke() {
        // With no current cell nothing is toggled, but the flag below is still set to true.
        presenter.screenContent.cell?.calibrationMode = !(presenter.screenContent.cell?.calibrationMode ?: true)
        presenter.setCommunicatedWithSensorState(true)
    }
}
