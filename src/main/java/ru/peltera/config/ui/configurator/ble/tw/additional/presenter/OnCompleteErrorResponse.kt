/*
 * Calls setProgressState(false), then shows the literal "Error response" text rather than a string
 * resource.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

internal class OnCompleteErrorResponse(private val presenter: TwBleAdditionalPresenterImpl) {

    suspend fun run() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar("Error response")
    }
}
