/*
 * Lays out four filter cards inside a lazy list item: the RSSI threshold, the timer, the active
 * tag count and the maximum-RSSI tag count, each followed by an 8 dp spacer. Each card reads its
 * current text and switch state from caller-owned MutableState fields. Each card also gets small
 * callback objects that write edits, toggles and validation results back into those same states,
 * so the owner sees every change. Info buttons launch a snackbar on the given coroutine scope that
 * shows a prebuilt detail string. The error flags isError3 to isError7 are written only through
 * the cards' error callbacks.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.peltera.config.R

/**
 * The class keeps no state of its own. Every field is either a MutableState owned by the caller or
 * a value used to build the info snackbars.
 */
internal class FilterSettingsCardsContent(
    private val textInputSetRssi: MutableState<String>,
    private val isRssiFilter: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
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
    private val isError7: MutableState<Boolean>,
) {
    /**
     * The composable reads each .value during composition, so a change to any of those states
     * recomposes these cards.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The RSSI pattern accepts "", "-1", "-99" and "-126". It rejects "-127", because the last
        // branch stops at 12[0-6], and it rejects "-0" and positive values such as "70".
        SettingsCard(
            title = R.string.rssi,
            value = textInputSetRssi.value,
            measureUnitName = R.string.db_without_value,
            param = R.string.threshold_signal_level,
            admissibleParam = R.string.in_1_to_126,
            // empty, or a negative number from -1 to -126
            regularExpression = Regex("^(-([1-9]|[1-9]\\d|1[01]\\d|12[0-6])|)$"),
            enabledFilter = isRssiFilter.value,
            detailInfo = R.string.rssi_detail_info,
            event = remember { RssiFilterToggle(isRssiFilter) },
            onTextChanged = remember { RssiTextChanged(textInputSetRssi) },
            onClickInfoButton = RssiInfoClick(scope, scaffoldState, detailInfoRssi),
            error = remember { RssiErrorChanged(isError3) },
            rangeForActiveTags = "-1 .. -126",
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp))

        // The timer card receives no pattern. Its count and window inputs are edited and validated
        // separately, and they report errors through isError4 and isError5 respectively.
        TimerSettingsCard(
            title = R.string.timer,
            textInputSetTimerCount = textInputSetTimerCount.value,
            measureUnitCountBeats = R.string.number_of_pings,
            admissibleCountBeatsInValue = R.string.in_2_to_100,
            textInputSetTimerWindow = textInputSetTimerWindow.value,
            measureUnitWindowBeats = R.string.time_window,
            admissibleWindowBeatsInValue = R.string.in_21_to_300,
            enabledFilterTimer = isTimerFilter.value,
            detailInfo = R.string.timer_detail_info,
            event = remember { TimerFilterToggle(isTimerFilter) },
            onTextChangedTimerCount = remember { TimerCountChanged(textInputSetTimerCount) },
            onTextChangedTimerWindow = remember { TimerWindowChanged(textInputSetTimerWindow) },
            onClickInfoButton = TimerInfoClick(scope, scaffoldState, detailInfoTimer),
            errorTimerCount = remember { TimerErrorChanged4(isError4) },
            errorTimerWindow = remember { TimerErrorChanged5(isError5) },
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp))

        // The tag pattern accepts "", "7", "42" and "50". It rejects "51" and "05", because a
        // two-digit value must start with 1 to 4 unless it is exactly 50.
        SettingsCard(
            title = R.string.active_tags,
            value = textInputSetActiveTags.value,
            measureUnitName = R.string.tags,
            param = R.string.admissible_number_of_tags,
            admissibleParam = R.string.up_to_50_tags,
            // empty, or a number from 0 to 50
            regularExpression = Regex("^(?:[0-9]|[1-4][0-9]|50)?$"),
            enabledFilter = isActiveTagsFilter.value,
            detailInfo = R.string.admissible_number_of_tags,
            event = remember { ActiveTagsFilterToggle(isActiveTagsFilter) },
            onTextChanged = remember { ActiveTagsChanged(textInputSetActiveTags) },
            onClickInfoButton = ActiveTagsInfoClick(scope, scaffoldState, detailInfoActiveTags),
            error = remember { ActiveTagsErrorChanged(isError6) },
            rangeForActiveTags = "1 - 50",
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp))

        // This card reuses the same 0 to 50 pattern and the tags unit as the active tags card, but
        // it stores its text and error state in separate fields.
        SettingsCard(
            title = R.string.rssi_max,
            value = textInputSetRssiMax.value,
            measureUnitName = R.string.tags,
            param = R.string.count_sorted_tags,
            admissibleParam = R.string.up_to_50_tags,
            // empty, or a number from 0 to 50
            regularExpression = Regex("^(?:[0-9]|[1-4][0-9]|50)?$"),
            enabledFilter = isRssiMaxFilter.value,
            detailInfo = R.string.max_rssi_detail_info,
            event = remember { RssiMaxFilterToggle(isRssiMaxFilter) },
            onTextChanged = remember { RssiMaxChanged(textInputSetRssiMax) },
            onClickInfoButton = RssiMaxInfoClick(scope, scaffoldState, detailInfoRssiMax),
            error = remember { RssiMaxErrorChanged(isError7) },
            rangeForActiveTags = "1 - 50",
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp))
    }
}

/**
 * The toggle handler copies the switch's new checked value into the filter's enabled state.
 */
private class RssiFilterToggle(
    private val isRssiFilter: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(isChecked: Boolean) {
        isRssiFilter.value = isChecked
    }
}

/**
 * The raw text is stored without filtering, and whether it is valid arrives separately through the
 * matching error callback.
 */
private class RssiTextChanged(
    private val textInputSetRssi: MutableState<String>
): (String)->Unit {
    override fun invoke(text: String) {
        textInputSetRssi.value = text
    }
}

/**
 * The snackbar always shows the detail string captured at construction, whatever resource id the
 * card passes in.
 */
private class RssiInfoClick(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoRssi: String
): (Int)->Unit {
    override fun invoke(infoRes: Int) {
        // The call runs in a coroutine because showSnackbar suspends until the snackbar is
        // dismissed. A click made while a snackbar is showing waits its turn in the host state.
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(detailInfoRssi)
        }
    }
}

/**
 * This handler stores the card's reported validity, with true marking the RSSI input as invalid.
 */
private class RssiErrorChanged(
    private val isError3: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(error: Boolean) {
        isError3.value = error
    }
}

/**
 * The timer switch controls both timer inputs at once through this single flag.
 */
private class TimerFilterToggle(
    private val isTimerFilter: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(isChecked: Boolean) {
        isTimerFilter.value = isChecked
    }
}

/**
 * The count text is kept apart from the window text, so each can be edited and validated on its
 * own.
 */
private class TimerCountChanged(
    private val textInputSetTimerCount: MutableState<String>
): (String)->Unit {
    override fun invoke(text: String) {
        textInputSetTimerCount.value = text
    }
}

private class TimerWindowChanged(
    private val textInputSetTimerWindow: MutableState<String>
): (String)->Unit {
    override fun invoke(text: String) {
        textInputSetTimerWindow.value = text
    }
}

/**
 * The timer info button shows the timer detail string in the same way as the RSSI info button.
 */
private class TimerInfoClick(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoTimer: String
): (Int)->Unit {
    override fun invoke(infoRes: Int) {
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(detailInfoTimer)
        }
    }
}

/**
 * This handler records whether the ping count input is invalid.
 */
private class TimerErrorChanged4(
    private val isError4: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(error: Boolean) {
        isError4.value = error
    }
}

/**
 * This handler records whether the time window input is invalid.
 */
private class TimerErrorChanged5(
    private val isError5: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(error: Boolean) {
        isError5.value = error
    }
}

private class ActiveTagsFilterToggle(
    private val isActiveTagsFilter: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(isChecked: Boolean) {
        isActiveTagsFilter.value = isChecked
    }
}

/**
 * The active tag count is stored as text, and an empty string is a value the pattern allows.
 */
private class ActiveTagsChanged(
    private val textInputSetActiveTags: MutableState<String>
): (String)->Unit {
    override fun invoke(text: String) {
        textInputSetActiveTags.value = text
    }
}

private class ActiveTagsInfoClick(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoActiveTags: String
): (Int)->Unit {
    override fun invoke(infoRes: Int) {
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(detailInfoActiveTags)
        }
    }
}

/**
 * This handler records whether the active tag count input is invalid.
 */
private class ActiveTagsErrorChanged(
    private val isError6: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(error: Boolean) {
        isError6.value = error
    }
}

private class RssiMaxFilterToggle(
    private val isRssiMaxFilter: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(isChecked: Boolean) {
        isRssiMaxFilter.value = isChecked
    }
}

/**
 * The maximum-RSSI tag count is stored as raw text, in the same way as the active tag count.
 */
private class RssiMaxChanged(
    private val textInputSetRssiMax: MutableState<String>
): (String)->Unit {
    override fun invoke(text: String) {
        textInputSetRssiMax.value = text
    }
}

private class RssiMaxInfoClick(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoRssiMax: String
): (Int)->Unit {
    override fun invoke(infoRes: Int) {
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(detailInfoRssiMax)
        }
    }
}

/**
 * This handler records whether the maximum-RSSI tag count input is invalid.
 */
private class RssiMaxErrorChanged(
    private val isError7: MutableState<Boolean>
): (Boolean)->Unit {
    override fun invoke(error: Boolean) {
        isError7.value = error
    }
}
