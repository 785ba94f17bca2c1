/*
 * Declares the presenter contract tying BsBleCellSettingsView to BsBleCellSettingsRouter, which
 * also handles the view's PresenterCallback events and adds operations for screen arguments,
 * progress and sensor-communication flags, auto-update control and cell data requests.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.model.arguments.BsBleCellSettingsArgs
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.route.BsBleCellSettingsRouter
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.view.BsBleCellSettingsView

interface BsBleCellSettingsPresenter : IBaseMvpPresenter<BsBleCellSettingsView, BsBleCellSettingsRouter>,
        BsBleCellSettingsView.PresenterCallback {

    fun attachArguments(args: BsBleCellSettingsArgs)

    fun setProgressState(state: Boolean)

    fun setCommunicatedWithSensorState(state: Boolean)

    fun startAutoUpdateData()

    fun stopAutoUpdateData()

    /**
     * The isFirstRequest flag lets callers tell implementations whether this is the initial
     * request or a repeated one.
     */
    fun sendCommandGetCellAllData(isFirstRequest: Boolean)
}
