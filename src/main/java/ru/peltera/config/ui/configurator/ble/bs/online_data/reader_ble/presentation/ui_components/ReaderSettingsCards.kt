/*
 * Draws the reader filter cards. Both the single-field card and the timer card share
 * SettingsCardHeader, which holds the title, a help button and the switch that enables the filter.
 * While the switch is on, each field is drawn by TextInputForValueComponent, which checks the text
 * against a regex and reports the result through the caller's error callback. Callbacks are
 * wrapped in remember keyed on the caller's lambda, so the same handler object is reused across
 * recompositions until that lambda changes. When a filter is switched off, a LaunchedEffect keyed
 * on the flag sends false to its error callbacks.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

/** Timer ping count: 2 to 100, or empty. */
private val timerCountRegex = Regex("^(?:[2-9]|[1-9][0-9]|100)?$")

/** Timer window: 21 to 300, or empty. */
private val timerWindowRegex = Regex("^(?:2[1-9]|[3-9][0-9]|[12][0-9]{2}|300)?$")

/**
 * Title row of a filter card: title, help icon (shows [detailInfo] through [onClickInfoButton])
 * and the switch that turns the filter on.
 */
@Composable
private fun SettingsCardHeader(
    title: Int,
    enabledFilter: Boolean,
    detailInfo: Int,
    event: (Boolean) -> Unit,
    onClickInfoButton: (Int) -> Unit
) {
    // SpaceBetween pushes the title group to the start and the switch to the end of the full-width
    // row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextMediumComponent(title = title, size = 18)
            // A new SettingsCardDetailInfoClick is built only when onClickInfoButton or detailInfo
            // changes; otherwise the remembered one is reused.
            IconButton(onClick = remember(onClickInfoButton, detailInfo) {
                SettingsCardDetailInfoClick(onClickInfoButton, detailInfo)
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_question_mark),
                    contentDescription = "drawable_icons",
                    modifier = Modifier.size(18.dp)
                )
            }
        }
        // The switch only displays enabledFilter. A tap goes to the handler built from event, and
        // the switch moves only once the caller passes a new enabledFilter. The track is green
        // when the filter is on and the theme's primary colour when it is off.
        Switch(
            checked = enabledFilter,
            onCheckedChange = remember(event) { SettingsCardSwitchChanged(event) },
            colors = SwitchDefaults.colors(
                checkedTrackColor = Color(0xFF8BC34A),
                uncheckedTrackColor = MaterialTheme.colors.primary,
            )
        )
    }
}

/**
 * Card of one reader filter: the switch turns the filter on, the field (checked against
 * [regularExpression]) is shown while it is on. [error] gets the result of each check.
 */
@Composable
internal fun SettingsCard(
    title: Int,
    value: String,
    measureUnitName: Int,
    param: Int,
    admissibleParam: Int,
    regularExpression: Regex,
    enabledFilter: Boolean,
    detailInfo: Int,
    event: (Boolean) -> Unit,
    onTextChanged: (String) -> Unit,
    onClickInfoButton: (Int) -> Unit,
    error: (Boolean) -> Unit,
    rangeForActiveTags: String,
) {
    // The focus manager is read from the composition locals and handed to the text field below.
    val focusManager = LocalFocusManager.current
    Card(shape = RoundedCornerShape(22.6.dp), backgroundColor = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(16.dp)) {
            SettingsCardHeader(title, enabledFilter, detailInfo, event, onClickInfoButton)
            // While the filter is off, the field is not composed at all, so it reports no check
            // result; the LaunchedEffect below clears the error instead.
            if (enabledFilter) {
                TextNormalComponent(title = param, size = 14)
                Spacer(modifier = Modifier.height(4.dp))
                // The placeholder is always rangeForActiveTags, whichever filter this card is for,
                // so each caller must pass the range text that fits its own field.
                TextInputForValueComponent(
                    focusManager = focusManager,
                    value = value,
                    regex = regularExpression,
                    onErrorChanged = remember(error) { SettingsCardErrorChanged(error) },
                    onValueChange = remember(onTextChanged) { SettingsCardValueChanged(onTextChanged) },
                    placeholder = rangeForActiveTags
                )
                // The unit name sits at the start and the admissible-range text at the end of the
                // same row.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    TextLightComponent(title = measureUnitName, size = 12)
                    TextLightComponent(title = admissibleParam, size = 12)
                }
            }
        }
    }
    // A filter that is off no longer holds back the apply button with the check of its field.
    LaunchedEffect(enabledFilter) {
        // The effect runs on first composition and again each time enabledFilter changes. Only a
        // change to off calls error(false), and a card that starts switched off also sends false
        // once on entry.
        if (!enabledFilter) error(false)
    }
}

/**
 * Card of the timer filter: a ping count and a time window, each with its own check.
 */
@Composable
internal fun TimerSettingsCard(
    title: Int,
    textInputSetTimerCount: String,
    measureUnitCountBeats: Int,
    admissibleCountBeatsInValue: Int,
    textInputSetTimerWindow: String,
    measureUnitWindowBeats: Int,
    admissibleWindowBeatsInValue: Int,
    enabledFilterTimer: Boolean,
    detailInfo: Int,
    event: (Boolean) -> Unit,
    onTextChangedTimerCount: (String) -> Unit,
    onTextChangedTimerWindow: (String) -> Unit,
    onClickInfoButton: (Int) -> Unit,
    errorTimerCount: (Boolean) -> Unit,
    errorTimerWindow: (Boolean) -> Unit,
) {
    // The timer card keeps two separate error callbacks so that each field's check result is
    // reported on its own.
    val focusManager = LocalFocusManager.current
    Card(shape = RoundedCornerShape(22.6.dp), backgroundColor = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(16.dp)) {
            SettingsCardHeader(title, enabledFilterTimer, detailInfo, event, onClickInfoButton)
            // Both fields appear and disappear together with the timer switch.
            if (enabledFilterTimer) {
                TextNormalComponent(title = measureUnitCountBeats, size = 14)
                // timerCountRegex matches "2" to "100" and the empty string. For example, "7",
                // "45" and "100" match, while "1", "101" and "007" do not, because no branch
                // starts with a zero. The field's value is forwarded as-is to
                // onTextChangedTimerCount, without a remembered wrapper.
                TextInputForValueComponent(
                    focusManager = focusManager,
                    value = textInputSetTimerCount,
                    regex = timerCountRegex,
                    onErrorChanged = remember(errorTimerCount) { FirstErrorHandler(errorTimerCount) },
                    onValueChange = onTextChangedTimerCount,
                    placeholder = "2 - 100"
                )
                TextLightComponent(title = admissibleCountBeatsInValue, size = 12)
                Spacer(modifier = Modifier.height(8.dp))
                TextNormalComponent(title = measureUnitWindowBeats, size = 14)
                // timerWindowRegex matches "21" to "300" and the empty string: 2[1-9] covers 21 to
                // 29, [3-9][0-9] covers 30 to 99, [12][0-9]{2} covers 100 to 299, and 300 is
                // listed on its own. So "20" and "301" do not match.
                TextInputForValueComponent(
                    focusManager = focusManager,
                    value = textInputSetTimerWindow,
                    regex = timerWindowRegex,
                    onErrorChanged = remember(errorTimerWindow) { SecondErrorHandler(errorTimerWindow) },
                    onValueChange = onTextChangedTimerWindow,
                    placeholder = "21 - 300"
                )
                TextLightComponent(title = admissibleWindowBeatsInValue, size = 12)
            }
        }
    }
    // Switching the timer off clears both field errors at once; switching it on sends nothing.
    LaunchedEffect(enabledFilterTimer) {
        if (!enabledFilterTimer) {
            errorTimerCount(false)
            errorTimerWindow(false)
        }
    }
}
