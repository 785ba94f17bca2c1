/*
 * Composes the two bottom buttons of the Eddystone-URL settings. Both buttons clear focus first,
 * so any open text field drops focus before the screen changes or the values are read. Cancel only
 * asks the view model to show the main content, and the typed values stay in the caller's states.
 * Write reads all three states at click time and hands them to setEddystoneUrlMode.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Back (to the main content, nothing written) and write: the scheme, the address and the switch
 * go to the view model, which checks them and writes the Eddystone-URL card.
 */
@Composable
fun TgBackAndWriteSettingsButtonsView(
    viewModel: TgMainPageViewModel,
    focusManager: FocusManager,
    eddystoneUrlState: MutableState<String>,
    metersKeepAdvertising: MutableState<String>,
    isAdvertisingEnable: MutableState<Boolean>,
    fontFamily: FontFamily
) {
    // spacedBy(16.dp), together with weight(1f) on each button, splits the row into two equal
    // halves with a 16dp gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Cancel writes nothing. stateMainView switches the view model back to the main content,
        // while the caller's states keep their text.
        OutlinedButton(
            onClick = {
                focusManager.clearFocus()
                viewModel.stateMainView()
            },
            modifier = Modifier
                .weight(1f)
                .height(46.dp),
            shape = RoundedCornerShape(20.dp)
        ) {
            // The label uses the secondary colour, which fits the outlined style of this button.
            Text(
                text = stringResource(id = R.string.cancel),
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
        }
        // The values are read when the button is clicked, so the latest typed text is sent. The
        // arguments go in the order metersKeepAdvertising, eddystoneUrlState, isAdvertisingEnable.
        // Here the Boolean result of setEddystoneUrlMode is not used, so no error is marked on the
        // inputs.
        Button(
            onClick = {
                focusManager.clearFocus()
                viewModel.setEddystoneUrlMode(
                    metersKeepAdvertising.value,
                    eddystoneUrlState.value,
                    isAdvertisingEnable.value
                )
            },
            modifier = Modifier
                .weight(1f)
                .height(46.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
        ) {
            // The text is drawn in the background colour so that it reads on the primary-coloured
            // button.
            Text(
                text = stringResource(id = R.string.save),
                color = MaterialTheme.colors.background,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
        }
    }
}
