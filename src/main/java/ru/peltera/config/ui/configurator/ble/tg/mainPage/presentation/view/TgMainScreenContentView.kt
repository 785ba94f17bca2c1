/*
 * Builds the tag's main screen from one mutable screen-content object: a header card with signal
 * strength and battery, a card with the serial number and firmware, and a two-column grid of
 * setting cards. The text of each card is worked out here from screenContent, with a dash or empty
 * text where a field is missing. A key around each card drops the card's remembered text style and
 * draw flag whenever that text changes. Three integer holders, remembered at screen level, go to
 * every card. The helpers at the end turn the mode number and the hexadecimal iBeacon fields into
 * display strings.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.math.BigInteger
import kotlin.math.abs

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text.CardSerialNumberWithFwVersion
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text.RssiView
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text.VbatView
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Main content of the tag: battery and RSSI, serial number with firmware, then the grid of the
 * six setting cards. The order of the cards is the index callClickToCard hands to TgCardState:
 * 0 operating mode, 1 advertising interval, 2 Eddystone-UID, 3 signal power, 4 iBeacon,
 * 5 Eddystone-URL.
 */
@Composable
fun TgMainScreenContentView(viewModel: TgMainPageViewModel, screenContent: TgBleScreenContent) {
    // screenContent is changed in place; reading the counter recomposes this view on each change.
    viewModel.contentVersion.intValue
    // Light, Medium and Normal faces of one family, passed to every text view below so the whole
    // screen shares them.
    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    val characteristicsArray = arrayOf(
        FunctionsCharacteristics(R.string.operating_mode, R.drawable.ic_mode, modeName(screenContent.mode)),
        FunctionsCharacteristics(
            R.string.advertising_interval,
            R.drawable.ic_frequency,
            screenContent.getIntervalAdvertising()?.let { "${it / 1000.0} ${stringResource(R.string.s)}" } ?: NO_VALUE
        ),
        FunctionsCharacteristics(
            R.string.eddystone_uid,
            R.drawable.ic_tg_ble_new,
            listOfNotNull(screenContent.getNamespaceID(), screenContent.getInstanceId()).joinToString(" ").ifEmpty { NO_VALUE }
        ),
        FunctionsCharacteristics(
            R.string.signal_power,
            R.drawable.ic_connection_new,
            screenContent.getSignalPower()?.let { "$it ${stringResource(R.string.db_without_value)}" } ?: NO_VALUE
        ),
        FunctionsCharacteristics(
            R.string.i_beacon,
            R.drawable.ic_push_type_advertising,
            "${hexToDecimal(screenContent.getMajorIBeacon())}/${hexToDecimal(screenContent.getMinorIBeacon())}"
        ),
        FunctionsCharacteristics(
            R.string.eddystone_url,
            R.drawable.ic_mode_setting,
            (TgMainPageViewModel.URL_SCHEMES.getOrNull(screenContent.shamePrefix ?: -1) ?: "") +
                    (screenContent.getEddystoneUrl() ?: "")
        )
    )
    // Remembered outside the grid items, so they survive the per-item key resets; all six cards
    // receive these same three holders.
    val setInfoState = remember { mutableIntStateOf(0) }
    val iconCardState = remember { mutableIntStateOf(0) }
    val indexCardState = remember { mutableIntStateOf(0) }

    // Content stacks from the top, centred, with 16dp side margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The shadow uses the same 22dp shape as the card, so its outline follows the rounded
        // corners.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
                .shadow(elevation = 3.dp, shape = RoundedCornerShape(22.dp)),
            shape = RoundedCornerShape(22.dp),
            backgroundColor = MaterialTheme.colors.background
        ) {
            // SpaceBetween puts the RSSI at the left edge and the battery at the right.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The colour depends on the magnitude only: -70 gives 70 < 85 and green, -90 gives
                // the accent colour, and a positive 70 is treated like -70.
                val rssi = screenContent.getRssiValue()
                RssiView(rssi, if (abs(rssi) < 85) R.color.green else R.color.colorAccent, futuraSansFamily)
                VbatView(screenContent.vbatValue, futuraSansFamily)
            }
        }
        // Takes only the font family and the view model, not screenContent.
        CardSerialNumberWithFwVersion(futuraSansFamily, viewModel)
        Spacer(Modifier.height(12.dp))
        // Two fixed columns, so the six cards fill three rows in array order, with indices 0 and 1
        // on the first row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize()
        ) {
            // The count comes from the array size, so a new card only has to be added to
            // characteristicsArray to appear.
            items(characteristicsArray.size) { index ->
                // The card keeps its shown result in remembered state; a new result starts it anew.
                key(characteristicsArray[index].result) {
                    // Starts at 20sp Medium. The card may replace this style, and the enclosing
                    // key brings back the 20sp start once the result text changes.
                    val textStyleOnOverflowState = remember {
                        mutableStateOf(TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = futuraSansFamily))
                    }
                    // Starts false and is reset to false by the same key when the result changes.
                    val readyToDrawState = remember { mutableStateOf(false) }
                    // The call returns a function of the grid item scope, applied here to this
                    // scope and the item's index.
                    TgMainLazyVerticalGridItemContent(
                        characteristicsArray,
                        screenContent,
                        viewModel,
                        setInfoState,
                        iconCardState,
                        indexCardState,
                        futuraSansFamily,
                        textStyleOnOverflowState,
                        readyToDrawState
                    )(this, index)
                }
            }
        }
    }
}

/**
 * Shown by the mode, interval, UID and power cards when their value is missing; the iBeacon and
 * URL cards fall back to empty text instead.
 */
private const val NO_VALUE = "—"

/**
 * Null and any number outside 0..3 give NO_VALUE; for example, 1 shows the Eddystone-UID title and
 * 3 the combined title.
 */
@Composable
private fun modeName(mode: Int?): String = when (mode) {
    0 -> stringResource(R.string.i_beacon)
    1 -> stringResource(R.string.eddystone_uid)
    2 -> stringResource(R.string.eddystone_url)
    3 -> stringResource(R.string.combined)
    else -> NO_VALUE
}

/**
 * The tag reports major and minor in hexadecimal; the cards show and take them in decimal.
 */
internal fun hexToDecimal(hex: String?): String =
    hex?.takeIf { it.isNotEmpty() }?.let { runCatching { BigInteger(it, 16).toString() }.getOrNull() } ?: ""
