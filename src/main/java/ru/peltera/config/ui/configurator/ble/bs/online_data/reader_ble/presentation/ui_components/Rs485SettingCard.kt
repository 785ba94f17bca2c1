/*
 * Draws the body of the RS-485 card. The loading flag, read through a Ref holder, chooses between
 * a spinner and two titled fields: the reader's LLS address and the tag data lifetime. Each
 * title's help button gets a remembered handler built from scope, scaffoldState and its detail
 * text. Each field checks its text against its own regex, sends the result to its error state, and
 * hands edits to a remembered handler built from viewModel and that field's state.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/** LLS network address of the reader: 0 to 255. */
private val addressLlsRegex = Regex("^(?:[0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$")

/** How long a tag stays in the list without being heard, in seconds: 60 to 600. */
private val dataHealthRegex = Regex("^(?:[6-9][0-9]|[1-5][0-9]{2}|600)$")

/**
 * Draws a title followed by a question-mark icon button; a tap calls onInfoClick as given.
 */
@Composable
private fun Rs485SettingTitle(title: Int, onInfoClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextMediumComponent(title = title, size = 16)
        IconButton(onClick = onInfoClick) {
            Icon(
                painter = painterResource(id = R.drawable.ic_question_mark),
                contentDescription = "drawable_icons",
                modifier = Modifier.size(18.dp)
            )
        }
    }
}

/**
 * Fields of the RS-485 card: the reader's LLS address and the tag data lifetime. A spinner stands
 * in for them while the LLS data is being read.
 */
@Composable
internal fun Rs485SettingCardContent(
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    detailInfoLls: String,
    isLoading: Ref.ObjectRef<MutableState<Boolean>>,
    focusManager: FocusManager,
    addressLssState: MutableState<String>,
    isError1State: MutableState<Boolean>,
    viewModel: BsBleReaderSettingsViewModel,
    detailInfoPeriod: String,
    dataHealthState: MutableState<String>,
    isError2State: MutableState<Boolean>
) {
    // The 16 dp padding applies to the spinner and to the fields alike.
    Column(modifier = Modifier.padding(16.dp)) {
        // Compose tracks the read of the MutableState inside the holder, so changing
        // isLoading.element.value recomposes this card. The holder's element field itself is a
        // plain field, so assigning it a different state object is not observed.
        if (isLoading.element.value) {
            CircularProgressIndicator(color = MaterialTheme.colors.primary)
        } else {
            // The handler is rebuilt only when scope, scaffoldState or detailInfoLls changes.
            Rs485SettingTitle(
                R.string.network_address,
                remember(scope, scaffoldState, detailInfoLls) { ShowLlsDetailSnackbar(scope, scaffoldState, detailInfoLls) }
            )
            // addressLlsRegex has no optional group, so the empty string does not match, unlike
            // the timer regexes. "0", "99" and "255" match; "256" and "007" do not.
            TextInputForValueComponent(
                focusManager = focusManager,
                value = addressLssState.value,
                regex = addressLlsRegex,
                onErrorChanged = remember(isError1State) { IsError1Updater(isError1State) },
                onValueChange = remember(viewModel, addressLssState) { AddressLssChangeHandler(viewModel, addressLssState) },
                placeholder = "0-255"
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The second title uses the same layout, with the period detail text and its own
            // remembered handler.
            Rs485SettingTitle(
                R.string.sending_period,
                remember(scope, scaffoldState, detailInfoPeriod) { ShowPeriodDetailSnackbar(scope, scaffoldState, detailInfoPeriod) }
            )
            // dataHealthRegex matches "60" to "600" and nothing empty. For example, "60", "250"
            // and "600" match, while "59", "601" and "060" do not.
            TextInputForValueComponent(
                focusManager = focusManager,
                value = dataHealthState.value,
                regex = dataHealthRegex,
                onErrorChanged = remember(isError2State) { IsError2Updater(isError2State) },
                onValueChange = remember(viewModel, dataHealthState) { DataHealthChangeHandler(viewModel, dataHealthState) },
                placeholder = "60-600"
            )
        }
    }
}
