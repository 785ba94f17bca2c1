/*
 * On a failed command, hides progress, shows the generic error string in a snackbar and restarts
 * data auto-update.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.R

internal class ShowErrorFromCommand(private val presenter: I5SensorsPPresenterImpl) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.error)
        presenter.startAutoUpdateData()
    }
}
