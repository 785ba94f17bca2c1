/*
 * Renders a read-only outlined field that shows the label of the chosen key/label pair and opens a
 * dropdown of all pairs when tapped. Two pieces of remembered state, the current pair and the
 * menu's open flag, live inside the composable. A transparent overlay toggles the open flag, and a
 * menu item click reports the pair to the caller, stores it as the shown value and closes the
 * menu. A preview wires the component to local state and prints the last reported pair.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

/**
 * Generic over the key type, so callers can use any index type; only the pair's second element is
 * displayed, while the whole pair is returned through onSelectionChanged.
 */
@Composable
fun <Index> Spinner(
    list: List<Pair<Index, String>>,
    preselected: Pair<Index, String>,
    onSelectionChanged: (Pair<Index, String>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Seeded from preselected only on first composition: remember has no key, so passing a
    // different preselected later does not change what the field shows.
    var selected by remember { mutableStateOf(preselected) }
    // Starts closed; only the overlay tap, a dismiss request or an item click change it.
    var expanded by remember { mutableStateOf(false) }
    // Field text uses the Light weight and menu items the Normal weight of this family.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, weight = FontWeight.Light),
        Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
        Font(R.font.futura_pt_book, weight = FontWeight.Normal)
    )

    // The Box stacks the Column and then the overlay Spacer, so the overlay is drawn on top and
    // receives taps. matchParentSize sizes it to the Box, and because padding comes before
    // clickable, the tappable region is inset 10dp on every side.
    Box(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Read-only with a no-op onValueChange, so the text changes only when selected is
            // reassigned by a menu click.
            OutlinedTextField(
                value = selected.second,
                onValueChange = { },
                modifier = Modifier.wrapContentWidth(),
                readOnly = true,
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = fontFamily
                ),
                trailingIcon = {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedTextColor = MaterialTheme.colors.secondary,
                    focusedTextColor = MaterialTheme.colors.secondary,
                    unfocusedPlaceholderColor = MaterialTheme.colors.secondaryVariant,
                    cursorColor = MaterialTheme.colors.secondaryVariant,
                    focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                    unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
                )
            )

            // Dismissal (tap outside or back) closes the menu and leaves selected unchanged.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.wrapContentWidth()
            ) {
                // One item per pair, in list order; an empty list yields an empty menu. On click
                // the caller is notified first, then the local value is updated and the menu
                // closes.
                list.forEach { selectedOption ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = selectedOption.second,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Start),
                                fontSize = TextUnit.Unspecified,
                                style = TextStyle(
                                    fontSize = TextUnit.Unspecified,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = fontFamily
                                )
                            )
                        },
                        onClick = {
                            onSelectionChanged(selectedOption)
                            selected = selectedOption
                            expanded = false
                        },
                        modifier = Modifier.wrapContentWidth()
                    )
                }
            }
        }
        // Transparent overlay over the field that toggles the menu on tap
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent)
                .padding(10.dp)
                .clickable(
                    onClick = { expanded = !expanded }
                )
        )
    }
}

/**
 * Preview that shows the spinner above a line of text echoing the most recently reported pair.
 */
@Preview("spinner")
@Composable
private fun SpinnerPreview() {
    val items = listOf(
        Pair("Key1", "Entry1"),
        Pair("Key2", "Entry2"),
        Pair("Key3", "Entry3")
    )
    // Starts at a pair not in items, so the text reads "key = Key0, value = Entry0" while the
    // field shows Entry2; choosing Entry3 changes it to "key = Key3, value = Entry3".
    var selected by remember { mutableStateOf(Pair("Key0", "Entry0")) }
    Column {
        // items[1] is the preselected pair, so the field initially displays Entry2.
        Spinner(items, items[1], { selectedOption ->
            selected = selectedOption
        })
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "key = ${selected.first}, value = ${selected.second}"
        )
    }
}
