/*
 * Each call returns a new MutableState set to false, so the first password field starts hidden and
 * is never shared between callers.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Возвращает состояние видимости ввода при вводе пароля
 */
internal object PasswordVisibleState: () -> MutableState<Boolean> {

    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
