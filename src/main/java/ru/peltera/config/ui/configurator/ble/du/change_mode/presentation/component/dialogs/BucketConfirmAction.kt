/*
 * Builds a bucket-mode value from the dialog's edited fields and passes it to a callback when
 * confirmed, doing nothing while any error flag is set. The class is itself a no-argument
 * function, so it can serve as a click handler, and it reads the shared MutableState values only
 * when invoked, so it sees the latest edits.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode

private class BucketConfirmAction(
    private val onClick: (DuBleDataMode.Bucket) -> Unit,
    private val currentMode: DuBleDataMode.Bucket,
    private val isErrorDelta: MutableState<Boolean>,
    private val isErrorMeasurementInterval: MutableState<Boolean>,
    private val isErrorDelayOffValue: MutableState<Boolean>,
    private val isErrorConfigurableTriggerTop: MutableState<Boolean>,
    private val filtrationLevel: MutableState<Int>,
    private val delta: MutableState<TextFieldValue>,
    private val measurementInterval: MutableState<TextFieldValue>,
    private val delayOffValue: MutableState<TextFieldValue>,
    private val configurableTriggerTop: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // A single true flag cancels the confirm, and onClick is not called at all.
        if (isErrorDelta.value || isErrorMeasurementInterval.value || isErrorDelayOffValue.value || isErrorConfigurableTriggerTop.value) {
            return
        }

        // The four text fields are converted with toInt in constructor order, while modeData and
        // firmware are carried over from currentMode unchanged.
        onClick.invoke(
            DuBleDataMode.Bucket(
                filtrationLevel.value,
                delta.value.text.toInt(),
                measurementInterval.value.text.toInt(),
                delayOffValue.value.text.toInt(),
                configurableTriggerTop.value.text.toInt(),
                0,
                currentMode.modeData,
                currentMode.firmware
            )
        )
    }
}
