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

class PasswordVisibilityToggleButton(private val passwordVisible: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The icon shows the current state, while the description names what a tap will do.
        val image = if (isPasswordVisible(passwordVisible))
            painterResource(R.drawable.ic_baseline_visibility_24)
        else painterResource(R.drawable.ic_baseline_visibility_off_24)

        val description = if (isPasswordVisible(passwordVisible)) "Hide password" else "Show password"

        // The flag is read again at tap time, so each tap inverts the latest value rather than the
        // one seen at composition.
        IconButton(onClick = { setPasswordVisible(passwordVisible, !isPasswordVisible(passwordVisible)) }) {
            Icon(
                painter = image,
                contentDescription = description,
                modifier = Modifier.size(26.dp)
            )
        }
    }
}
