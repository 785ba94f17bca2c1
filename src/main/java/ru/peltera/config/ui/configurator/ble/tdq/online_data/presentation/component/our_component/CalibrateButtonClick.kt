package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

/**
 * Класс формирования действия по нажатию кнопки калибровки
 * @param onCalibrateBtnClick - коллбек для клика в кнопку калибровки
 */
internal class CalibrateButtonClick(
    private val onCalibrateBtnClick: () -> Unit
) :  () -> Unit{
    /**
     * Adds no state of its own. A click only calls the stored callback.
     */
    override fun invoke() {
        onCalibrateBtnClick() }
}
