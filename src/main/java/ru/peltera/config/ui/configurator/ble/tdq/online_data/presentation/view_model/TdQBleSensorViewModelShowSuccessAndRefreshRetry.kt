/*
 * Shows the success dialog and requests all data, with the same body as showSuccessAndRefresh.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R

internal fun TdQBleSensorViewModel.showSuccessAndRefreshRetry() {
    sendDialogMessage(R.string.successfully)
    sendCommandGetAllData()
}
