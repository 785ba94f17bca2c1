/*
 * A composable icon button that shows and flips a caller-owned visibility flag for the
 * confirm-password field. Because the flag is read during composition, any change to it recomposes
 * the button with the matching icon and description.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

class ConfirmPasswordVisibilityToggleButton(private val passwordVisibleConfirm: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When the flag is true the open-eye icon is shown; when it is false the crossed-out icon
        // is shown.
        val imageConfirm = if (passwordVisibleConfirm.value)
            painterResource(R.drawable.ic_baseline_visibility_24)
        else painterResource(R.drawable.ic_baseline_visibility_off_24)

        val descriptionConfirm =
            if (passwordVisibleConfirm.value) "Hide password" else "Show password"

        // A tap negates the shared flag, and the next composition swaps both the icon and the
        // description text.
        IconButton(onClick = {
            passwordVisibleConfirm.value = !passwordVisibleConfirm.value
        }) {
            Icon(
                painter = imageConfirm,
                contentDescription = descriptionConfirm,
                modifier = Modifier.size(26.dp)
            )
        }
    }
}
