/*
 * Builds the Eddystone UID settings screen as one scrollable column of three rows: an entry
 * section for the namespace and instance IDs, an about section, and a full-width save button. The
 * class takes all its inputs at construction and is drawn by calling it like a composable
 * function. The same MutableState holders for the two IDs and their error flags go both to the
 * entry section and to the view model's save call. So the save call reads whatever values and
 * error flags those holders carry at click time.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Holds the font, character limits, help texts, UI helpers and shared state for the screen; the
 * references are fixed after construction, and only the contents of the MutableState holders can
 * change.
 */
internal class TgEddystoneUidSettingViewContent(
    private val futuraSansFamily: FontFamily,
    private val maxCharNamespace: Int,
    private val setNamespaceIdState: MutableState<String>,
    private val isErrorNamespaceState: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoNamespaceId: String,
    private val maxCharInstance: Int,
    private val setInstanceIdState: MutableState<String>,
    private val isErrorInstanceState: MutableState<Boolean>,
    private val detailInfoInstanceId: String,
    private val detailInfoAboutMode: String,
    private val viewModel: TgMainPageViewModel
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // fillMaxSize gives the column all available height, so SpaceBetween can push the rows
        // apart when their combined height is less than the screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .focusable(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            item {
                // Gets the limits, state holders and help texts for both IDs; the focus manager,
                // coroutine scope and scaffold state are passed through for use inside the
                // section.
                TgEddystoneUidNamespaceSection(
                    futuraSansFamily = futuraSansFamily,
                    maxCharNamespace = maxCharNamespace,
                    setNamespaceIdState = setNamespaceIdState,
                    isErrorNamespaceState = isErrorNamespaceState,
                    focusManager = focusManager,
                    scope = scope,
                    scaffoldState = scaffoldState,
                    detailInfoNamespaceId = detailInfoNamespaceId,
                    maxCharInstance = maxCharInstance,
                    setInstanceIdState = setInstanceIdState,
                    isErrorInstanceState = isErrorInstanceState,
                    detailInfoInstanceId = detailInfoInstanceId
                )
            }
            item {
                // Takes only the font and the mode help text, none of the editable state, so it
                // does not change when the IDs are edited.
                TgEddystoneUidAboutSection(
                    futuraSansFamily = futuraSansFamily,
                    detailInfoAboutMode = detailInfoAboutMode
                )
            }
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 12 dp rounded clip comes after the width and 46 dp height modifiers, so
                    // the whole button is rounded. On click, the view model gets the instance
                    // value and error flag first, then the namespace pair, in that argument order.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.primary
                        ),
                        onClick = { viewModel.saveSettingsTgEddystoneUid(setInstanceIdState, isErrorInstanceState, setNamespaceIdState, isErrorNamespaceState) },
                        content = { buttonContentLambda() }
                    )
                }
            }
        }
    }
}
