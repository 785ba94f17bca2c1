/*
 * Picks the body of the TD-Q online-data screen from the UI state. Connected shows the sensor
 * picture, the serial/firmware card and the readings grid, inside a Surface padded by
 * paddingValue. Loading shows LoaderView with the state's flag and title.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.CardSnWithFwVersion
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.TdQVerticalGridOnlineData
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.LoaderView

/** Тело экрана онлайн-данных: изображение датчика, номер с версией ПО и сетка показаний. */
@Composable
internal fun OnlineDataStateContent(
    uiState: UiState,
    robotoFamily: FontFamily,
    viewModel: TdQBleSensorViewModel,
    paddingValue: PaddingValues
) {
    // States other than Connected and Loading draw nothing.
    when (uiState) {
        is UiState.Connected -> {
            // paddingValue is applied only in this branch. The loader in the Loading branch draws
            // without it.
            Surface(modifier = Modifier.padding(paddingValue)) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The content description is a fixed English string, not a string resource.
                    Image(
                        painter = painterResource(id = R.drawable.td_q),
                        contentDescription = "Td-Q image"
                    )
                    // The parent column centres its children, but wrapping the card in a
                    // full-width column starts it at the left edge.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The card uses robotoFamily, whereas the menu screen passes the Futura
                        // family to the same card.
                        CardSnWithFwVersion(robotoFamily, uiState.commonData.serialNumber, uiState.commonData.firmware)
                    }
                    // The grid receives the whole Connected state along with the view model.
                    TdQVerticalGridOnlineData(uiState, viewModel)
                }
            }
        }

        is UiState.Loading -> {
            // The trailing lambda is empty, so whatever action LoaderView exposes through it does
            // nothing on this screen.
            LoaderView(uiState.isLoading, uiState.tittle) { }
        }

        else -> Unit
    }
}
