/*
 * Shows a modal dialog for editing an angle-control mode. It seeds Compose state from currentMode
 * and holds the three trigger texts as TextFieldValue, each with its own error flag. It passes all
 * of that state to AngleControlDialogContent inside a card. The change handler classes in this
 * package each write to one state pair of this kind, setting the flag and the text together.
 * Saving goes out through onClick, and dismissing the dialog calls dialogState.hide().
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode

@Composable
fun DialogAngleControlMode(
    dialogState: AlertDialogState,
    currentMode: DuBleDataMode.AngleControl,
    onClick: (DuBleDataMode.AngleControl) -> Unit
) {
    // remember without keys keeps the user's edits across recompositions. It also keeps these
    // first values if a new currentMode arrives while the dialog stays composed.
    val filtrationLevel = remember { mutableStateOf(currentMode.filtrationLevel) }

    val topTrigger = remember { mutableStateOf(TextFieldValue(currentMode.topTrigger.toString())) }
    val bottomTrigger =
        remember { mutableStateOf(TextFieldValue(currentMode.bottomTrigger.toString())) }
    val configurableTriggerTop =
        remember { mutableStateOf(TextFieldValue(currentMode.configurableTriggerTop.toString())) }

    // The error flags start false whatever text was seeded from currentMode.
    val isErrorTopTrigger = remember { mutableStateOf(false) }
    val isErrorBottomTrigger = remember { mutableStateOf(false) }
    val isErrorConfigurableTriggerTop = remember { mutableStateOf(false) }

    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // Tapping outside or pressing back only hides the dialog, and nothing is passed to onClick.
    Dialog(onDismissRequest = { dialogState.hide() }) {
        Card(modifier = Modifier.wrapContentSize(), shape = MaterialTheme.shapes.large) {
            AngleControlDialogContent(
                currentMode = currentMode,
                onSave = onClick,
                filtrationLevel = filtrationLevel,
                futuraSansFamily = futuraSansFamily,
                topTrigger = topTrigger,
                isErrorTopTrigger = isErrorTopTrigger,
                bottomTrigger = bottomTrigger,
                isErrorBottomTrigger = isErrorBottomTrigger,
                configurableTriggerTop = configurableTriggerTop,
                isErrorConfigurableTriggerTop = isErrorConfigurableTriggerTop
            )
        }
    }
}
