/*
 * On a successful response, shows a success dialog and then sends the get-all-data command.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R

internal suspend fun TdQBleSensorViewModel.onSuccessResponse() {
    sendDialogMessage(R.string.successfully)
    sendCommandGetAllData()
}
