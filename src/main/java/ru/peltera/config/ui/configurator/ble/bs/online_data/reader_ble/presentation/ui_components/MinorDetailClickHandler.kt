/*
 * Click callback that shows a fixed minor-detail message in the scaffold's snackbar; the clicked
 * string it receives is ignored.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MinorDetailClickHandler(private val scope: CoroutineScope, private val scaffoldState: ScaffoldState, private val detailInfoMinor: String)  : (String) -> Unit {
    override fun invoke(it: String) {
        scope.launch {
            // Dismissing the current snackbar first makes the new message appear at once rather
            // than queue behind it.
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            scaffoldState.snackbarHostState.showSnackbar(detailInfoMinor)
        }
    }
}
