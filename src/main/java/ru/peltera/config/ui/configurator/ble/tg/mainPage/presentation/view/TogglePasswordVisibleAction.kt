/*
 * Click action that inverts the shared password-visibility flag, so repeated calls alternate
 * false, true, false.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

/**
 * Действие переключения видимости пароля.
 */
internal class TogglePasswordVisibleAction(
    private val passwordVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
