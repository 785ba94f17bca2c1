/*
 * Compose screen for the Eddystone UID settings. Two single-line fields edit the namespace and
 * instance IDs, and a third row only labels the mode. Each field keeps its text in local
 * remembered state and caps its length. Each row has an info button that sends its explanation
 * string through DetailInfoClickAction to the one shared scaffold's snackbar. The Done key on
 * either field clears focus through the FocusManager that the caller passes in.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * instanceId and namespaceID only seed the fields: remember has no keys, so later changes to these
 * arguments do not reset text that was already composed.
 */
@Composable
fun TgEddystoneUidSettingView(
    instanceId: String,
    namespaceID: String,
    viewModel: TgMainPageViewModel,
    focusManager: FocusManager
) {
    // The fixed limits are 20 characters for the namespace field and 12 for the instance field. An
    // edit that would go past a limit is rejected whole, so pasting 25 characters into the
    // namespace field leaves it unchanged rather than cutting it to 20. The fields' TextStyle sets
    // no weight, so they use the Normal (book) face of the font family.
    Surface(
        modifier = Modifier.fillMaxSize(),
        content = {
            val namespaceIdState = remember { mutableStateOf<String>(namespaceID) }
            val instanceIdState = remember { mutableStateOf<String>(instanceId) }
            val namespaceIdInfoShown = remember { mutableStateOf<Boolean>(false) }
            val instanceIdInfoShown = remember { mutableStateOf<Boolean>(false) }
            val scope = rememberCoroutineScope()
            val scaffoldState = rememberScaffoldState()
            val namespaceIdDetailInfo = stringResource(R.string.namespace_id_detail_info)
            val instanceIdDetailInfo = stringResource(R.string.instance_id_detail_info)
            val eddystoneUuidModeDetailInfo = stringResource(R.string.eddystone_uuid_mode_detail_info)
            val maxCharNamespace = 20
            val maxCharInstance = 12

            val fontFamily = FontFamily(
                Font(R.font.futura_pt_light, weight = FontWeight.Light),
                Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
                Font(R.font.futura_pt_book, weight = FontWeight.Normal)
            )

            Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = { SnackbarHost(it) },
                content = { paddingValues ->
                    Column(modifier = Modifier.padding(paddingValues).fillMaxWidth()) {
                        // Weight 1f lets the field take the width of the row that the fixed-size
                        // info button leaves free.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The length check is done in NamespaceIdChangeAction. A new instance
                            // is built on each recomposition but writes to the same remembered
                            // state.
                            OutlinedTextField(
                                value = namespaceIdState.value,
                                onValueChange = NamespaceIdChangeAction(maxCharNamespace, namespaceIdState),
                                modifier = Modifier.weight(1f),
                                textStyle = TextStyle(fontFamily = fontFamily),
                                singleLine = true,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = ClearFocusOnDoneAction(focusManager))
                            )
                            // The explanation strings were resolved during composition and are
                            // passed in as plain text. A second tap while a snackbar is showing
                            // replaces it instead of queueing another.
                            IconButton(onClick = DetailInfoClickAction(scope, scaffoldState, namespaceIdDetailInfo)) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // This row has the same layout as the namespace row, but its length
                            // check is written inline.
                            OutlinedTextField(
                                value = instanceIdState.value,
                                onValueChange = {
                                    if (it.length <= maxCharInstance) {
                                        // The check compares the whole new text. Typing a 13th
                                        // character gives length 13, which is over 12, so the
                                        // state keeps the 12-character value.
                                        instanceIdState.value = it
                                    }
                                },
                                modifier = Modifier.weight(1f),
                                textStyle = TextStyle(fontFamily = fontFamily),
                                singleLine = true,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = ClearFocusOnDoneAction(focusManager))
                            )
                            IconButton(onClick = DetailInfoClickAction(scope, scaffoldState, instanceIdDetailInfo)) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        }
                        // This label row has no input. Its info button explains the Eddystone UID
                        // mode.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // This label is a literal, not a string resource, so it shows the same
                            // text in every locale.
                            Text(
                                text = "Eddystone UID",
                                modifier = Modifier.weight(1f),
                                fontFamily = fontFamily
                            )
                            IconButton(onClick = DetailInfoClickAction(scope, scaffoldState, eddystoneUuidModeDetailInfo)) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        }
                    }
                }
            )
        }
    )
}
