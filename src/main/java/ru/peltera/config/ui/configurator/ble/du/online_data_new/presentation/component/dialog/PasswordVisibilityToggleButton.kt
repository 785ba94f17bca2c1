/*
 * A composable toggle button for the password field's visibility, matching the confirm-field
 * button but limited to this module. On every composition it derives its icon and description from
 * the caller-owned flag.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

internal class PasswordVisibilityToggleButton(
    private val passwordVisible: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val image = if (passwordVisible.value) {
            painterResource(id = R.drawable.ic_baseline_visibility_24)
        } else painterResource(id = R.drawable.ic_baseline_visibility_off_24)
        // The description names the action a tap will perform rather than the current state: while
        // the password is visible it reads Hide password.
        val description = if (passwordVisible.value) "Hide password" else "Show password"
        // Inverting the flag recomposes this button and anything else that reads passwordVisible.
        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
            Icon(
                modifier = Modifier.size(26.dp),
                painter = image,
                contentDescription = description,
            )
        }

    }

}
