package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

/**
 * Action для маркировки общения с датчиком как состоявшегося.
 * @param presenter Presenter сущность.
 */
internal class MarkSensorCommunicatedAction(
    private val presenter: TdOnlineBleDeviceMenuPresenterImpl
) : () -> Unit {
    /**
     * Only ever sets the flag to true, so repeated calls change nothing.
     */
    override operator fun invoke() {
        presenter.apply { setCommunicatedWithSensorState(true) }
    }
}
