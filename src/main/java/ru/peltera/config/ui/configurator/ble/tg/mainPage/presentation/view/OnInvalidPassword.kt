/*
 * Callback that flags the password as wrong by setting the shared error state to true.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

internal class OnInvalidPassword(private val isErrorPassword: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isErrorPassword.value = true
    }
}
