/*
 * Builds the failure callback for password validation, which only sets the shared error flag to
 * true and leaves the dialog open.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.MutableState

internal fun onPasswordInvalid(isErrorPassword : MutableState<Boolean>): () -> Unit = { isErrorPassword.value = true }
