/*
 * View contract for the I5 windows screen, whose presenter callback adds only a back-button
 * handler.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback

interface I5WindowsView : IBaseMvpView {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()

    }

}
