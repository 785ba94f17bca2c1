/*
 * Renders the connected-state menu as a class that implements @Composable () -> Unit. An instance
 * can go wherever a composable lambda is expected and is invoked like one. The state, font, view
 * model and nav controller are fixed at construction, so showing newer state requires a new
 * instance. From the state it reads only commonData: signal and battery for the header, serial and
 * firmware for the card. The view model and nav controller go to the section grid.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.DuBleHeader
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.CardSnWithFwVersion
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.VerticalGridItems
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

/** Меню подключённого датчика: сигнал и батарея, номер с версией ПО и сетка разделов. */
internal class MainStateConnectedContent(
    private val state: UiState.Connected,
    private val futuraSansFamily: FontFamily,
    private val viewModel: TdQBleSensorViewModel,
    private val navController: NavHostController,
) : @Composable () -> Unit {
    /**
     * invoke is the composable body that callers run. It reads only the constructor values.
     */
    @Composable
    override fun invoke() {
        // Padding is 24 dp at the sides and 16 dp at the top, with none at the bottom. Children
        // are spaced 14 dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 16.dp, end = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This is the header composable from the DU screen package, reused here with the TD-Q
            // state's level values.
            DuBleHeader(state.commonData.rssiLevel, state.commonData.batteryLevel)
            CardSnWithFwVersion(futuraSansFamily, state.commonData.serialNumber, state.commonData.firmware)
            // Tiles report their index to the view model, which checks the password first.
            VerticalGridItems(viewModel, navController)
        }
    }
}
