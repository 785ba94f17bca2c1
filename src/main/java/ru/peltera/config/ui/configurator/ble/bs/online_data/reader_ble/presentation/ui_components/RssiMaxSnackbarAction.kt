/*
 * Builds an (Int) -> Unit callback that shows a fixed snackbar message; the Int argument is
 * unused, and every call launches a separate coroutine in the supplied scope.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.ScaffoldState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RssiMaxSnackbarAction(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoRssiMax: String
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        scope.launch {
            // Dismissing the current snackbar first keeps repeated calls from stacking messages
            // behind each other.
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            scaffoldState.snackbarHostState.showSnackbar(
                message = detailInfoRssiMax
            )
        }
    }
}
