package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

/**
 * Сбрасывает флаг установки пароля
 * и отправляет команду получения всех данных.
 */
internal suspend fun TgMainPageViewModel.onCompleteResponse1() {
    // Clears the flag before the request, so the full data read starts with it already off.
    passwordManager.changePasswordState(false)
    sendCommandGetAllData()
}
