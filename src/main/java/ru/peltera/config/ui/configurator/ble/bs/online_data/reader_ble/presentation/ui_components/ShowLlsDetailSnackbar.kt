/*
 * Acts as a no-argument callback that launches a coroutine in the given scope to show the fixed
 * detail text in the scaffold's snackbar host.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowLlsDetailSnackbar(private val scope: CoroutineScope,
                            private val scaffoldState: ScaffoldState,
                            private val detailInfo: String) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Dismissing any visible snackbar first lets this one appear at once, instead of
            // queueing behind the current one.
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            scaffoldState.snackbarHostState.showSnackbar(detailInfo)
        }
    }
}
