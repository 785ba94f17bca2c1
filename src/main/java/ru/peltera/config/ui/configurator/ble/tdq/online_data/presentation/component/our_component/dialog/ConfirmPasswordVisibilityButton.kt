/*
 * Draws the eye toggle for the confirm-password field. During composition it reads the shared
 * Boolean state to pick the icon and its content description. The remembered
 * ToggleConfirmPasswordVisible flips that same state on click, which recomposes this button with
 * the other icon.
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
internal fun ConfirmPasswordVisibilityButton(
    passwordVisibleConfirm: MutableState<Boolean>
) {
    // True means the password is shown, so the open-eye icon goes with "Hide password".
    val image: Painter = if (passwordVisibleConfirm.value) {
        painterResource(R.drawable.ic_baseline_visibility_24)
    } else {
        painterResource(R.drawable.ic_baseline_visibility_off_24)
    }
    val description: String = if (passwordVisibleConfirm.value) {
        "Hide password"
    } else {
        "Show password"
    }
    // The toggle callback is recreated only when the state object changes
    val onClick = remember(passwordVisibleConfirm) {
        ToggleConfirmPasswordVisible(passwordVisibleConfirm)
    }
    IconButton(onClick = onClick) {
        ConfirmPasswordVisibilityIcon(image, description)
    }
}
