/*
 * Lays out the reader screen in Compose: a row of two equal-width buttons that pass their clicks
 * to the view model, with a box below it whose content follows the view model's screen event. A
 * new UiStateBsBle value recomposes the body. Only FilterSettingState or Rs485SettingState adds a
 * panel, and any other state leaves just the tag list.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.FilterSettingsComponent
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.Rs485SettingComponent
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.TagsList
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Shared look of the two panel buttons. [text] is a string resource id rather than literal text,
 * and the label is drawn in the theme's surface color over [color].
 */
@Composable
private fun ReaderPanelButton(text: Int, color: Color, fontFamily: FontFamily, onClick: () -> Unit, modifier: Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier.height(46.dp),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color)
    ) {
        Text(
            text = stringResource(id = text),
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            style = TextStyle(fontSize = 16.sp),
            color = MaterialTheme.colors.surface
        )
    }
}

/**
 * Reader screen: the iBeacon filter and RS-485 buttons (tinted [ble] and [rsRs] by the view
 * model's tint event), then the list of heard tags, or the panel a button opened. A panel that is
 * closing is still composed, at no size, so it can mark itself closed in the view model.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun BsBleReaderScreenBody(
    viewModel: BsBleReaderSettingsViewModel,
    fontFamily: FontFamily,
    rsRs: MutableState<Color>,
    ble: MutableState<Color>,
    energySave: MutableState<Float>
) {
    // collectAsState subscribes to the StateFlow while the body is composed, so each emission
    // recomposes it with the new event.
    val event = viewModel.screenEventState.collectAsState().value
    // At most one of the two casts succeeds because both read the same event; for any other state
    // both are null.
    val filterState = event as? UiStateBsBle.FilterSettingState
    val rs485State = event as? UiStateBsBle.Rs485SettingState

    Column(modifier = Modifier.fillMaxSize()) {
        // Each button has weight 1f, so the two split the row width equally around the 8dp spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The click handler is remembered per viewModel, so recompositions pass the same
            // instance and only a new viewModel creates a new one.
            ReaderPanelButton(
                text = R.string.i_beacon,
                color = ble.value,
                fontFamily = fontFamily,
                onClick = remember(viewModel) { BsBleReaderFilterClick(viewModel) },
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))
            ReaderPanelButton(
                text = R.string.rs_485,
                color = rsRs.value,
                fontFamily = fontFamily,
                onClick = remember(viewModel) { BsBleReaderRs485Click(viewModel) },
                modifier = Modifier.weight(1f)
            )
        }
        // weight(1f) gives this box all the height that the button row leaves.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // The tag list returns as soon as animationOpen is false, so while a panel is closing
            // the list and the 0dp panel share the box.
            if (filterState?.animationOpen != true && rs485State?.animationOpen != true) {
                TagsList(viewModel = viewModel)
            }
            // key on animationOpen throws away the panel's composition and remembered state
            // whenever the flag flips, so opening and closing each start the component fresh.
            filterState?.let { state ->
                key(state.animationOpen) {
                    // When open, the panel fills the box. When closing, it stays in composition at
                    // size 0 and takes no visible space.
                    Box(modifier = if (state.animationOpen) Modifier.fillMaxSize() else Modifier.size(0.dp)) {
                        FilterSettingsComponent(height = 1f, animationOpen = state.animationOpen, viewModel = viewModel)
                    }
                }
            }
            rs485State?.let { state ->
                key(state.animationOpen) {
                    Box(modifier = if (state.animationOpen) Modifier.fillMaxSize() else Modifier.size(0.dp)) {
                        // This panel gets height 0f while open and 1f while closing, whereas the
                        // filter panel gets 1f in both states.
                        Rs485SettingComponent(
                            height = if (state.animationOpen) 0f else 1f,
                            animationOpen = state.animationOpen,
                            viewModel = viewModel
                        )
                    }
                }
            }
        }
    }
}
