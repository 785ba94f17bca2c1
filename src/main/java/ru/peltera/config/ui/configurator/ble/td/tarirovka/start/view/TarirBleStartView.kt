/*
 * Declares the dialogs the Tarir BLE start view can show. Each dialog takes a tag, an optional
 * string-resource error and an action id. PresenterCallback lists the user actions the view
 * reports back, and TarirBleStartPresenter implements it.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.view

import androidx.annotation.StringRes
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.screen_content.TarirBleStartScreenContent

interface TarirBleStartView : IBaseSensorServiceView<TarirBleStartScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()
        /**
         * Receives the entered password together with an actionId, the same kind of id passed to
         * the dialog methods below.
         */
        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)
        fun onBtnRestoreClick()
        fun onBtnCreateNewClick()
    }

    /**
     * Выводит диалоговое окно для ввода пароля
     *
     * */
    fun showDialogEnterPassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int)
    fun showDialogCreatePassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int)
    fun showDialogSelectTypeOfTarir(tag: String, @StringRes errorStringResources: Int?, actionId: Int)
}
