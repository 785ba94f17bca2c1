/*
 * Builds the iBeacon settings section of a lazy list as three items: the input header, a text
 * explaining the mode, and a confirm button. The class is itself a function taking a
 * LazyListScope, so an instance can be passed wherever a lazy-list content block is expected. The
 * field texts and error flags are MutableState objects owned by the caller and handed to the
 * header item as the same objects, so the flags the button writes are the same ones the header
 * receives. The view model is called only when Minor, Major and UUID all pass validation.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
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
 * Most constructor values are passed straight through to the header item; detailInfoAboutMode goes
 * only to the detail item, and viewModel is used only by the button.
 */
internal class TgIBeaconSettingLazyContent(
    private val futuraSansFamily: FontFamily,
    private val setMajorIBeacon: MutableState<String>,
    private val isErrorMajor: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val maxCharMajor: Int,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoMajor: String,
    private val setMinorIBeacon: MutableState<String>,
    private val isErrorMinor: MutableState<Boolean>,
    private val maxCharMinor: Int,
    private val detailInfoMinor: String,
    private val maxCharUuid: Int,
    private val setUuidIBeacon: MutableState<String>,
    private val isErrorUuid: MutableState<Boolean>,
    private val detailInfoUuid: String,
    private val detailInfoAboutMode: String,
    private val viewModel: TgMainPageViewModel,
) : ((LazyListScope) -> Unit) {
    /**
     * Each item call appends one entry, so the order of these calls fixes the top-to-bottom order:
     * header, detail, button.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Inputs for Major, Minor and UUID, with their length limits, error flags and help texts.
        lazyColumn.item {
            TgIBeaconSettingHeaderItem(
                futuraSansFamily = futuraSansFamily,
                setMajorIBeacon = setMajorIBeacon,
                isErrorMajor = isErrorMajor,
                focusManager = focusManager,
                maxCharMajor = maxCharMajor,
                scope = scope,
                scaffoldState = scaffoldState,
                detailInfoMajor = detailInfoMajor,
                setMinorIBeacon = setMinorIBeacon,
                isErrorMinor = isErrorMinor,
                maxCharMinor = maxCharMinor,
                detailInfoMinor = detailInfoMinor,
                maxCharUuid = maxCharUuid,
                setUuidIBeacon = setUuidIBeacon,
                isErrorUuid = isErrorUuid,
                detailInfoUuid = detailInfoUuid,
            )
        }

        // Explanation of the iBeacon mode, built from detailInfoAboutMode.
        lazyColumn.item {
            TgIBeaconSettingDetailItem(
                futuraSansFamily = futuraSansFamily,
                detailInfoAboutMode = detailInfoAboutMode
            )
        }

        // Confirm button, centred and padded 24 dp at the sides and bottom.
        lazyColumn.item {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp)
            ) {
                // Focus is cleared first, then all three flags are recomputed on every press, so a
                // field corrected since the last press loses its error. The isNotEmpty test sits
                // before toInt so an empty field is flagged instead of parsed. Example: Minor "0"
                // is digits and non-empty but outside 1..65535, so it is flagged; Major "0"
                // passes. For the UUID only the length is tested.
                Button(
                    onClick =
                    {
                        focusManager.clearFocus()
                        // Minor must be a number in 1..65535
                        isErrorMinor.value =
                            if (
                                TextUtils.isDigitsOnly(setMinorIBeacon.value) &&
                                setMinorIBeacon.value.isNotEmpty() &&
                                (setMinorIBeacon.value.toInt() in 1..65535)
                            )
                                false
                            else
                                true

                        // Major must be a number in 0..65535
                        isErrorMajor.value =
                            if (
                                TextUtils.isDigitsOnly(setMajorIBeacon.value) &&
                                setMajorIBeacon.value.isNotEmpty() &&
                                (setMajorIBeacon.value.toInt() in 0..65535)
                            )
                                false
                            else
                                true

                        // UUID is expected as 32 characters
                        isErrorUuid.value =
                            if (
                                setUuidIBeacon.value.length == 32
                            )
                                false
                            else
                                true

                        if (!isErrorMinor.value && !isErrorMajor.value && !isErrorUuid.value) {
                            // Arguments go in the order Minor, Major, UUID, as the raw field
                            // strings rather than parsed numbers.
                            viewModel.setIBeaconMode(
                                setMinorIBeacon.value,
                                setMajorIBeacon.value,
                                setUuidIBeacon.value
                            )
                        }
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .clip(RoundedCornerShape(20.dp)),
                ) {
                    // The label uses the shared font family with the theme's body1 style.
                    Text(
                        text = SET_PARAMETER, fontFamily = futuraSansFamily,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    }

}
