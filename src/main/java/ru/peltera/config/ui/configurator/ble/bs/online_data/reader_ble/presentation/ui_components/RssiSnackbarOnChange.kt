/*
 * Builds an Int-change callback that shows a fixed RSSI detail message in the scaffold's snackbar
 * on the given coroutine scope.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RssiSnackbarOnChange(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoRssi: String,
) : (Int) -> Unit {

    /**
     * The Int argument is unused, so every change shows the same text.
     */
    override fun invoke(it: Int) {
        scope.launch {
            // Dismissing first lets the new snackbar replace a visible one instead of queueing
            // behind it.
            scaffoldState.snackbarHostState
                .currentSnackbarData?.dismiss()
            scaffoldState.snackbarHostState
                .showSnackbar(detailInfoRssi)
        }
    }

}
