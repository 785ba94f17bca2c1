/*
 * Presenter contract for the i5 main screen: a base MVP presenter over its view and router that
 * also handles the view's callbacks and receives the device arguments.
 */
package ru.peltera.config.ui.configurator.ble.i5.main.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.main.router.I5MainRouter
import ru.peltera.config.ui.configurator.ble.i5.main.view.I5MainView

interface I5MainPresenter: IBaseMvpPresenter<I5MainView, I5MainRouter>,
    I5MainView.PresenterCallback {
    fun attachArguments(args: BleDeviceDataArguments)
}
