/*
 * Composable visibility button that reads the shared Boolean state to choose its icon and
 * description, and flips that state on tap.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

private class DialogNeededCreatePasswordVisibilityButton(private val passwordVisible: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // True shows ic_baseline_visibility_24 and false shows ic_baseline_visibility_off_24;
        // painterResource loads the drawable during composition.
        val icon = if (passwordVisible.value) {
            painterResource(R.drawable.ic_baseline_visibility_24)
        } else {
            painterResource(R.drawable.ic_baseline_visibility_off_24)
        }

        // The description names the action a tap will perform, so a true value yields "Hide
        // password".
        val description = if (passwordVisible.value) "Hide password" else "Show password"

        // The click lambda is remembered with the MutableState object as its key, so it is rebuilt
        // only when a different state holder is passed in, not on each toggle.
        IconButton(
            onClick = remember(passwordVisible) { { passwordVisible.value = !passwordVisible.value } },
            content = { Icon(painter = icon, contentDescription = description, modifier = Modifier.size(26.dp)) }
        )
    }
}
