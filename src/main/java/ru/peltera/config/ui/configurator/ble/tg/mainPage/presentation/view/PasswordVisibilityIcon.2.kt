/*
 * Draws a button that shows or hides the password. It reads the shared visibility flag to pick the
 * open or crossed-out eye drawable and its accessibility text.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import ru.peltera.config.R

@Composable
internal fun PasswordVisibilityIcon(passwordVisible: MutableState<Boolean>) {
    val image =
        if (passwordVisible.value) painterResource(id = R.drawable.ic_baseline_visibility_24) else painterResource(
            id = R.drawable.ic_baseline_visibility_off_24
        )

    val description =
        if (passwordVisible.value) "Hide password" else "Show password"

    // Writing the MutableState triggers recomposition, so the icon and its description switch on
    // the next pass with no extra wiring.
    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
        Icon(
            painter = image,
            contentDescription = description
        )
    }
}
