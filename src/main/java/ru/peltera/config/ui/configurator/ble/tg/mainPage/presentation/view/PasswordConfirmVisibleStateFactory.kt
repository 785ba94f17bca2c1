/*
 * Creates a fresh visibility flag for the confirm-password field, starting at false; each call
 * returns a new, separate state holder.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Создатель состояния видимости повторного пароля.
 */
internal object PasswordConfirmVisibleStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
