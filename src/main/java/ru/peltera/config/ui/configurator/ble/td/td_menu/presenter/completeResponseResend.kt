/*
 * Answers a resend response: it clears progress, resets the password state to false and requests
 * all data from the sensor again.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

//------------------------------------------------------------------
//
//              ВСПОМОГАТЕЛЬНЫЕ ФУНКЦИИ ДЛЯ ОБРАБОТКИ ОТВЕТОВ
//
//------------------------------------------------------------------

internal suspend fun TdBleDeviceMenuPresenterImpl.completeResponseResend() {
    setProgressState(false)
    // Unlike the password-entered paths, this sets the state to false rather than true.
    passwordManager.changePasswordState(false)
    repository.sendCommandGetAllData(sensorService) {
        setProgressState(true)
    }
}
