/*
 * Shows a message in the scaffold's snackbar after dismissing whatever snackbar is currently
 * visible.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.material.ScaffoldState

internal suspend fun showDetailInfoMajorSnackbar(scaffoldState: ScaffoldState, detailInfoMajor: String) {
    // Without this, the new message would wait behind the current one.
    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
    scaffoldState.snackbarHostState.showSnackbar(message = detailInfoMajor)
}
