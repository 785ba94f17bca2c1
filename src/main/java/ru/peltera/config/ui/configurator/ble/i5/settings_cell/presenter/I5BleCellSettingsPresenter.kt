/*
 * Declares the presenter contract for the I5 BLE cell settings screen. It joins the base MVP
 * presenter, which is bound to this screen's view and router, with the view's PresenterCallback,
 * and adds control of periodic data refresh, cell data requests, arguments, progress and
 * sensor-link state, and file picker results.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import android.net.Uri

import ru.peltera.config.model.arguments.I5BleCellSettingsArgs
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.router.I5BleCellSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.view.I5BleCellSettingsView

interface I5BleCellSettingsPresenter: IBaseMvpPresenter<I5BleCellSettingsView, I5BleCellSettingsRouter>, I5BleCellSettingsView.PresenterCallback {

    fun startAutoUpdateData()

    fun stopAutoUpdateData()

    fun sendCommandGetCellAllData(isFirstRequest: Boolean)

    fun attachArguments(args: I5BleCellSettingsArgs)

    fun setProgressState(state: Boolean)

    fun setCommunicatedWithSensorState(state: Boolean)

    fun onResultFilePicker(fileUri: Uri)
}
