/*
 * Shows the success dialog, then calls sendCommandGetAllData instead of startAutoUpdateAllData.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R

internal fun TdQBleSensorViewModel.showSuccessAndRefresh() {
    sendDialogMessage(R.string.successfully)
    sendCommandGetAllData()
}
