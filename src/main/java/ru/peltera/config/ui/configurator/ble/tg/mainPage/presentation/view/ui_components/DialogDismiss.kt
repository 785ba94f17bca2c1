/*
 * Shows a modal card holding one localized message, and two seconds after the card appears tells
 * the view model that the device is disconnected. DialogDismiss wraps the card in dialogs driven
 * by a Boolean state that the caller owns, and dialogNeededDismiss draws the card and starts the
 * delayed view-model call. Writing false to that state removes the card, and a call that is still
 * waiting is dropped with it.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * title is a string resource id that is passed through to the card. isOpenDialogCustom decides
 * whether the inner dialog exists, and a dismiss request from either dialog sets it to false.
 */
@Composable
fun DialogDismiss(
    viewModel: TgMainPageViewModel,
    isOpenDialogCustom: MutableState<Boolean>,
    title: Int,
) {
    // Back press and taps outside are both turned off, so those gestures do not close either
    // dialog, and the shared state is the way to close them.
    Dialog(
        {
            isOpenDialogCustom.value = false
        },
        DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // Reading the state here makes this content recompose when the flag changes. Once it is
        // false, the inner dialog and the card leave composition while the outer dialog stays
        // composed.
        if (isOpenDialogCustom.value) {
            Dialog(
                {
                    isOpenDialogCustom.value = false
                },
                DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                dialogNeededDismiss(title, viewModel)
            }
        }
    }
}

@Composable
fun dialogNeededDismiss(tittle: Int, viewModel: TgMainPageViewModel) {
    // Maps three weights to bundled font resources. Only the Normal weight is used by the text
    // below.
    val family = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal),
    )
    // The scope is bound to this composable, so if the dialog leaves composition within 2000 ms
    // the pending call is cancelled and deviceIsDisconnected is not reached. The coroutine is
    // launched once, when the dialog first enters composition.
    val coroutineScope = rememberCoroutineScope()
    // Reports the disconnection to the view model two seconds after the dialog is shown
    LaunchedEffect(Unit) {
        // The launch nests inside the effect's own coroutine, so the effect body returns at once
        // and the wait runs in the remembered scope.
        coroutineScope.launch {
            delay(2000)
            viewModel.deviceIsDisconnected()
        }
    }

    // The value is in dp and sets how rounded the card's corners are.
    val cornerRadius = 10f
    Card(
        Modifier.padding(
            start = 10.dp,
            top = 5.dp,
            end = 10.dp,
            bottom = 10.dp
        ),
        RoundedCornerShape(cornerRadius.dp),
        backgroundColor = MaterialTheme.colors.background,
        elevation = 8.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(16.dp),
            ) {
                // The resource id is resolved to text for the current configuration. The message
                // is centred across the full width, and text longer than two lines is cut off with
                // an ellipsis.
                Text(
                    text = stringResource(id = tittle),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Normal,
                    fontFamily = family,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
