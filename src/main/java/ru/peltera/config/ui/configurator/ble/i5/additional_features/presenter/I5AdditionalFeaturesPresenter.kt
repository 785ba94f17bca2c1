/*
 * Presenter contract for the I5 additional features screen, binding the base MVP presenter to its
 * view and router, with argument attachment and progress toggling added.
 */
package ru.peltera.config.ui.configurator.ble.i5.additional_features.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.additional_features.router.I5AdditionalFeaturesRouter
import ru.peltera.config.ui.configurator.ble.i5.additional_features.view.I5AdditionalFeaturesView

/**
 * Because it also extends the view's PresenterCallback, every implementation must handle the
 * events that view reports.
 */
interface I5AdditionalFeaturesPresenter :
    IBaseMvpPresenter<I5AdditionalFeaturesView, I5AdditionalFeaturesRouter>,
    I5AdditionalFeaturesView.PresenterCallback {

    /** Attach arguments */
    fun attachArguments(args: BleDeviceDataArguments)

    /** Set progress state */
    fun setProgressState(state: Boolean)

}
