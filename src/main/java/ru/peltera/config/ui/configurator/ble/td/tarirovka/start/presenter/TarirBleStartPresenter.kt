/*
 * Declares the contract for the Tarir BLE start presenter. It takes launch arguments on the UI
 * thread and sends enter or create password commands. It also takes the URIs from the directory
 * and file pickers, and it handles view events by extending PresenterCallback.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.presenter

import android.net.Uri
import androidx.annotation.UiThread
import ru.peltera.config.model.arguments.TarirBleStartArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.router.TarirBleStartRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.view.TarirBleStartView

interface TarirBleStartPresenter : IBaseMvpPresenter<TarirBleStartView, TarirBleStartRouter>, TarirBleStartView.PresenterCallback {
    /**
     * Передаёт в презентер аргументы с которыми его хочет запустить view
     * */
    @UiThread
    fun attachArguments(args: TarirBleStartArguments)

    /**
     * The actionId has the same parameter shape as the dialog and callback methods of
     * TarirBleStartView.
     */
    fun sendCmdEnterPassword(password: String, actionId: Int)

    fun sendCmdCreatePassword(password: String, actionId: Int)

    fun onResultSelectDirectory(directoryUri: Uri)

    fun onResultFilePicker(fileUri: Uri)
}
