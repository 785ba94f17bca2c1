/*
 * Draws three modal Compose dialogs for a screen backed by TgMainPageViewModel: a one-line message
 * shown after a response, a form for setting a new numeric password on the sensor, and a form for
 * entering an existing one. Each public wrapper opens a non-dismissable Dialog and, while a
 * caller-owned MutableState<Boolean> flag is true, an inner Dialog holding the card drawn by the
 * matching lower-case composable. The password forms write false to that flag once input passes
 * validation and then hand the number to the view model. The message card instead schedules
 * startAutoUpdateAllData one second after it is composed. Both password forms apply one rule: at
 * least five characters that parse to an Int from 1 to 999999.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Shows the post-response message. The caller owns isOpenDialogCustom, and title is a string
 * resource id passed straight to the card.
 */
@Composable
fun DialogAfterResponse(viewModel: TgMainPageViewModel, isOpenDialogCustom: MutableState<Boolean>, title: Int) {
    // Back press and taps outside are both turned off in DialogProperties, so neither gesture
    // dismisses this dialog or runs onDismissRequest.
    Dialog(
        onDismissRequest = {
            isOpenDialogCustom.value = false
        },
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The message card appears only while the caller's flag is true. Reading value here makes
        // this content recompose when the flag changes.
        if (isOpenDialogCustom.value) {
            Dialog(
                onDismissRequest = {
                    isOpenDialogCustom.value = false
                },
                DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                // The argument order differs from the wrapper: the resource id comes first, then
                // the view model.
                dialogAfterResponse(title, viewModel)
            }
        }
    }
}

/**
 * Wraps the create-password form the same way as DialogAfterResponse. Here the form itself can
 * close the dialog, because it receives the same MutableState.
 */
@Composable
fun DialogNeededCreatePassword(viewModel: TgMainPageViewModel, openDialogCustom: MutableState<Boolean>) {
    Dialog(
        onDismissRequest = {
            openDialogCustom.value = false
        },
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The inner form is composed only while the flag is true, so a false value removes the
        // fields and their typed text.
        if (openDialogCustom.value) {
            Dialog(
                onDismissRequest = {
                    openDialogCustom.value = false
                },
                DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                // The form writes false to openDialogCustom only after a valid, matching password
                // is entered and Save is pressed.
                dialogNeededCreatePassword(openDialogCustom, viewModel)
            }
        }
    }
}

/**
 * Wraps the enter-password form. Unlike the create form, a valid entry only stores the number in
 * the view model; no send call is made from this file.
 */
@Composable
fun DialogNeededEnterPassword(viewModel: TgMainPageViewModel, openDialogCustom: MutableState<Boolean>) {
    Dialog(
        onDismissRequest = {
            openDialogCustom.value = false
        },
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        if (openDialogCustom.value) {
            Dialog(
                onDismissRequest = {
                    openDialogCustom.value = false
                },
                DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                // Same flag hand-off as the create form: the form clears openDialogCustom itself
                // on valid input.
                dialogNeededEnterPassword(openDialogCustom, viewModel)
            }
        }
    }
}

/**
 * Draws the message card and, as a side effect of being composed, schedules the view model's auto
 * update.
 */
@Composable
fun dialogAfterResponse(tittle: Int, viewModel: TgMainPageViewModel) {
    // Maps three Futura PT font resources to the Light, Medium and Normal weights. The title below
    // asks for Normal, so the book face is drawn.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // The scope is tied to this composable's place in the composition, so its coroutines are
    // cancelled when the card leaves it.
    val scope = rememberCoroutineScope()

    // The launch sits in the composable body, so it is started during composition rather than from
    // a user action.
    scope.launch {
        delay(timeMillis = 1000)
        // If the card is removed before the one-second delay ends, the coroutine is cancelled and
        // this call is not reached.
        viewModel.startAutoUpdateAllData()
    }

    Card(
        modifier = Modifier
            .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = MaterialTheme.colors.background,
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(all = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // tittle is a resource id. The text is centred across the full width, and anything
                // past two lines is cut with an ellipsis.
                Text(
                    text = stringResource(id = tittle),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * Create-password form: two masked numeric fields, each with its own show/hide toggle and error
 * flag, and a Save button. Save validates the first field, checks that the second matches it, then
 * closes the dialog and passes the number to the view model.
 */
@Suppress("NAME_SHADOWING")
@Composable
fun dialogNeededCreatePassword(openDialogCustom: MutableState<Boolean>, viewModel: TgMainPageViewModel) {
    // Same weight mapping as in dialogAfterResponse. The heading uses Medium and the Save label
    // uses Normal.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    // clearFocus is called from the close button, from the Done key of each field and from Save,
    // so the focused text field is released before any state changes.
    val focusManager = LocalFocusManager.current
    // The typed text and both error flags use remember, so they reset when the composable is
    // recreated, for example after a configuration change.
    var textPassword by remember { mutableStateOf("") }
    var textPasswordConfirm by remember { mutableStateOf("") }
    // The two visibility toggles use rememberSaveable and so survive recreation, while the text
    // they reveal does not.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    var isErrorPassword by remember { mutableStateOf(false) }
    var passwordVisibleConfirm by rememberSaveable { mutableStateOf(false) }
    var isErrorPasswordConfirm by remember { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = MaterialTheme.colors.background,
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top row, aligned to the end, holding only the close button.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Drops focus and closes the dialog: the view model returns to the main content.
                IconButton(
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.stateMainView()
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "close",
                        tint = MaterialTheme.colors.secondary
                    )
                }
            }

            Column(
                modifier = Modifier
                    .padding(all = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Heading above the fields, capped at two lines with 18 sp Medium text.
                Text(
                    text = stringResource(id = R.string.install_password_on_sensor),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(
                        fontSize = 18.sp
                    )
                )


                // Candidate password. Its error outline is set or cleared only by the Save button,
                // never while typing.
                OutlinedTextField(
                    value = textPassword,
                    onValueChange = {
                        textPassword = it
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    label = {
                        Text(text = stringResource(id = R.string.enter_password))
                    },
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The icon reflects the current state: an open eye while the text is
                            // shown plainly, a crossed eye while PasswordVisualTransformation
                            // masks it.
                            Icon(
                                imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    isError = isErrorPassword,
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = MaterialTheme.colors.secondary,
                        placeholderColor = MaterialTheme.colors.secondaryVariant,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                    )
                )

                // Confirmation field. It is compared to the first field as raw strings, so
                // "012345" and "12345" do not match even though both parse to 12345.
                OutlinedTextField(
                    value = textPasswordConfirm,
                    onValueChange = {
                        textPasswordConfirm = it
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    label = {
                        Text(text = stringResource(id = R.string.enter_password_confirm))
                    },
                    trailingIcon = {
                        IconButton(onClick = { passwordVisibleConfirm = !passwordVisibleConfirm }) {
                            // Toggles independently of the first field's icon, so one field can be
                            // shown while the other stays masked.
                            Icon(
                                imageVector = if (passwordVisibleConfirm) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    isError = isErrorPasswordConfirm,
                    visualTransformation = if (passwordVisibleConfirm) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrectEnabled = true,
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = MaterialTheme.colors.secondary,
                        placeholderColor = MaterialTheme.colors.secondaryVariant,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                    )
                )
            }
            // Bottom row with a full-width Save button, inset 24 dp at the sides and the bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The first field must be at least five characters and parse to an Int from 1 to
                // 999999. toIntOrNull guards the later toInt: non-numeric text, or a number too
                // large for Int, becomes 0 and fails the < 1 test, so toInt runs only on parsable
                // text. Examples: "1234" fails on length, "12a45" and "-1234" fail the lower
                // bound, "1234567" fails the upper bound, and "00042" passes as 42.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        if (textPassword.isEmpty() || textPassword.length < 5 || (textPassword.toIntOrNull() ?: 0) < 1 || textPassword.toInt() > 999999) {
                            // When the first field fails, the confirmation is not compared at all
                            // and the dialog stays open.
                            isErrorPassword = true
                        } else {
                            isErrorPassword = false
                            // Only a valid first field is compared with the confirmation. A
                            // mismatch flags the confirmation field and keeps the dialog open.
                            if (textPassword != textPasswordConfirm) {
                                isErrorPasswordConfirm = true
                            } else {
                                isErrorPasswordConfirm = false
                                // On a match the caller's flag is set false, which removes the
                                // form at the next recomposition. The view model then receives
                                // three calls in this order: clearKeys, setPasswordForSensor with
                                // the parsed number, and sendPassword with saveSynopsis set to
                                // true.
                                openDialogCustom.value = false
                                viewModel.clearKeys()
                                // toInt cannot throw here, because the validation above already
                                // parsed the same text.
                                viewModel.setPasswordForSensor(textPassword.toInt())
                                viewModel.sendPassword(saveSynopsis = true)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .clip(shape = RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.primary
                    )
                ) {
                    // The label uses the Normal (book) weight, drawn in the theme background
                    // colour on the primary-coloured button.
                    Text(
                        text = stringResource(id = R.string.save),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        fontSize = 14.sp,
                        color = MaterialTheme.colors.background
                    )
                }
            }
        }
    }
}


/**
 * Enter-password form: one masked numeric field whose Done key and Save button run the same check.
 * A valid value is stored with setPasswordForSensor and the dialog flag is cleared, with no
 * clearKeys or sendPassword call from here.
 */
@Composable
fun dialogNeededEnterPassword(openDialogCustom: MutableState<Boolean>, viewModel: TgMainPageViewModel) {
    // Same font mapping as the other cards. The heading uses Medium and the Save label uses
    // Normal.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    // Released on close, on the Done key and on Save, before the input is checked.
    val focusManager = LocalFocusManager.current
    // The typed text and error flag reset if the composable is recreated. Only the visibility
    // toggle below is saveable.
    var textPassword by remember { mutableStateOf("") }
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    var isErrorPassword by remember { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = MaterialTheme.colors.background,
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Same as the create dialog: focus is cleared and the dialog closes.
                IconButton(
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.stateMainView()
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "Отменить",
                        tint = MaterialTheme.colors.secondary
                    )
                }
            }

            Column(
                modifier = Modifier
                    .padding(all = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.needed_enter_password),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(
                        fontSize = 18.sp
                    )
                )


                // Unlike the create form, this field submits on the keyboard's Done action as well
                // as through Save.
                OutlinedTextField(
                    value = textPassword,
                    onValueChange = {
                        textPassword = it
                    },
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    label = {
                        Text(text = stringResource(id = R.string.enter_password))
                    },
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The open eye means the digits are shown plainly; the crossed eye
                            // means they are masked.
                            Icon(
                                imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = null
                            )
                        }
                    },
                    isError = isErrorPassword,
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        if (textPassword.isEmpty() || textPassword.length < 5 || (textPassword.toIntOrNull() ?: 0) < 1 || textPassword.toInt() > 999999) {
                            // The rule is the same as Save: five or more characters forming an Int
                            // from 1 to 999999. Invalid input only flags the field and leaves the
                            // dialog open.
                            isErrorPassword = true
                        } else {
                            // A valid Done press closes the dialog and stores the number, just as
                            // Save does below.
                            openDialogCustom.value = false
                            viewModel.setPasswordForSensor(textPassword.toInt())
                        }
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = MaterialTheme.colors.secondary,
                        placeholderColor = MaterialTheme.colors.secondaryVariant,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                    )
                )
            }
            // Bottom row holding the Save button, inset 24 dp at the sides and the bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // This when holds the same check as the Done action. Both paths can submit, so a
                // change to the rule has to be made in both places.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        when {
                            // Examples: "123456" passes, and "999999" is the largest accepted
                            // value. "1000000" fails the upper bound, "0000" fails on length, and
                            // "00000" parses to 0 and fails the lower bound.
                            textPassword.isEmpty() || textPassword.length < 5 || (textPassword.toIntOrNull() ?: 0) < 1 || textPassword.toInt() > 999999 -> {
                                isErrorPassword = true
                            }
                            else -> {
                                // Clearing the flag removes the error outline left by an earlier
                                // failed attempt in the same session.
                                isErrorPassword = false
                                openDialogCustom.value = false
                                // The parsed Int is what the view model receives, so leading zeros
                                // are dropped: "00123" is stored as 123.
                                viewModel.setPasswordForSensor(textPassword.toInt())
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .clip(shape = RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.primary
                    )
                ) {
                    // Same label style as the create form: Normal weight at 14 sp, in the
                    // background colour on the primary-coloured button.
                    Text(
                        text = stringResource(id = R.string.save),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        fontSize = 14.sp,
                        color = MaterialTheme.colors.background
                    )
                }
            }
        }
    }
}
