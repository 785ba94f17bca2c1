package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

/**
 * Функция обратного вызова, показывающая состояние процесса ожидания завершения выполнения
 * команды
 *
 * @property presenter Презентер, в котором находится функция обратного вызова.
 */
internal class ShowProgressLambda(
    private val presenter: TdOnlineBleDeviceMenuPresenterImpl
) : () -> Unit {

    /**
     * Only switches progress on; the completion handlers in this package switch it off again.
     */
    override fun invoke(): Unit = presenter.setProgressState(true)
}
