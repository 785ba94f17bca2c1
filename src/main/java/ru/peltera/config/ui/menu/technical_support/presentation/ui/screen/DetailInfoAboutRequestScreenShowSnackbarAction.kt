/*
 * Shows a snackbar with fixed text from the given coroutine scope, first closing any snackbar
 * already on screen.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.material.ScaffoldState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailInfoAboutRequestScreenShowSnackbarAction(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfo: String
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            with(scaffoldState.snackbarHostState) {
                // showSnackbar waits while another snackbar is showing, so closing the current one
                // first lets the new message appear at once.
                currentSnackbarData?.dismiss()
                showSnackbar(detailInfo)
            }
        }
    }
}
