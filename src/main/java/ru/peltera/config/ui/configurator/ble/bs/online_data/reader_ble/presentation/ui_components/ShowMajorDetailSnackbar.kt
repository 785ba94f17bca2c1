/*
 * Suspending helper that replaces any visible snackbar with the major-detail text; it returns once
 * the new snackbar is dismissed or times out.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.ScaffoldState

suspend fun showMajorDetailSnackbar(scaffoldState: ScaffoldState,
                                    detailInfoMajor: String) {
    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
    scaffoldState.snackbarHostState.showSnackbar(detailInfoMajor)
}
