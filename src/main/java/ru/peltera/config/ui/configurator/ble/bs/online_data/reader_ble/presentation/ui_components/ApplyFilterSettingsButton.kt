/*
 * Shows an apply button in a lazy list item and passes all filter-form state to an
 * ApplyFilterSettingsAction handed to DefaultButton with the apply string resource. The class only
 * holds references: each MutableState is shared with the composables that own the form fields, so
 * the action sees and can change the same values those fields show. Nothing is read or validated
 * here; the seven error flags, five text inputs and five switch states all pass straight through.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton

/**
 * Parameters are forwarded to ApplyFilterSettingsAction by position, not by name, so this order
 * must match its constructor. Swapping two same-typed entries here, such as two isError flags or
 * two text inputs, still compiles but silently mixes up which field's state the action reads.
 */
internal class ApplyFilterSettingsButton(private val viewModel: BsBleReaderSettingsViewModel,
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
                                         private val isChecked: MutableState<Boolean>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A new ApplyFilterSettingsAction is built on every recomposition without remember. It
        // holds the same state objects each time, so it always reads the latest field values.
        DefaultButton(
            R.string.apply,
            ApplyFilterSettingsAction(
                viewModel,
                isError1,
                isError2,
                isError3,
                isError4,
                isError5,
                isError6,
                isError7,
                textInputSetRssiMax,
                textInputSetTimerCount,
                textInputSetTimerWindow,
                textInputSetActiveTags,
                textInputSetRssi,
                isActiveTagsFilter,
                isRssiFilter,
                isTimerFilter,
                isRssiMaxFilter,
                isChecked
            )
        )
    }
}
