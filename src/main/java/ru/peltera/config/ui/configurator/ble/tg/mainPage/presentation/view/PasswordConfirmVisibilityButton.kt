/*
 * Composable icon button for the confirm-password field. It reads the shared visibility flag to
 * choose the icon and its description, and flips the flag when tapped.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

/**
 * Кнопка переключения видимости повторного ввода пароля.
 */
internal class PasswordConfirmVisibilityButton(
    private val passwordVisibleConfirm: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val image = if (passwordVisibleConfirm.value) painterResource(id = R.drawable.ic_baseline_visibility_24) else painterResource(id = R.drawable.ic_baseline_visibility_off_24)
        // The description follows the current state: while the password is shown, it offers to
        // hide it.
        val description = if (passwordVisibleConfirm.value) "Hide password" else "Show password"
        // Обработчик нажатия запоминается, пока не сменится состояние видимости
        val onClick = remember(passwordVisibleConfirm) {
            { passwordVisibleConfirm.value = !passwordVisibleConfirm.value }
        }
        // The remember key is the state holder, not its value. The lambda reads the value at click
        // time, so one instance toggles true to false and back.
        IconButton(onClick = onClick) {
            Icon(image, description, modifier = Modifier.size(26.dp))
        }
    }
}
