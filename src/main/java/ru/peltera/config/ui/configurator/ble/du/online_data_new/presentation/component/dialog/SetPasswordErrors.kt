/*
 * A callback that marks both the password and the confirm-password fields as erroneous in one
 * call. It only ever sets both flags to true.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.runtime.MutableState

class SetPasswordErrors(
    private val isErrorPassword: MutableState<Boolean>,
    private val isErrorPasswordConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isErrorPassword.value = true
        isErrorPasswordConfirm.value = true
    }
}
