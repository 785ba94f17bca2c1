/*
 * Rolls back after a failed mode install: the screen mode and the adapter's current mode both
 * return to modeValueOrig, progress is switched off, the view is refreshed and a failure snackbar
 * is shown.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R

internal class ModeInstallFailure(
    private val presenter: DuBleSettingsPresenterImpl
) : () -> Unit {
    override operator fun invoke() {
        presenter.screenContent.changeMode(presenter.screenContent.modeValueOrig)
        presenter.screenContent.changeAdapterCurrentMode(presenter.screenContent.modeValueOrig)
        presenter.setProgressState(false)
        // The refresh comes after the rollback, so the view is given the restored mode.
        presenter.view?.updateAfterChangeModeResponse(presenter.screenContent)
        presenter.view?.showSnackBar(R.string.mode_install_failure, null)
    }
}
