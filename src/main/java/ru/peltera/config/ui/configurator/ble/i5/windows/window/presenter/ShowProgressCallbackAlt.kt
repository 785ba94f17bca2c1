/*
 * A callable object that, when invoked, shows progress on the presenter's view if one is attached.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal class ShowProgressCallbackAlt(
    private val impl: I5WindowCellPresenterImpl
) : () -> Unit {
    override fun invoke() {
        impl.view?.showProgress()
    }
}
