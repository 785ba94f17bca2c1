/*
 * Runs automatic calibration as two sends in sequence. The first sends a generated empty value and
 * the second a generated full value, both built by screenContent for the fragment's device type.
 * Each send gets a callback that stops auto-update and turns progress on. Because the coroutine
 * pauses 2000 ms between the sends, the whole run is only as fast as that delay plus both calls.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import kotlinx.coroutines.delay

class TdUsbSettingsPresenterImplOnClickBtnAutoCalibrate(
    private val presenter: TdUsbSettingsPresenterImpl,
    private val password: String?
) {
    /**
     * This must run in a coroutine. It throws NullPointerException if fragmentArgs is null, since
     * both value generators read deviceType through !!.
     */
    suspend operator fun invoke() {
        // Отправляем пакет для калибровки нуля
        presenter.repository
            .sendCmdNewEmptyValue(
                sensorService = presenter.sensorService,
                networkAddress = presenter.getNetworkAddress(),
                password = password,
                emptyValue = presenter.screenContent.generateAutoCalibrateEmpty(presenter.fragmentArgs!!.deviceType)
            ) {
                presenter.stopAutoUpdateData()
                presenter.setProgressState(true)
            }
        // Progress is turned on here whether or not the callback above ran.
        presenter.setProgressState(true)
        delay(2000)
        // Отсылаем пакет для калибровки полной шкалы
        presenter.repository
            .sendCmdNewFullValue(
                sensorService = presenter.sensorService,
                networkAddress = presenter.getNetworkAddress(),
                password = password,
                fullValue = presenter.screenContent.generateAutoCalibrateFull(presenter.fragmentArgs!!.deviceType)
            ) {
                presenter.stopAutoUpdateData()
                presenter.setProgressState(true)
            }
        // Progress is cleared once the second send call returns, regardless of any reply from the
        // device.
        presenter.setProgressState(false)
    }
}
