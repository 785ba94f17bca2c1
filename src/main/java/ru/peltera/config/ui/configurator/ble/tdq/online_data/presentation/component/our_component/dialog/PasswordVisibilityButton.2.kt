/*
 * Composable icon button for the password field. It shows the icon and description that match the
 * shared visibility flag, and flips that flag when tapped.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import ru.peltera.config.R

class PasswordVisibilityButton(private val passwordVisible: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val image = if (passwordVisible.value)
            painterResource(id = R.drawable.ic_baseline_visibility_24)
        else
            painterResource(id = R.drawable.ic_baseline_visibility_off_24)
        val description = if (passwordVisible.value) "Hide password" else "Show password"
        // remember keyed on the state object keeps one toggle instance across recompositions,
        // creating a new one only if a different state object is passed.
        IconButton(
            onClick = remember(passwordVisible) { PasswordVisibilityToggle(passwordVisible) },
            content = PasswordVisibilityIcon(image, description)
        )
    }
}
