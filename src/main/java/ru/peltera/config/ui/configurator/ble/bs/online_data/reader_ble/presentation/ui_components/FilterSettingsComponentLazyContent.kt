/*
 * Fills a lazy list with the whole filter settings screen: a switch row, one row per filter group,
 * a row for adding a group, the cards of the remaining filters and an apply button, in that order.
 * The class is itself a function of LazyListScope, so a lazy list passes its scope to invoke,
 * which declares each item. All state lives in the MutableState objects handed in. The same
 * instances go to several children, so a value written by one item, such as an error flag or an
 * input text, is the value another item reads.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Every property is only forwarded to child items and the class keeps nothing of its own, so
 * children see each other's changes through the shared MutableState objects, not through this
 * class.
 */
internal class FilterSettingsComponentLazyContent(
    private val myList: MutableState<List<FilterGroup>>,
    private val isChecked: MutableState<Boolean>,
    private val isLoading: Ref.ObjectRef<MutableState<Boolean>>,
    private val textInputSetMajor: MutableState<String>,
    private val textInputSetMinor: MutableState<String>,
    private val viewModel: BsBleReaderSettingsViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoMajor: String,
    private val detailInfoMinor: String,
    private val isError1: MutableState<Boolean>,
    private val isError2: MutableState<Boolean>,
    private val detailInfoGroup: String,
    private val textInputSetRssi: MutableState<String>,
    private val isRssiFilter: MutableState<Boolean>,
    private val detailInfoRssi: String,
    private val isError3: MutableState<Boolean>,
    private val textInputSetTimerCount: MutableState<String>,
    private val textInputSetTimerWindow: MutableState<String>,
    private val isTimerFilter: MutableState<Boolean>,
    private val detailInfoTimer: String,
    private val isError4: MutableState<Boolean>,
    private val isError5: MutableState<Boolean>,
    private val textInputSetActiveTags: MutableState<String>,
    private val isActiveTagsFilter: MutableState<Boolean>,
    private val detailInfoActiveTags: String,
    private val isError6: MutableState<Boolean>,
    private val textInputSetRssiMax: MutableState<String>,
    private val isRssiMaxFilter: MutableState<Boolean>,
    private val detailInfoRssiMax: String,
    private val isError7: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    // Called with the list's scope; the items declared below appear top to bottom in exactly this
    // order, so moving a block here moves it on screen.
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            item {
                // isChecked is also given to the apply button, so the button reads the choice made
                // by this switch.
                FilterSwitchItem(isChecked = isChecked)
            }
            // One row for each group in myList.value when the items are built; an empty list
            // yields no rows, leaving the switch, add, cards and button items. Each row gets the
            // full list and its index rather than the group itself. Every row gets the same
            // isLoading Ref, so the wrapped state is shared by all rows.
            itemsIndexed(myList.value) { index, filterGroup ->
                FilterGroupItem(
                    items = myList.value,
                    isLoading = isLoading,
                    textInputSetMajor = textInputSetMajor,
                    textInputSetMinor = textInputSetMinor,
                    viewModel = viewModel,
                    scope = scope,
                    scaffoldState = scaffoldState,
                    detailInfoMajor = detailInfoMajor,
                    detailInfoMinor = detailInfoMinor,
                    isError1 = isError1,
                    isError2 = isError2
                )(this, index)
            }
            item {
                // This is the only item given myList itself, the MutableState, rather than its
                // current value.
                FilterSettingsAddToListItem(
                    myList = myList,
                    viewModel = viewModel,
                    scope = scope,
                    scaffoldState = scaffoldState,
                    detailInfoGroup = detailInfoGroup
                )(this)
            }
            item {
                // Covers the RSSI, RSSI max, timer and active tags inputs with their switches and
                // the error flags isError3 to isError7; isError1 and isError2 belong to the group
                // rows above.
                FilterSettingsCardsContent(
                    textInputSetRssi = textInputSetRssi,
                    isRssiFilter = isRssiFilter,
                    scope = scope,
                    scaffoldState = scaffoldState,
                    detailInfoRssi = detailInfoRssi,
                    isError3 = isError3,
                    textInputSetTimerCount = textInputSetTimerCount,
                    textInputSetTimerWindow = textInputSetTimerWindow,
                    isTimerFilter = isTimerFilter,
                    detailInfoTimer = detailInfoTimer,
                    isError4 = isError4,
                    isError5 = isError5,
                    textInputSetActiveTags = textInputSetActiveTags,
                    isActiveTagsFilter = isActiveTagsFilter,
                    detailInfoActiveTags = detailInfoActiveTags,
                    isError6 = isError6,
                    textInputSetRssiMax = textInputSetRssiMax,
                    isRssiMaxFilter = isRssiMaxFilter,
                    detailInfoRssiMax = detailInfoRssiMax,
                    isError7 = isError7
                )(this)
            }
            item {
                // Gets every input text, every filter switch and all seven error flags, the same
                // instances the items above were given, so it works on the values those items
                // currently hold.
                ApplyFilterSettingsButton(
                    viewModel = viewModel,
                    isError1 = isError1,
                    isError2 = isError2,
                    isError3 = isError3,
                    isError4 = isError4,
                    isError5 = isError5,
                    isError6 = isError6,
                    isError7 = isError7,
                    textInputSetRssiMax = textInputSetRssiMax,
                    textInputSetTimerCount = textInputSetTimerCount,
                    textInputSetTimerWindow = textInputSetTimerWindow,
                    textInputSetActiveTags = textInputSetActiveTags,
                    textInputSetRssi = textInputSetRssi,
                    isActiveTagsFilter = isActiveTagsFilter,
                    isRssiFilter = isRssiFilter,
                    isTimerFilter = isTimerFilter,
                    isRssiMaxFilter = isRssiMaxFilter,
                    isChecked = isChecked
                )(this)
            }
        }
    }
}
