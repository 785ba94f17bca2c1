/*
 * Finds the pair whose key equals currentLevel and passes it as the current selection to Spinner,
 * along with the full list and a callback that forwards each pick to onSelected.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.drop_down_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.Spinner

@Composable
fun SpinnerDropDownMenu(
    currentLevel: Int,
    items: List<Pair<Int, String>>,
    onSelected: (Pair<Int, String>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Throws NoSuchElementException when no key matches currentLevel; if several keys match, the
    // first one wins.
    val selected = items.first { it.first == currentLevel }

    Spinner(
        items,
        selected,
        { onSelected(it) },
        modifier,
    )
}
