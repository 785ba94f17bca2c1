package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

/**
 * Класс отправки значений полной и пустой бочки без пароля (используется пароль "0")
 */
internal class FullAndEmptyNoPasswordCallback(
    private val presenter: TwBleAdditionalPresenterImpl
) : (Int, Int) -> Unit {
    /**
     * При вызове этой функции будет вызываться функция, отправляющая в сенсор значения пустой и полной бочки
     * @param[full] ДУТ полной бочки
     * @param[empty] ДУТ пустой бочки
     */
    override fun invoke(full: Int, empty: Int) {
        // The sensor password is fixed to the literal "0". The argument order is password, full,
        // then empty.
        presenter.sendCmdChangeFullAndEmpty("0", full, empty)
    }
}
