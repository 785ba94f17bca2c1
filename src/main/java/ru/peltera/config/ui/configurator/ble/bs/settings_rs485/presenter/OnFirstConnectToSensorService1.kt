/*
 * Adapts a (BsBleLlsCellParam) -> Unit callback into a call to the presenter's onLlsParamClick,
 * passing each received cell through unchanged.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam

internal class OnFirstConnectToSensorService1(private val presenter: BsBleSettingsRs485PresenterImpl) :
    (BsBleLlsCellParam) -> Unit {

    override fun invoke(cell: BsBleLlsCellParam) {
        presenter.onLlsParamClick(cell)
    }
}
