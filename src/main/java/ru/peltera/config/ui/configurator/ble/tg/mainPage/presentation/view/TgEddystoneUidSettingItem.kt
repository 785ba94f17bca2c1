/*
 * Draws two single-line text inputs, one for a namespace ID and one for an instance ID, each in
 * its own fixed-height row with a right-aligned character counter under it. The class holds no
 * state of its own. The caller passes MutableState holders for both values and both error flags.
 * This code only reads the error flags, while edits go through a NamespaceIdChangeAction handler
 * bound to each field's value holder and limit. Both fields share the font, the coroutine scope,
 * the scaffold state used by their labels and the FocusManager that ClearFocusOnDoneAction
 * receives when Done is pressed.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * Constructor arguments come in two parallel sets: maxCharNamespace, namespaceIdState,
 * isErrorNamespace and detailInfoNamespaceId drive the first field, and the Instance counterparts
 * drive the second. The font, focusManager, scope and scaffoldState serve both fields. Passing a
 * member into the wrong set would pair a value with another field's limit, error flag or label
 * detail.
 */
internal class TgEddystoneUidSettingItem(
    private val futuraSansFamily: FontFamily,
    private val maxCharNamespace: Int,
    private val namespaceIdState: MutableState<String>,
    private val isErrorNamespace: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoNamespaceId: String,
    private val maxCharInstance: Int,
    private val instanceIdState: MutableState<String>,
    private val isErrorInstance: MutableState<Boolean>,
    private val detailInfoInstanceId: String
) {
    /**
     * invoke lets callers treat an instance like a composable function inside a lazy list item. It
     * emits the two rows one after another. Reading namespaceIdState, instanceIdState and both
     * error flags here subscribes this composition to them, so a change to any of them recomposes
     * the item.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The fixed 96.dp height leaves room for the outlined field plus the counter line beneath
        // it. focusable() makes this first row a focus target of its own, which the second row is
        // not.
        Row(
            Modifier
                .fillMaxWidth()
                .height(96.dp)
                .padding(horizontal = 24.dp)
                .focusable(),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically
        ) {
            // The column stacks the input above its counter, and both fill the width, so the
            // counter's TextAlign.End puts it at the right edge under the field. The label lambda
            // builds a new NamespaceIdLabel from the shared scope, scaffoldState and
            // detailInfoNamespaceId each time the label slot composes, then invokes it. Done on
            // the keyboard hands focusManager to ClearFocusOnDoneAction.
            Column(
                Modifier,
                Arrangement.Top,
                Alignment.Start
            ) {
                // remember has no keys, so the NamespaceIdChangeAction handler built on first
                // composition at this call site keeps the maxCharNamespace and namespaceIdState it
                // captured. A later instance of this class with other values at the same position
                // still gets that first handler.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = namespaceIdState.value,
                    onValueChange = remember { NamespaceIdChangeAction(maxCharNamespace, namespaceIdState) },
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = futuraSansFamily,
                        fontWeight = FontWeight.Light
                    ),
                    label = { NamespaceIdLabel(futuraSansFamily, scope, scaffoldState, detailInfoNamespaceId)() },
                    isError = isErrorNamespace.value,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = true,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = ClearFocusOnDoneAction(focusManager)
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = MaterialTheme.colors.secondary,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        errorLabelColor = MaterialTheme.colors.primary,
                        placeholderColor = MaterialTheme.colors.secondaryVariant
                    )
                )
                // The counter shows the current length in UTF-16 chars against the limit. For
                // example, a 12-character namespace with maxCharNamespace 20 shows "12 / 20". It
                // reads namespaceIdState directly, so it changes only when that state changes.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "${namespaceIdState.value.length} / $maxCharNamespace",
                    textAlign = TextAlign.End,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = futuraSansFamily,
                        fontWeight = FontWeight.Light
                    ),
                    color = MaterialTheme.colors.secondary
                )
            }
        }
        // This row mirrors the first one for the instance ID, with the same 96.dp height and
        // padding but without focusable().
        Row(
            Modifier
                .fillMaxWidth()
                .height(96.dp)
                .padding(horizontal = 24.dp),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically
        ) {
            // The change handler reuses the NamespaceIdChangeAction class, but it gets
            // maxCharInstance and instanceIdState. Both fields therefore follow the same edit
            // rule, each with its own limit and holder. The label here is an InstanceIdLabel built
            // with detailInfoInstanceId, and its error state comes from isErrorInstance rather
            // than the namespace flag.
            Column(
                Modifier,
                Arrangement.Top,
                Alignment.Start
            ) {
                // The same keyless remember rule applies here: the instance handler keeps
                // the maxCharInstance and instanceIdState from first composition at this position.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = instanceIdState.value,
                    onValueChange = remember { NamespaceIdChangeAction(maxCharInstance, instanceIdState) },
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = futuraSansFamily,
                        fontWeight = FontWeight.Light
                    ),
                    label = { InstanceIdLabel(futuraSansFamily, scope, scaffoldState, detailInfoInstanceId)() },
                    isError = isErrorInstance.value,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = true,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = ClearFocusOnDoneAction(focusManager)
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = MaterialTheme.colors.secondary,
                        cursorColor = MaterialTheme.colors.secondaryVariant,
                        focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        unfocusedBorderColor = MaterialTheme.colors.secondaryVariant,
                        errorLabelColor = MaterialTheme.colors.primary,
                        placeholderColor = MaterialTheme.colors.secondaryVariant
                    )
                )
                // Instance counter, built the same way as the namespace one. For example, 6
                // characters with maxCharInstance 12 shows "6 / 12".
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "${instanceIdState.value.length} / $maxCharInstance",
                    textAlign = TextAlign.End,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = futuraSansFamily,
                        fontWeight = FontWeight.Light
                    ),
                    color = MaterialTheme.colors.secondary
                )
            }
        }
    }
}
