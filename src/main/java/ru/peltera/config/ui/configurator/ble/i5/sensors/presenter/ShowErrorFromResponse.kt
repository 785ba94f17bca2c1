/*
 * Takes the same steps for a failed response as for a failed command: hide progress, show the
 * generic error snackbar, restart auto-update.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.R

internal class ShowErrorFromResponse(private val presenter: I5SensorsPPresenterImpl) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.error)
        presenter.startAutoUpdateData()
    }
}
