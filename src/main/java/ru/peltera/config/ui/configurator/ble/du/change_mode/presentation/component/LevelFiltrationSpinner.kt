/*
 * Shows a filtration level picker with four fixed levels and passes the chosen pair on to
 * onSelected.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R

@Composable
internal fun LevelFiltrationSpinner(
    currentLevel: Int,
    onSelected: (Pair<Int, String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The keys work out to 0, 31, 55 and 99, and each label comes from a string resource.
    val values = listOf(
        0 to stringResource(R.string.level_filtration_low),
        32 - 1 to stringResource(R.string.level_filtration_medium),
        56 - 1 to stringResource(R.string.level_filtration_high),
        100 - 1 to stringResource(R.string.level_filtration_high_extra),
    )
    Spinner(
        values,
        values.first { it.first == currentLevel },
        { onSelected(it) },
        modifier,
    )
}
