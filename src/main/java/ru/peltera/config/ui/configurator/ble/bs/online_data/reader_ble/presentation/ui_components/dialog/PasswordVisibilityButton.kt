/*
 * Composable icon button that shows the current password-visibility flag and flips it when
 * pressed. Because the flag is read during composition, the icon and its description recompose
 * after each flip.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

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
 * Кнопка переключения видимости пароля.
 */
@Composable
internal fun PasswordVisibilityButton(
    passwordVisibleConfirm: MutableState<Boolean>
) {
    // The icon is chosen from the flag's current value on every composition.
    val image = if (passwordVisibleConfirm.value)
        painterResource(id = R.drawable.ic_baseline_visibility_24)
    else
        painterResource(id = R.drawable.ic_baseline_visibility_off_24)

    val description = if (passwordVisibleConfirm.value) "Hide password" else "Show password"
    // Keying remember on the state object keeps one lambda across recompositions and builds a new
    // one only when a different state is passed.
    IconButton(onClick = remember(passwordVisibleConfirm) {
        { passwordVisibleConfirm.value = !passwordVisibleConfirm.value }
    }) {
        Icon(
            painter = image,
            contentDescription = description,
            modifier = Modifier.size(26.dp)
        )
    }
}
