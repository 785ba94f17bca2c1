package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.ScaffoldState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Инициирует корутину отображения Snackbar.
 *
 * @param scope интерфейс вызова корутины
 * @param scaffoldState состояние для snackbar
 * @param detailInfoMajor текст сообщения
 * @param it данные события
 */
internal class ShowSnackbarOnChange(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val detailInfoMajor: String,
) : Lambda<Unit>(1),Function1<String,Unit> {
    override fun invoke(it: String) {
        // Each call launches a separate coroutine in scope, which is cancelled with that scope.
        // The event text is ignored, so the message is always detailInfoMajor.
        scope.launch(
            block = ShowSnackbarCoroutine(
                scaffoldState, detailInfoMajor
            )
        )
    }
}
