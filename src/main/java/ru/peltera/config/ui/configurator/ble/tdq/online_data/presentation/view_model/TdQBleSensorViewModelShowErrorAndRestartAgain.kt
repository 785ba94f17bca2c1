/*
 * Shows the generic error dialog and restarts automatic updates, with the same body as
 * showErrorAndRestart.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R

internal fun TdQBleSensorViewModel.showErrorAndRestartAgain() {
    sendDialogMessage(R.string.error)
    startAutoUpdateAllData()
}
