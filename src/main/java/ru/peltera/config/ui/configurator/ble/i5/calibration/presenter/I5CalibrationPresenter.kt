/*
 * Declares the calibration screen presenter, which joins the base MVP presenter for this screen's
 * view and router with the view's own callbacks. It adds argument intake and start and stop
 * control over automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.presenter

import ru.peltera.config.model.arguments.I5BleCalibrationTable
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.calibration.router.I5CalibrationRouter
import ru.peltera.config.ui.configurator.ble.i5.calibration.view.I5CalibrationView

interface I5CalibrationPresenter : IBaseMvpPresenter<I5CalibrationView, I5CalibrationRouter>,
    I5CalibrationView.PresenterCallback {
    fun attachArguments(args: I5BleCalibrationTable)
    fun startAutoUpdateData()
    fun stopAutoUpdateData()
}
