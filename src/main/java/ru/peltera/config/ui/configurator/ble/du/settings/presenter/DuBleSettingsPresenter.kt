/*
 * Defines the presenter contract for the DU BLE settings screen: it drives the typed view and
 * router, and also receives the view's callbacks. It adds progress toggles, a password check and
 * device commands, and every setting command takes a password.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.du.settings.router.DuBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.du.settings.view.DuBleSettingsView

interface DuBleSettingsPresenter :
    IBaseMvpPresenter<DuBleSettingsView, DuBleSettingsRouter>,
    DuBleSettingsView.PresenterCallback {

    fun setProgressState(state: Boolean)
    fun setIncrementalProgressState(state: Boolean)
    /**
     * One callback gets the stored password; the other is optional and defaults to null.
     */
    fun controlPasswordBleDevice(
        onAlreadyEntered: (password: String) -> Unit,
        onNeededEntered: (() -> Unit)? = null
    )

    fun sendCommandEnterPassword(password: String)
    fun sendCommandCreatePassword(password: String)
    fun sendCommandGetAllData(isFirstRequest: Boolean)
    /**
     * Unlike the other setting commands, this one also takes a bottom angle with the angle and
     * password.
     */
    fun sendCommandInstallAngle(
        angle: Int,
        password: String,
        bottomAngle: Int
    )

    fun sendCommandInstallBottom(
        angle: Int,
        password: String
    )

    fun sendCommandInstallDelta(
        delta: Int,
        password: String
    )

    fun sendCommandInstallFiltrationLevel(
        levelFiltration: Int,
        password: String
    )

    fun sendCommandInstallInclusionDelay(
        delay: Int,
        password: String
    )

    fun sendCommandInstallMode(
        mode: Int,
        password: String
    )

    fun sendCommandInstallShutdownDelay(
        delay: Int,
        password: String
    )
}
