/*
 * Builds the body of a dialog for entering a new sensor password twice: a close button at the top
 * right, a title, two masked numeric text fields and a submit button at the bottom. The class
 * holds no state of its own. It reads and writes MutableState objects handed in by the caller, and
 * because it is a composable function type, an instance can be passed wherever a composable lambda
 * is expected. Keystrokes go through one handler per field into textPassword or
 * textPasswordConfirm. The submit button passes both strings, both error flags, the dialog's open
 * flag and the view model to CreatePasswordClickAction. The caller must create these states before
 * building the class and keep the same instances alive.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Content of the dialog that asks the user to set a new sensor password and confirm it.
 */
internal class BsReaderDialogPasswordContent(
    private val focusManager: FocusManager,
    private val viewModel: BsBleReaderSettingsViewModel,
    private val futuraSansFamily: FontFamily,
    private val textPassword: MutableState<String>,
    private val isErrorPassword: MutableState<Boolean>,
    private val passwordVisible: MutableState<Boolean>,
    private val textPasswordConfirm: MutableState<String>,
    private val isErrorPasswordConfirm: MutableState<Boolean>,
    private val passwordVisibleConfirm: MutableState<Boolean>,
    private val openDialogCustom: MutableState<Boolean>
) : @Composable () -> Unit {

    /**
     * Each MutableState is read through .value during composition, so Compose subscribes this
     * function to it. Changing a text, an error flag or a visibility flag therefore recomposes the
     * dialog with the new value.
     */
    @Composable
    override fun invoke() {
        // Stacks three sections from the top down: the close row, the title and fields, and the
        // submit row. Each section sizes its own width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arrangement.End together with fillMaxWidth pushes the single close button to the
            // right edge of the dialog.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Focus is cleared first, so the open keyboard and the focused field are released,
                // then the screen goes back to its main content. This handler never writes
                // openDialogCustom.
                IconButton(
                    onClick = ClearFocusAndFilterTags(focusManager, viewModel),
                    content = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = MaterialTheme.colors.secondary,
                            modifier = Modifier
                                .graphicsLayer {
                                    // With clip off, the layer does not cut its drawing to its
                                    // bounds. The circular clip comes later in the modifier chain,
                                    // after the padding, so it applies only to the padded icon
                                    // area inside the layer.
                                    clip = false
                                    // shadowElevation is taken in pixels, so 128 dp is converted
                                    // with the layer scope's density. At a density of 2.0 that
                                    // gives 256 px of elevation.
                                    shadowElevation = 128.dp.toPx()
                                }
                                .padding(end = 5.dp, top = 5.dp, start = 5.dp, bottom = 0.dp)
                                .clip(CircleShape)
                        )
                    }
                )
            }

            // The 16 dp padding here adds to the 8 dp padding on each text field. The field edges
            // therefore sit 24 dp in from this column's edges, which matches the 24 dp horizontal
            // padding of the submit row below.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // The title uses the same string resource as the submit button's label.
                // fillMaxWidth is needed for TextAlign.Center to have room to center in. Text
                // longer than two lines is cut at the second line.
                Text(
                    text = stringResource(id = R.string.install_password_on_sensor),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    fontFamily = futuraSansFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(fontSize = 18.sp)
                )

                // The remember call has no keys, so the PasswordTextChangeHandler created on first
                // composition is kept for the whole composition. It stays bound to the first
                // textPassword object. The caller must keep passing that same MutableState, or
                // edits go to the old one. Input stays masked until passwordVisible is true, and
                // the red outline follows isErrorPassword.
                OutlinedTextField(
                    value = textPassword.value,
                    onValueChange = remember {
                        // The handler receives the MutableState object itself, not
                        // textPassword.value. A plain String would be a snapshot taken at first
                        // composition, while the state object is the one the field reads its value
                        // from on every recomposition.
                        PasswordTextChangeHandler(
                            textPassword = textPassword
                        )
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    label = {
                        Text("Пароль")
                    },
                    trailingIcon = {
                        PasswordVisibilityButton(
                            passwordVisibleConfirm = passwordVisible
                        )
                    },
                    isError = isErrorPassword.value,
                    visualTransformation = if (passwordVisible.value)
                        VisualTransformation.None
                    else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword
                    ),
                    keyboardActions = KeyboardActions(onDone = FocusMoveAction(focusManager)),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = MaterialTheme.colors.secondary,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        placeholderColor = MaterialTheme.colors.secondaryVariant,
                    )
                )



                // The confirm field has its own text, error flag and visibility flag, so masking
                // and the error outline work independently of the first field. Its keyboard
                // options differ from the first field's: it copies the defaults and sets an
                // explicit ImeAction.Done, sentence capitalization and autocorrect, still with a
                // number-password keyboard.
                OutlinedTextField(
                    value = textPasswordConfirm.value,
                    onValueChange = remember {
                        // This remember sits at a different call site from the first one, so
                        // Compose stores a second handler instance. It is bound only to
                        // textPasswordConfirm, which means input here cannot reach textPassword.
                        PasswordTextChangeHandler(
                            textPassword = textPasswordConfirm
                        )
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    label = {
                        Text("Подтвердите пароль")
                    },
                    trailingIcon = {
                        PasswordVisibilityButton(
                            passwordVisibleConfirm = passwordVisibleConfirm
                        )
                    },
                    isError = isErrorPasswordConfirm.value,
                    visualTransformation = if (passwordVisibleConfirm.value)
                        VisualTransformation.None
                    else
                        PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrectEnabled = true,
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = FocusMoveAction(focusManager)),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = MaterialTheme.colors.secondary,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        placeholderColor = MaterialTheme.colors.secondaryVariant,
                    )
                )
            }

            // The 24 dp horizontal padding matches the fields' total inset above. Inside it the
            // button fills the width at 46 dp high. Its 20 dp corner radius is less than half the
            // height (23 dp), so the ends are rounded but not fully semicircular.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // CreatePasswordClickAction is built again on every recomposition, because it is not
                // wrapped in remember. It receives both entered texts, both error flags and the
                // dialog's open flag. Whatever it writes to those states is what the fields and
                // the dialog show next.
                Button(
                    onClick = CreatePasswordClickAction(
                        focusManager = focusManager,
                        viewModel = viewModel,
                        textPassword = textPassword,
                        textPasswordConfirm = textPasswordConfirm,
                        openDialogCustom = openDialogCustom,
                        isErrorPassword = isErrorPassword,
                        isErrorPasswordConfirm = isErrorPasswordConfirm
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp,
                                bottomEnd = 20.dp,
                                bottomStart = 20.dp
                            )
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.primary
                    ),
                    content = {
                        Text(
                            text = stringResource(id = R.string.install_password_on_sensor),
                            fontWeight = FontWeight.Bold,
                            fontFamily = futuraSansFamily,
                            style = TextStyle(fontSize = 16.sp),
                            color = MaterialTheme.colors.secondary,
                            softWrap = true,
                            maxLines = 2
                        )
                    }
                )
            }
        }
    }
}
