/*
 * After an error reply, clears the sensor-communication flag, shows an error snackbar and resumes
 * automatic polling.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.R

internal suspend fun TdOnlineBleDeviceMenuPresenterImpl.onCompleteErrorResponse() {
    setCommunicatedWithSensorState(false)

    view?.showSnackBar(R.string.error)
    startAutoUpdate()
}
