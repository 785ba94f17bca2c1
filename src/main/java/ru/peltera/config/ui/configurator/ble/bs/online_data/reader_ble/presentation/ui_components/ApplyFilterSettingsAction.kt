/*
 * Applies the reader's filter settings when invoked as a no-argument callback. It reads seven
 * error flags and, only when none is set, sets the view model's open state to false, sets its tint
 * event to 0 and sends the current filter inputs and toggles through sendCmdSetDevice. Text inputs
 * are passed as the raw strings held in their MutableState fields, so any parsing happens in the
 * view model.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * The constructor holds references to the MutableState objects rather than copies of their values,
 * so each invoke sees whatever the UI last wrote to them.
 */
internal class ApplyFilterSettingsAction(
    private val viewModel: BsBleReaderSettingsViewModel,
    private val isError1: MutableState<Boolean>,
    private val isError2: MutableState<Boolean>,
    private val isError3: MutableState<Boolean>,
    private val isError4: MutableState<Boolean>,
    private val isError5: MutableState<Boolean>,
    private val isError6: MutableState<Boolean>,
    private val isError7: MutableState<Boolean>,
    private val textInputSetRssiMax: MutableState<String>,
    private val textInputSetTimerCount: MutableState<String>,
    private val textInputSetTimerWindow: MutableState<String>,
    private val textInputSetActiveTags: MutableState<String>,
    private val textInputSetRssi: MutableState<String>,
    private val isActiveTagsFilter: MutableState<Boolean>,
    private val isRssiFilter: MutableState<Boolean>,
    private val isTimerFilter: MutableState<Boolean>,
    private val isRssiMaxFilter: MutableState<Boolean>,
    private val isChecked: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        // A single true flag turns the whole call into a no-op, with nothing closed and no command
        // sent. For example, isError3 set to true blocks the send even when every other field is
        // valid.
        if (
            !isError1.value &&
            !isError2.value &&
            !isError3.value &&
            !isError4.value &&
            !isError5.value &&
            !isError6.value &&
            !isError7.value
        ) {
            viewModel._isOpen.value = false
            viewModel.tintEvent.value = 0 // сбрасываем
            // Each text field is forwarded unchanged, so an empty input reaches the view model as
            // an empty string. The isChecked flag is forwarded as isRemoveSpacesInBeats.
            viewModel.sendCmdSetDevice(
                rssiMax = textInputSetRssiMax.value,
                countBeatsInWindow = textInputSetTimerCount.value,
                countTimeWindow = textInputSetTimerWindow.value,
                maxCountActiveTags = textInputSetActiveTags.value,
                valueRssi = textInputSetRssi.value,
                isActiveTags = isActiveTagsFilter.value,
                isRssiFilter = isRssiFilter.value,
                isRestTimeFilter = isTimerFilter.value,
                isMaxRSSITags = isRssiMaxFilter.value,
                isRemoveSpacesInBeats = isChecked.value,
            )
        }
    }
}
