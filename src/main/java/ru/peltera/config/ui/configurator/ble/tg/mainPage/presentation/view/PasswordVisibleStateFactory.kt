/*
 * Creates a new visibility flag for the main password field, set to false at start; each
 * invocation yields a separate state.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Создатель состояния видимости пароля.
 */
internal object PasswordVisibleStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
