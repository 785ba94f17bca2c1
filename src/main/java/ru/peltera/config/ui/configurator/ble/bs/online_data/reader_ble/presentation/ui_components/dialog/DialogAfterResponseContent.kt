/*
 * Wraps a title value and the reader settings view model so the after-response dialog body can be
 * built as an object and rendered by calling it.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.Composable

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

internal class DialogAfterResponseContent(
    private val title: Int,
    private val viewModel: BsBleReaderSettingsViewModel
) {
    /**
     * Holds no state of its own; every invocation passes the same two stored values to
     * dialogAfterResponse.
     */
    @Composable
    operator fun invoke() = dialogAfterResponse(
        title,
        viewModel
    )
}
