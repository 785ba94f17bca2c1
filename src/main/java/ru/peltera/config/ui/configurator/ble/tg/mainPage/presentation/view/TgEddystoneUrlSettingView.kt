/*
 * Builds a Compose screen for editing an Eddystone-URL setting: a mode selector, a URL text field,
 * a clear button, an advertising switch and back/write buttons. Local MutableState holders keep
 * the typed URL, the scheme prefix and the switch state, and are passed down to the child views.
 * The prefix is kept in sync with the view model's drop-down position through a LiveData observer
 * tied to this composable's lifetime. The two info buttons show explanatory text in the Scaffold's
 * snackbar.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

@Composable
fun TgEddystoneUrlSettingView(
    eddystoneUrl: String?,
    viewModel: TgMainPageViewModel,
    focusManager: FocusManager
) {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // remember has no key, so a later change of eddystoneUrl does not reset the field. A null
        // argument becomes the literal text "null" through Kotlin's nullable toString().
        val eddystoneUrlState = remember { mutableStateOf(eddystoneUrl.toString()) }
        // Holds the URL scheme prefix, not a distance. It stays empty until the observer below
        // first runs.
        val metersKeepAdvertising = remember { mutableStateOf("") }
        // URL scheme prefix follows the item selected in the drop-down menu
        DisposableEffect(viewModel) {
            val observer = Observer<Int?> {
                val scrollViewPosition = viewModel.itemDropDownMenuPosition.value
                metersKeepAdvertising.value = when (scrollViewPosition) {
                    0 -> "http://www."
                    1 -> "https://www."
                    2 -> "http://"
                    3 -> "https://"
                    else -> ""
                }
            }
            // observeForever has no lifecycle owner. If the LiveData already holds a value,
            // LiveData delivers it at once, so the prefix is filled right after registration.
            viewModel.itemDropDownMenuPosition.observeForever(observer)
            // Without this removal the observer would outlive the screen and keep writing into
            // discarded state. Because the effect is keyed on viewModel, a new view model
            // re-registers the observer.
            onDispose { viewModel.itemDropDownMenuPosition.removeObserver(observer) }
        }
        // Starts off each time the screen enters composition; it is not read from the device here.
        val isAdvertisingEnable = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val scaffoldState = rememberScaffoldState()
        // stringResource must be called during composition, so both texts are read here for use
        // inside the non-composable onClick lambdas.
        val (detailInfoEddystoneUrl, detailInfoModeEddystoneUrl) = listOf(
            stringResource(
                id = R.string.eddystone_url_detail_info
            ),
            stringResource(
                id = R.string.eddystone_url_mode_detail_info
            )
        )
        // Compose picks the face by the weight a Text requests; Normal maps to the book face.
        val fontFamily = FontFamily(
            Font(
                R.font.futura_pt_light,
                weight = FontWeight.Light
            ),
            Font(
                R.font.futura_pt_medium,
                weight = FontWeight.Medium
            ),
            Font(
                R.font.futura_pt_book,
                weight = FontWeight.Normal
            )
        )
        // The Scaffold supplies the SnackbarHost that both info buttons post to.
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { hostState -> SnackbarHost(hostState) }
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This top weight of 1.5 against the bottom spacer's 1 places the controls
                // slightly below centre.
                Spacer(Modifier.weight(1.5f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = stringResource(id = R.string.mode),
                        fontFamily = fontFamily,
                        fontSize = 27.sp
                    )
                    // Receives the current prefix value, so it recomposes whenever the observer
                    // changes it.
                    TgEddystoneUrlModsView(
                        metersKeepAdvertising.value,
                        fontFamily,
                        viewModel
                    )
                    Spacer(Modifier.weight(1.4f))
                    // Declared after a 1.4-weight spacer and before two 1-weight spacers, this
                    // button sits right of centre.
                    IconButton(
                        onClick = {
                            scope.launch {
                                // showSnackbar waits its turn behind any snackbar already on
                                // screen. Dismissing first lets repeated taps replace the message
                                // instead of queueing it.
                                scaffoldState.snackbarHostState
                                    .currentSnackbarData?.dismiss()
                                scaffoldState.snackbarHostState.showSnackbar(
                                    detailInfoModeEddystoneUrl
                                )
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = "Информация",
                            modifier = Modifier.size(30.dp)
                        )
                    }
                    // These two spacers have weight 1 each, so the right gap gets twice the left
                    // gap's share of the free width.
                    Spacer(Modifier.weight(1f))
                    Spacer(Modifier.weight(1f))
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text field writes every edit back into eddystoneUrlState. Its third
                    // callback clears focus, which hides the keyboard.
                    TgEddystoneUrlView(
                        eddystoneUrlState.value.toString(),
                        {eddystoneUrlState.value = it},
                        { focusManager.clearFocus() },
                        fontFamily
                    )
                    IconButton(
                        onClick = {
                            scope.launch {
                                scaffoldState.snackbarHostState
                                    .currentSnackbarData?.dismiss()
                                scaffoldState.snackbarHostState.showSnackbar(
                                    detailInfoEddystoneUrl
                                )
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = "Информация",
                            modifier = Modifier.size(30.dp)
                        )
                    }
                }
                // Empties the URL field and drops focus; the prefix and the switch are left as
                // they are.
                TgEddystoneUrlCancelButtonView(
                    {
                        eddystoneUrlState.value = ""
                        focusManager.clearFocus()
                    },
                    fontFamily
                )
                // Receives the MutableState holder itself, so the switch can change it directly.
                TgAdvertisingSwitcherView(isAdvertisingEnable, fontFamily)
                Spacer(Modifier.weight(1f))
                // The URL, prefix and advertising holders are passed as MutableState objects
                // rather than values.
                TgBackAndWriteSettingsButtonsView(
                    viewModel,
                    focusManager,
                    eddystoneUrlState,
                    metersKeepAdvertising,
                    isAdvertisingEnable,
                    fontFamily
                )
            }
        }
    }
}
