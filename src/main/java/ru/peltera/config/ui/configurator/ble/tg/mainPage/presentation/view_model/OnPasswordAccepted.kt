/*
 * Marks the password state accepted, then sends the get-all-data command.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

internal suspend fun TgMainPageViewModel.onPasswordAccepted() {
    passwordManager.changePasswordState(true)
    sendCommandGetAllData()
}
