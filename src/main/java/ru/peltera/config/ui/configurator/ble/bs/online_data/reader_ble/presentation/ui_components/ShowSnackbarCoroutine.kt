package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Корутина для отображения Snackbar.
 *
 * Перед показом скрывает текущий Snackbar, если он есть.
 *
 * @param scaffoldState состояние scaffold для snackbar
 * @param detailInfoMajor текст сообщения
 */
internal class ShowSnackbarCoroutine(
    private val scaffoldState: ScaffoldState,
    private val detailInfoMajor: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Dismissing the current snackbar first lets the new message show at once instead of
        // waiting in the host's queue.
        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
        // This call suspends until the snackbar is dismissed or times out.
        scaffoldState.snackbarHostState.showSnackbar(detailInfoMajor)
    }
}
