/*
 * Click callback that shows one fixed text in the scaffold's snackbar, from a coroutine launched
 * in the given scope.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailInfoClickAction(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoNamespaceId: String,
) : Function0<Unit>{
    override fun invoke() {
        scope.launch {
            scope.launch {
                // showSnackbar suspends until its snackbar goes away, so dismissing the current
                // one first keeps the new text from waiting behind it.
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                scaffoldState.snackbarHostState.showSnackbar(detailInfoNamespaceId)
            }
        }
    }
}
