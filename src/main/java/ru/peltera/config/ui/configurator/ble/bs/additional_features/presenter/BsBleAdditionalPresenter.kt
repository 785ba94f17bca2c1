/*
 * Defines what this screen's presenter does on top of the base MVP lifecycle with its view and
 * router. It takes the device arguments, receives password and progress state, and handles the
 * view's callbacks.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.presenter

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.additional_features.router.BsBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.bs.additional_features.view.BsBleAdditionalView

interface BsBleAdditionalPresenter: IBaseMvpPresenter<BsBleAdditionalView, BsBleAdditionalRouter>, BsBleAdditionalView.PresenterCallback {

    /**
     * The fragment calls this before handing the presenter to the view.
     */
    fun attachArguments(args: BleDeviceDataArguments)
    fun setPasswordState(state: PasswordManager.PasswordState)
    fun setProgressState(state: Boolean)

}
