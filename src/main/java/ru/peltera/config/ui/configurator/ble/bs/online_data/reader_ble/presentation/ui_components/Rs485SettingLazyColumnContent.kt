/*
 * Supplies the content lambda for a LazyColumn on the RS-485 settings screen. When invoked with
 * the list scope, it adds one item that builds Rs485SettingItemContent from the stored parameters
 * and draws it. The state holders passed in are handed on by reference, so the item and its apply
 * button share them with whoever created this object.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

internal class Rs485SettingLazyColumnContent(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoLls: String,
    private val isLoading: Ref.ObjectRef<MutableState<Boolean>>,
    private val focusManager: FocusManager,
    private val addressLssState: MutableState<String>,
    private val isError1State: MutableState<Boolean>,
    private val viewModel: BsBleReaderSettingsViewModel,
    private val detailInfoPeriod: String,
    private val dataHealthState: MutableState<String>,
    private val isError2State: MutableState<Boolean>
): (LazyListScope) -> Unit{
    /**
     * Each call adds exactly one item with no key, so invoking it twice on the same scope would
     * place the settings block twice.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            Rs485SettingItemContent(
                scope = scope,
                scaffoldState = scaffoldState,
                detailInfoLls = detailInfoLls,
                isLoading = isLoading,
                focusManager = focusManager,
                addressLssState = addressLssState,
                isError1State = isError1State,
                viewModel = viewModel,
                detailInfoPeriod = detailInfoPeriod,
                dataHealthState = dataHealthState,
                isError2State = isError2State

            ).apply {
                // apply makes the new object the receiver. Content is an extension on
                // LazyItemScope, so it resolves here with both the object and the item block's
                // scope in reach.
                Content()
            }
        }
    }
}
