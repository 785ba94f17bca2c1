/*
 * Shows the generic error dialog, then restarts automatic updating of all data.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R

internal fun TdQBleSensorViewModel.showErrorAndRestart() {
    sendDialogMessage(R.string.error)
    startAutoUpdateAllData()
}
