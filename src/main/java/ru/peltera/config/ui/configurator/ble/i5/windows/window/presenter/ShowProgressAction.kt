/*
 * Shows the progress indicator on the presenter's view when invoked, and does nothing when no view
 * is attached.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal class ShowProgressAction(
    private val presenter: I5WindowCellPresenterImpl
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showProgress()
    }

}
