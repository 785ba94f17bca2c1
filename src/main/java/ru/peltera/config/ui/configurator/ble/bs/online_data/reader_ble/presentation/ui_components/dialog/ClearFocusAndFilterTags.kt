/*
 * Callback with no arguments that first drops focus from whichever field holds it, then asks the
 * view model to filter tags.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Снять фокус и применить фильтрацию тегов.
 */
internal class ClearFocusAndFilterTags(
    private val focusManager: FocusManager,
    private val viewModel: BsBleReaderSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Runs only after focus is cleared, so filtering starts once editing of the field has
        // ended.
        viewModel.filteredTagsState()
    }
}
