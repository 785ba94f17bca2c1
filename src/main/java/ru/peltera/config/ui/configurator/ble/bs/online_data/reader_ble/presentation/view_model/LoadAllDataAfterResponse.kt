/*
 * Rebuilds the screen from an all-data reply. Auto-update is paused first, then the reply is
 * parsed twice off the main thread, once for general data and once for active tags. The screen
 * content is refreshed from both and published to state and status. Filter groups are rebuilt from
 * its filter cells, then filtering is applied and auto-update resumes.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetActiveTagsData
import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetAllData
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content.FilterGroup
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

suspend fun BsBleReaderSettingsViewModel.loadAllDataAfterResponse(event: BleCommandEvent) {
    this.stopAutoUpdateAllData()
    // Both parses run on Dispatchers.Default one after the other, and the second starts only after
    // the first returns.
    val responseData = withContext(Dispatchers.Default) { allDataResponse(event) }
    val responseDataWithTags = withContext(Dispatchers.Default) {
        allDataResponseWithTags(
            event,
        )
    }

    this.getScreenContent().deviceIsConnected()

    // The lists are emptied and loading is cleared before the screen content is updated;
    // _myListWithTagsFiltered is then set again from groupTags.
    _myList.value = listOf()
    _myListWithTagsFiltered.value = listOf()
    _isLoading.value = false

    this.getScreenContent().updateByAllDataResponse(responseData)
    this.getScreenContent().updateByActiveTagsResponse(responseDataWithTags)
    _myListWithTagsFiltered.value = getScreenContent().groupTags
    (this._state.value as UiStateBsBle).screenContent = getScreenContent()

    this._statusResponse.value = this.getScreenContent()

    // Only cells without a UUID become filter groups; a missing minor or major is replaced by ""
    for (i in 0 until this.getScreenContent().groupFilter.size) {
        if (this.getScreenContent().groupFilter[i]?.uuid == null) {
            if (this.getScreenContent().groupFilter[i]?.major == null && this.getScreenContent().groupFilter[i]?.minor != null) {
                addItem(
                    FilterGroup(
                        this.getScreenContent().groupFilter[i]?.minor,
                        ""
                    )
                )
            } else if (this.getScreenContent().groupFilter[i]?.major != null && this.getScreenContent().groupFilter[i]?.minor == null) {
                addItem(
                    FilterGroup(
                        "",
                        this.getScreenContent().groupFilter[i]?.major
                    )
                )
            } else {
                addItem(
                    FilterGroup(
                        this.getScreenContent().groupFilter[i]?.minor,
                        this.getScreenContent().groupFilter[i]?.major
                    )
                )
            }
        }
    }

    // Runs after the loop, so it runs only once all groups from this reply have been added.
    this.filteredTagsState()
    this.startAutoUpdateAllData()
}
