/*
 * Declares the screen's view contract and the callbacks through which back, QR and drawer clicks
 * reach the presenter.
 */
package ru.peltera.config.ui.configurator.select_sensor.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback

interface SelectSensorView : IBaseMvpView {

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onBtnBackClick()
        fun onChangeDrawerLayoutOpenStateClick()
        fun onBtnQrCodeClick()
    }
}
