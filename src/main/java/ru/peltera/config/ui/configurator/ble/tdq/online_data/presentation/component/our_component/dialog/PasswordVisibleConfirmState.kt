/*
 * Each call builds a fresh MutableState starting at false, so the confirm field starts hidden and
 * no two callers share one flag.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Возвращает состояние видимости ввода при повторном вводе пароля
 */
internal object PasswordVisibleConfirmState: () -> MutableState<Boolean> {

    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
