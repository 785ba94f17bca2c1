/*
 * Lays out one lazy-list item for the RS-485 settings screen: a rounded card holding
 * Rs485SettingCardContent, with an apply button below it. The same state holders go both to the
 * card and to the button's click action. Any address, health value or error flag the card writes
 * is therefore what the button reads on click.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.DefaultButton

/**
 * Keeps no state of its own. Every parameter is forwarded unchanged, and the MutableState objects
 * are shared by reference, so the card and the apply action always see the same values.
 */
internal class Rs485SettingItemContent(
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
) {
    @Composable
    fun LazyItemScope.Content() {

        // spacedBy adds 2 dp between the children on top of the 8 dp spacers. The card therefore
        // starts 8 dp below the column top, and the button sits 2 + 8 + 2 = 12 dp below the card.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp))

            Card(
                shape = RoundedCornerShape(22.6.dp),
                backgroundColor = MaterialTheme.colors.background
            ) {
                Rs485SettingCardContent(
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
                )
            }

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp))

            // A new Rs485SettingApplyClick is built on each recomposition. It reads the states
            // when clicked, not when built, so it sends the current values.
            DefaultButton(
                R.string.apply,
                Rs485SettingApplyClick(
                    viewModel = viewModel,
                    isError1State = isError1State,
                    isError2State = isError2State,
                    addressLssState = addressLssState,
                    dataHealthState = dataHealthState
                )
            )
        }
    }
}
