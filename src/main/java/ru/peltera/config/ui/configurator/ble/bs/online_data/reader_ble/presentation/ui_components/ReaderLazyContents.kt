/*
 * Adds the reader screen's two panels to a lazy list by building their content objects and
 * invoking each one with this LazyListScope. Each extension passes its arguments through
 * unchanged. The one exception is the loading flag, which is wrapped by ref into a Ref.ObjectRef
 * holder. Rs485SettingCardContent reads that holder through isLoading.element.value, so the
 * wrapping is what lets a plain MutableState reach a parameter typed as a holder of one.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Builds a Kotlin Ref.ObjectRef and sets its element to the given value. The holder is mutable,
 * but the code here only fills it once and passes it on.
 */
private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

/**
 * Rows of the filter panel (see [FilterSettingsComponentLazyContent]); [myGroups] holds the filter
 * groups.
 */
internal fun LazyListScope.filterSettingsItems(
    myGroups: MutableState<List<FilterGroup>>,
    isChecked: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    textInputSetMajor: MutableState<String>,
    textInputSetMinor: MutableState<String>,
    viewModel: BsBleReaderSettingsViewModel,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    detailInfoBeaconMajor: String,
    detailInfoBeaconMinor: String,
    isError1: MutableState<Boolean>,
    isError2: MutableState<Boolean>,
    detailInfoGroup: String,
    textInputSetRssi: MutableState<String>,
    isRssiFilter: MutableState<Boolean>,
    detailInfoRssi: String,
    isError3: MutableState<Boolean>,
    textInputSetTimerCount: MutableState<String>,
    textInputSetTimerWindow: MutableState<String>,
    isTimerFilter: MutableState<Boolean>,
    detailInfoTimer: String,
    isError4: MutableState<Boolean>,
    isError5: MutableState<Boolean>,
    textInputSetActiveTags: MutableState<String>,
    isActiveTagsFilter: MutableState<Boolean>,
    detailInfoActiveTags: String,
    isError6: MutableState<Boolean>,
    textInputSetRssiMax: MutableState<String>,
    isRssiMaxFilter: MutableState<Boolean>,
    detailInfoRssiMax: String,
    isError7: MutableState<Boolean>,
) {
    // All arguments are positional, so their order must match the parameter order of
    // FilterSettingsComponentLazyContent exactly. Many of them share a type; isError1 through
    // isError7, for example, are all MutableState<Boolean>, so swapping two would still compile
    // but would wire the wrong flag. invoke(this) adds the resulting rows to the list being built.
    FilterSettingsComponentLazyContent(
        myGroups, isChecked, ref(isLoading), textInputSetMajor, textInputSetMinor, viewModel,
        coroutineScope, scaffoldState, detailInfoBeaconMajor, detailInfoBeaconMinor, isError1, isError2,
        detailInfoGroup, textInputSetRssi, isRssiFilter, detailInfoRssi, isError3, textInputSetTimerCount,
        textInputSetTimerWindow, isTimerFilter, detailInfoTimer, isError4, isError5, textInputSetActiveTags,
        isActiveTagsFilter, detailInfoActiveTags, isError6, textInputSetRssiMax, isRssiMaxFilter,
        detailInfoRssiMax, isError7
    ).invoke(this)
}

/**
 * The one item of the RS-485 panel (see [Rs485SettingLazyColumnContent]).
 */
internal fun LazyListScope.rs485LazyColumnContent(
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    detailInfoLls: String,
    isLoading: MutableState<Boolean>,
    focusManager: FocusManager,
    addressLssState: MutableState<String>,
    isError1State: MutableState<Boolean>,
    viewModel: BsBleReaderSettingsViewModel,
    detailInfoPeriod: String,
    dataHealthState: MutableState<String>,
    isError2State: MutableState<Boolean>
) {
    // The same positional rule applies here: the eleven arguments must follow the order of
    // Rs485SettingLazyColumnContent's parameters. Only isLoading is wrapped in a holder; every
    // other value is passed as received.
    Rs485SettingLazyColumnContent(
        scope, scaffoldState, detailInfoLls, ref(isLoading), focusManager, addressLssState,
        isError1State, viewModel, detailInfoPeriod, dataHealthState, isError2State
    ).invoke(this)
}
