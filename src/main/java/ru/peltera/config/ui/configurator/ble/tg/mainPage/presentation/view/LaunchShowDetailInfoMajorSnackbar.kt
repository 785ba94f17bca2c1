/*
 * Button click callback that shows the stored help text in the scaffold's snackbar.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.material.ScaffoldState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchShowDetailInfoMajorSnackbar(private val scope: CoroutineScope, private val scaffoldState: ScaffoldState, private val detailInfoMajor: String) : () -> Unit {
    override fun invoke() {
        // A coroutine is needed because showing a snackbar suspends until it is dismissed, while
        // invoke itself does not suspend.
        scope.launch {
            showDetailInfoMajorSnackbar(scaffoldState, detailInfoMajor)
        }
    }
}
