/*
 * Handles a failed password creation: it clears the screen's current password, marks the manager
 * as having no password, sets the state back to NEEDED_CREATE, shows an error and resumes
 * automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

internal fun TdQBleSensorViewModel.handleCreatePasswordError() {
    screenContent.currentPassword = null
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    sendDialogMessage(R.string.error)
    startAutoUpdateAllData()
}
