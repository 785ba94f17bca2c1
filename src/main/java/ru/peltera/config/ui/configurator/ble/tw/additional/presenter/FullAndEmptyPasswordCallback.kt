package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

/**
 * Класс отправки значений полной и пустой бочки с паролем сенсора
 */
internal class FullAndEmptyPasswordCallback(
    private val presenter: TwBleAdditionalPresenterImpl,
    private val password: String
) : (Int, Int) -> Unit {
    /**
     * При вызове этой функции будет вызываться функция, отправляющая в сенсор значения пустой и полной бочки
     * @param[full] ДУТ полной бочки
     * @param[empty] ДУТ пустой бочки
     */
    override fun invoke(full: Int, empty: Int) {
        // The password is fixed at construction, so a changed sensor password needs a new callback
        // instance.
        presenter.sendCmdChangeFullAndEmpty(password, full, empty)
    }
}
