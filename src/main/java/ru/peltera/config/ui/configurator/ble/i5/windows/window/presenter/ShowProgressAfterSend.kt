/*
 * A function object passed to the repository as a callback that shows progress on the attached
 * view.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal class ShowProgressAfterSend(
    private val impl: I5WindowCellPresenterImpl
) : () -> Unit {
    override fun invoke() {
        impl.view?.showProgress()
    }
}
