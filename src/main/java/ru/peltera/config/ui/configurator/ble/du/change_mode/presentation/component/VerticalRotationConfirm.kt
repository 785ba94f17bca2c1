/*
 * On confirm, builds a vertical rotation mode from shared field states and passes it to onClick.
 * It reads the same MutableState objects that the change and type-selection handlers write, so it
 * sends the latest edits. It copies modeData and firmware unchanged from currentMode.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode

private class VerticalRotationConfirm(
    private val onClick: (DuBleDataMode.VerticalRotationControl) -> Unit,
    private val currentMode: DuBleDataMode.VerticalRotationControl,
    private val isErrorRightRotation: MutableState<Boolean>,
    private val isErrorLeftRotation: MutableState<Boolean>,
    private val selectedType: MutableState<Int>,
    private val rightRotation: MutableState<TextFieldValue>,
    private val leftRotation: MutableState<TextFieldValue>,
) : () -> Unit {

    override fun invoke() {
        // Confirming does nothing while either field is flagged. The toInt calls below assume the
        // flags agree with the current text, since toInt throws on non-numeric text.
        if (!isErrorRightRotation.value &&
            !isErrorLeftRotation.value
        ) {
            onClick(
                DuBleDataMode.VerticalRotationControl(
                    selectedType.value,
                    rightRotation.value.text.toInt(),
                    leftRotation.value.text.toInt(),
                    currentMode.modeData,
                    currentMode.firmware
                )
            )
        }
    }
}
