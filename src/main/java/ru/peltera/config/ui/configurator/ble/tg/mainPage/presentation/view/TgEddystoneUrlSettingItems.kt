/*
 * Builds the lazy list content of the Eddystone-URL page as three items. The first holds the
 * scheme menu beside the address input, the second the mode description, the third the save
 * button. The caller owns the address, scheme and error states. The chosen scheme flows from the
 * view model's itemDropDownMenuPosition into setEddystoneShamePrefix through an observer. Save
 * then passes the scheme and address to setEddystoneUrlMode and turns its Boolean result into the
 * address error flag.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Items of the Eddystone-URL page: the scheme menu with the address input, the mode description
 * and the save button. The scheme follows the view model's itemDropDownMenuPosition; save marks
 * the address when the view model refuses it.
 */
internal fun tgEddystoneUrlSettingItems(
    futuraSansFamily: FontFamily,
    setEddystoneUrl: MutableState<String>,
    isErrorUrl: MutableState<Boolean>,
    focusManager: FocusManager,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    detailInfoEddystoneUrl: String,
    setEddystoneShamePrefix: MutableState<String>,
    viewModel: TgMainPageViewModel,
    detailInfoAboutMode: String
): LazyListScope.() -> Unit = {
    item {
        // The open or closed state of the menu lives only while this item is composed.
        // EddystoneUrlSettingContent opens it, and the observer below closes it.
        val expanded = remember { mutableStateOf(false) }
        // observeForever is not tied to a lifecycle. Removing the observer in onDispose is
        // therefore what stops callbacks once the item leaves the list or the view model changes.
        DisposableEffect(viewModel) {
            // LiveData calls the observer right after registration with the current value, if it
            // has one. That first call also sets the scheme and closes the menu.
            val observer = Observer<Int?> { position ->
                if (position != null) {
                    // A position is looked up in URL_SCHEMES. For example, position 1 gives
                    // URL_SCHEMES[1], and a position past the end of the list gives an empty
                    // scheme instead of an exception. A null position leaves the scheme as it was.
                    setEddystoneShamePrefix.value = TgMainPageViewModel.URL_SCHEMES.getOrElse(position) { "" }
                }
                // The menu is closed on every change, including null.
                expanded.value = false
            }
            viewModel.itemDropDownMenuPosition.observeForever(observer)
            onDispose { viewModel.itemDropDownMenuPosition.removeObserver(observer) }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 56dp box keeps the scheme control at a steady height next to the text
            // field.
            Box(modifier = Modifier.height(56.dp)) {
                EddystoneUrlSettingContent(expanded, futuraSansFamily, setEddystoneShamePrefix, viewModel)()
            }
            // weight(1f) gives the address input the rest of the row after the scheme box. The
            // field shows isErrorUrl, which only the save button changes, so editing the text does
            // not clear an error.
            OutlinedTextField(
                modifier = Modifier.weight(1f),
                value = setEddystoneUrl.value,
                onValueChange = { setEddystoneUrl.value = it },
                isError = isErrorUrl.value,
                textStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Light, fontFamily = futuraSansFamily),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = ClearFocusAction(focusManager)),
                trailingIcon = {
                    IconButton(onClick = DetailInfoClickAction(scope, scaffoldState, detailInfoEddystoneUrl)) {
                        // A null contentDescription leaves the info icon out of accessibility.
                        // Tapping it shows the URL help through DetailInfoClickAction, built from
                        // the scope, the scaffold state and the help text.
                        Icon(Icons.Default.Info, contentDescription = null)
                    }
                }
            )
        }
    }
    item {
        // The mode description uses the same padding and style as the description paragraphs of
        // the other cards.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            text = detailInfoAboutMode,
            color = MaterialTheme.colors.secondary,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Light, fontFamily = futuraSansFamily)
        )
    }
    item {
        // The row centres the full-width save button and leaves a 24dp bottom margin before the
        // end of the list.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Focus is cleared before the values are read. The third argument is always false
            // here. A false result from setEddystoneUrlMode marks the address as wrong, and a true
            // result clears the mark.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    isErrorUrl.value =
                        !viewModel.setEddystoneUrlMode(setEddystoneShamePrefix.value, setEddystoneUrl.value, false)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
            ) {
                // The text uses the background colour so that it reads on the primary-coloured
                // button.
                Text(
                    text = stringResource(id = R.string.save),
                    color = MaterialTheme.colors.background,
                    fontFamily = futuraSansFamily
                )
            }
        }
    }
}
