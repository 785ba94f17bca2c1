/*
 * Shows the mode-change dialog that fits the selected DuBle data mode, or passes a choice straight
 * to the callback for modes that need no input. DuBleChangeModeDialog composes nothing until
 * dialogState.isVisible, then dispatches on the DuBleDataMode subtype, handing the same dialog
 * state and onClick callback to each per-mode dialog. DefaultPlaceholder renders a "min..max"
 * range hint in Futura PT Light. The preview starts with a hidden dialog state and a button that
 * shows it.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs.AlertBucket
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs.AlertHorizontalInclinometer
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs.AlertPlow
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs.AlertVerticalInclinometer
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs.DialogAngleControlMode
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs.DialogContainerMode
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode

@Composable
fun DuBleChangeModeDialog(
    dialogState: AlertDialogState,
    modeData: DuBleDataMode,
    onClick: (DuBleDataMode) -> Unit
) {
    // The dialog exists only while the state is visible, so hiding the state removes it on the
    // next recomposition.
    if (dialogState.isVisible) {
        // Subtypes not listed here reach the else branch and show nothing. Transportation has no
        // dialog and sends its own data straight to onClick.
        when (modeData) {
            is DuBleDataMode.AngleControl -> DialogAngleControlMode(
                dialogState,
                modeData,
                onClick
            )

            is DuBleDataMode.Bucket -> AlertBucket(dialogState, modeData, onClick)

            is DuBleDataMode.Plow -> AlertPlow(dialogState, modeData, onClick)

            is DuBleDataMode.HorizontalInclinometer -> AlertHorizontalInclinometer(
                dialogState,
                modeData,
                onClick
            )

            is DuBleDataMode.VerticalInclinometer -> AlertVerticalInclinometer(
                dialogState,
                modeData,
                onClick
            )

            is DuBleDataMode.VerticalRotationControl -> {
                // Firmware above 105, for example 106, opens the configuration dialog. At 105 or
                // below no dialog is shown, and onClick receives a new VerticalRotationControl
                // built from zeros and the matching sensor mode.
                if (modeData.firmware > 105) {
                    AlertVerticalRotationControl(
                        dialogState,
                        modeData,
                        onClick
                    )
                } else onClick(
                    DuBleDataMode.VerticalRotationControl(
                        0, 0, 0, DuBleSensorMode.VerticalRotationControl, 0
                    )
                )
            }

            is DuBleDataMode.HorizontalRotationControl -> {
                // Same firmware split as the vertical case. At 105 or below, onClick gets a
                // zero-filled HorizontalRotationControl instead of a dialog.
                if (modeData.firmware > 105) {
                    AlertHorizontalRotationControl(
                        dialogState,
                        modeData,
                        onClick
                    )
                } else onClick(
                    DuBleDataMode.HorizontalRotationControl(
                        0, 0, 0, DuBleSensorMode.HorizontalRotationControl, 0
                    )
                )
            }

            is DuBleDataMode.Container -> DialogContainerMode(dialogState, modeData, onClick)

            is DuBleDataMode.Transportation -> onClick(modeData)

            else -> {}
        }
    }
}

@Composable
fun DefaultPlaceholder(minValue: Int, maxValue: Int) {
    // Three weights of the family are bundled, but the Text below asks only for Light.
    val font = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal),
    )
    // With minValue 0 and maxValue 100, the hint reads "0..100".
    Text(
        text = "$minValue..$maxValue",
        color = MaterialTheme.colors.secondaryVariant,
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = font
        )
    )
}

@Preview
@Composable
private fun DialogPreview() {
    // The state starts hidden, so the preview shows only the button until it is pressed.
    val state = rememberDialogState(false)

    DuBleChangeModeDialog(
        dialogState = state,
        modeData = DuBleDataMode.AngleControl(
            4,
            3,
            1,
            0,
            1,
            DuBleSensorMode.AngleControl,
            107
        )
    ) { }

    // Pressing the button calls state.show with a string resource and a tag.
    Button(
        onClick = {
            state.show(
                R.string.sensor_have_password,
                "DIALOG_ENTER_PASSWORD"
            )
        }
    ) {

    }
}
