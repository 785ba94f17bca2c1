/*
 * Implements the zero-argument composable function type, so an instance can be passed straight
 * into a text field's label slot. The constructor fixes the font, coroutine scope, scaffold state
 * and help text, and each invocation draws a fixed label next to a small info button. What a tap
 * does is left to DetailInfoClickAction, which receives that same scope, scaffold state and help
 * text.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Label of the Instance ID field with an info button that shows its help in the snackbar.
 */
internal class InstanceIdLabel(
    private val futuraSansFamily: FontFamily,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfo: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // CenterVertically lines up the 24 dp button with the label's center.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label is a literal string, not a resource, so it is not localized.
            Text(text = "Instance ID", fontFamily = futuraSansFamily, fontWeight = FontWeight.Light)
            // A new DetailInfoClickAction is created on each recomposition; the button is sized to
            // 24 dp, and the icon inside it to 16 dp.
            IconButton(onClick = DetailInfoClickAction(scope, scaffoldState, detailInfo), modifier = Modifier.size(24.dp)) {
                // The null content description gives the info button no spoken label.
                Icon(Icons.Default.Info, contentDescription = null, modifier = Modifier.size(16.dp))
            }
        }
    }
}
