/*
 * Builds the full-screen page for one card of the tag. It shows a 56dp header with a back button,
 * the card icon and a title, and under it the card's own settings view, chosen by indexCard. The
 * view model's screenContent supplies the starting values. The iBeacon and Eddystone-UID cards
 * keep their input and error flags in remembered states and give them to content builders, which
 * render inside a Scaffold. That Scaffold's snackbar host displays the help texts. Back and the
 * cards' own buttons go through the view model, which decides which screen is shown next.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Settings of one card over the whole screen: a header with back, the card's icon and title,
 * then the card's view for indexCard (the order of TgMainScreenContentView). Back returns to the
 * main content.
 */
@Composable
fun TgCardState(viewModel: TgMainPageViewModel, info: Int, icon: Int, indexCard: Int) {
    // The focus manager is taken from the composition once and passed down, so the header and
    // every card clear focus the same way.
    val focusManager = LocalFocusManager.current
    // The card views get values read from screenContent at this composition.
    val screenContent = viewModel.screenContent
    // Light, Medium and Normal map to the three bundled Futura fonts. Text styles below pick a
    // face by fontWeight.
    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    // The surface fills the screen so that this page covers the main content instead of sitting
    // beside it.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.surface) {
        // The column stacks the header and the card area. The card area takes the height the
        // header leaves.
        Column(modifier = Modifier.fillMaxSize()) {
            // A fixed 56dp header row, with back, icon and title laid out from the left.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Focus is cleared before stateMainView so that no text field keeps focus while
                // the view model switches to the main content.
                IconButton(onClick = {
                    focusManager.clearFocus()
                    viewModel.stateMainView()
                }) {
                    // The back arrow takes the secondary colour from the theme.
                    Icon(
                        painter = painterResource(id = R.drawable.arrow_back_black),
                        contentDescription = "back",
                        tint = MaterialTheme.colors.secondary
                    )
                }
                // Color.Unspecified draws the card icon in its own colours, with no tint. A null
                // contentDescription leaves it out of accessibility, because the title next to it
                // says the same thing.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(32.dp),
                    tint = Color.Unspecified
                )
                // info is a string resource id, resolved here at composition.
                Text(
                    text = stringResource(id = info),
                    color = MaterialTheme.colors.secondary,
                    style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = futuraSansFamily)
                )
            }
            // weight(1f) gives the card all the height below the 56dp header.
            Box(modifier = Modifier.weight(1f)) {
                // Only 0 to 5 are mapped. Any other indexCard leaves the area empty. For example,
                // indexCard 4 shows the iBeacon card.
                when (indexCard) {
                    0 -> TgOperatingModeView(screenContent.mode, viewModel)
                    1 -> TgIntervalAdverstingView(screenContent.getIntervalAdvertising(), viewModel)
                    2 -> TgEddystoneUidCard(screenContent, viewModel, focusManager, futuraSansFamily)
                    3 -> SignalPowerSettingView(screenContent.getSignalPower(), viewModel)
                    4 -> TgIBeaconCard(screenContent, viewModel, focusManager, futuraSansFamily)
                    // A null address from screenContent is shown as an empty input.
                    5 -> TgEddystoneUrlSettingView(screenContent.getEddystoneUrl() ?: "", viewModel, focusManager)
                }
            }
        }
    }
}

/**
 * iBeacon card: major, minor (shown in decimal) and UUID, checked and written by
 * TgIBeaconSettingLazyContent.
 */
@Composable
private fun TgIBeaconCard(
    screenContent: TgBleScreenContent,
    viewModel: TgMainPageViewModel,
    focusManager: FocusManager,
    futuraSansFamily: FontFamily
) {
    // remember has no key, so these values are read from screenContent only on first composition.
    // A later change in screenContent does not refresh the fields while the card stays on screen.
    // Major and minor go through hexToDecimal before they are shown.
    val setMajorIBeacon = remember { mutableStateOf(hexToDecimal(screenContent.getMajorIBeacon())) }
    val setMinorIBeacon = remember { mutableStateOf(hexToDecimal(screenContent.getMinorIBeacon())) }
    // A null UUID starts as an empty field.
    val setUuidIBeacon = remember { mutableStateOf(screenContent.getUuidIBeacon() ?: "") }
    // All three error flags start false and are changed only by the apply button inside the lazy
    // content.
    val isErrorMajor = remember { mutableStateOf(false) }
    val isErrorMinor = remember { mutableStateOf(false) }
    val isErrorUuid = remember { mutableStateOf(false) }
    // The scope and the scaffold state are passed down so that the info buttons can launch
    // snackbars in this card's own host.
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // The limits of 5 characters for major and minor and 32 for the UUID are given here to the
    // inputs and their handlers. The help texts are resolved from resources before being passed
    // down, because the builder does not read resources itself.
    val lazyContent = TgIBeaconSettingLazyContent(
        futuraSansFamily = futuraSansFamily,
        setMajorIBeacon = setMajorIBeacon,
        isErrorMajor = isErrorMajor,
        focusManager = focusManager,
        maxCharMajor = 5,
        scope = scope,
        scaffoldState = scaffoldState,
        detailInfoMajor = stringResource(R.string.major_detail_info),
        setMinorIBeacon = setMinorIBeacon,
        isErrorMinor = isErrorMinor,
        maxCharMinor = 5,
        detailInfoMinor = stringResource(R.string.minor_detail_info),
        maxCharUuid = 32,
        setUuidIBeacon = setUuidIBeacon,
        isErrorUuid = isErrorUuid,
        detailInfoUuid = stringResource(R.string.uuid_detail_info),
        detailInfoAboutMode = stringResource(R.string.i_beacon_mode_detail_info),
        viewModel = viewModel
    )
    // The Scaffold provides the snackbar host for the help texts. Its padding is applied to the
    // list so that content is not drawn under the snackbar area.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = MaterialTheme.colors.surface
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.SpaceBetween,
            content = lazyContent
        )
    }
}

/**
 * Eddystone-UID card: namespace and instance, checked and written by the view model from
 * TgEddystoneUidSettingViewContent.
 */
@Composable
private fun TgEddystoneUidCard(
    screenContent: TgBleScreenContent,
    viewModel: TgMainPageViewModel,
    focusManager: FocusManager,
    futuraSansFamily: FontFamily
) {
    // As with iBeacon, these remembered states are filled once from screenContent, and a null ID
    // becomes an empty field.
    val setNamespaceIdState = remember { mutableStateOf(screenContent.getNamespaceID() ?: "") }
    val setInstanceIdState = remember { mutableStateOf(screenContent.getInstanceId() ?: "") }
    // Both error flags start false. They are raised by the check that runs on save.
    val isErrorNamespaceState = remember { mutableStateOf(false) }
    val isErrorInstanceState = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // Namespace input is limited to 20 characters and instance input to 12. The states and
    // scaffold objects created above are shared with the content, so typing and errors show up
    // here.
    val content = TgEddystoneUidSettingViewContent(
        futuraSansFamily = futuraSansFamily,
        maxCharNamespace = 20,
        setNamespaceIdState = setNamespaceIdState,
        isErrorNamespaceState = isErrorNamespaceState,
        focusManager = focusManager,
        scope = scope,
        scaffoldState = scaffoldState,
        detailInfoNamespaceId = stringResource(R.string.namespace_id_detail_info),
        maxCharInstance = 12,
        setInstanceIdState = setInstanceIdState,
        isErrorInstanceState = isErrorInstanceState,
        detailInfoInstanceId = stringResource(R.string.instance_id_detail_info),
        detailInfoAboutMode = stringResource(R.string.eddystone_uuid_mode_detail_info),
        viewModel = viewModel
    )
    // The content builder receives the Scaffold's padding and must apply it itself, unlike the
    // iBeacon card, where the padding is applied to the LazyColumn here.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = MaterialTheme.colors.surface
    ) { paddingValues -> content(paddingValues) }
}
