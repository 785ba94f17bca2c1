/*
 * Renders a divider and a white row for composing a comment on an issue, with an attach button, a
 * multi-line text field and a send button. The typed text lives in state remembered by this
 * composable. Pressing any keyboard action and tapping the send button run the same steps. Each
 * clears focus and, if the text has more than one character, passes it with issueId, context and
 * attachments to viewModel.sendComments. It then empties the field and calls removeItem for each
 * entry of viewModel.myList. The attach button only forwards to onClickFileBtn.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ru.peltera.config.R
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components.AddSupportRequestButton
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel

/**
 * attachments goes unchanged to sendComments, but clearing after a send works on viewModel.myList
 * instead.
 */
@Composable
fun MessageInput(
    viewModel: TechnicalSupportViewModel,
    issueId: String,
    onClickFileBtn: () -> Unit,
    attachments: List<TechnicalSupportViewModel.MetaData>,
    context: Context,
) {

    // Because this uses remember and not rememberSaveable, the text survives recomposition but not
    // a configuration change.
    val state = remember { mutableStateOf("") }
    // Focus is dropped to hide the keyboard before each send attempt, even when nothing ends up
    // being sent.
    val manager: FocusManager = LocalFocusManager.current

    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.secondary,
        thickness = 1.dp
    )

    // Only the text field has weight 1f, so it fills whatever width the two buttons leave.
    Row(
        modifier = Modifier
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically

    ) {

        // кнопка добавления файлов
        AddSupportRequestButton({ onClickFileBtn() }, R.drawable.ic_paper_clip)

        // поле ввода
        TextField(
            value = state.value,
            onValueChange = {
                state.value = it
            },
            modifier = Modifier.weight(1f),
            label = { Text(text = "Сообщение") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),

            keyboardActions = KeyboardActions(onAny = {
                manager.clearFocus()

                if (state.value.length > 1) {

                    // This runs only for two or more characters: "a" (length 1) stays in the field
                    // unsent, while "ok" (length 2) is sent.
                    viewModel.sendComments(
                        comment = state.value,
                        id = issueId,
                        context = context,
                        attachments = attachments
                    )
                    // The field is emptied right after the call is made, whatever sendComments
                    // does later with the request.
                    state.value = ""


                    // Each item is removed by its uri through the view model, which holds the
                    // list.
                    for (i in viewModel.myList.value)
                        viewModel.removeItem(i.uri)
                }
            }),
            singleLine = false,
            maxLines = 3,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                disabledLabelColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )


        // кнопка отправки сообщения
        AddSupportRequestButton(
            {
                // These are the same steps as the keyboard action above, so a change to the send
                // logic must be made in both places.
                manager.clearFocus()

                if (state.value.length > 1) {

                    viewModel.sendComments(
                        comment = state.value,
                        id = issueId,
                        context = context,
                        attachments = attachments
                    )
                    state.value = ""

                    for (i in viewModel.myList.value)
                        viewModel.removeItem(i.uri)
                }
            }, R.drawable.ic_send
        )

    }
}
