/*
 * Shows an eye icon button that flips the shared passwordVisible state. On each recomposition, the
 * icon and its accessibility description are picked from that same state.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource

import ru.peltera.config.R

@Composable
internal fun PasswordVisibilityButton(passwordVisible : MutableState<Boolean>){
        // The open-eye icon shows while the password is visible, and the crossed-out one shows
        // while it is hidden.
        val painter = if (passwordVisible.value) {
            painterResource(id = R.drawable.ic_baseline_visibility_24)
        } else {
            painterResource(id = R.drawable.ic_baseline_visibility_off_24)
        }

        val description = if (passwordVisible.value) "Hide password" else "Show password"

        // Because remember is keyed on passwordVisible, the same click lambda is kept across
        // recompositions until a different state object is passed in.
        IconButton(
            // Toggles whether the password is shown in plain text
            onClick = remember(passwordVisible) { { passwordVisible.value = !passwordVisible.value } },
            content = {
                PasswordVisibilityIcon(painter, description)
            }
        )
}
