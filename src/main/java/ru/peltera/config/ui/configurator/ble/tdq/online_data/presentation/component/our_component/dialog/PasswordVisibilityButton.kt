/*
 * Draws the eye toggle for the main password field, mirroring ConfirmPasswordVisibilityButton but
 * bound to its own state. Each recomposition reads passwordVisible.value to choose the icon and
 * the description. A click runs the remembered TogglePasswordVisible, which inverts that state and
 * triggers the next recomposition.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.peltera.config.R

@Composable
internal fun PasswordVisibilityButton(
    passwordVisible: MutableState<Boolean>
) {
    val image: Painter = if (passwordVisible.value) {
        painterResource(R.drawable.ic_baseline_visibility_24)
    } else {
        painterResource(R.drawable.ic_baseline_visibility_off_24)
    }
    // The text names what a click will do, not the current state.
    val description: String = if (passwordVisible.value) {
        "Hide password"
    } else {
        "Show password"
    }
    // The toggle callback is recreated only when the state object changes
    val onClick = remember(passwordVisible) { TogglePasswordVisible(passwordVisible) }
    IconButton(onClick = onClick) {
        PasswordVisibilityIcon(image, description)
    }
}
