/*
 * On an error response, shows the error dialog and restarts the periodic all-data refresh.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R

internal suspend fun TdQBleSensorViewModel.onErrorResponse() {
    sendDialogMessage(R.string.error)
    startAutoUpdateAllData()
}
