/*
 * Defines the start screen's view and the three user actions it reports to the presenter: back,
 * start a new table, or continue an existing one.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.start.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.screen_content.TdUsbTarirStartScreenContent

interface TdUsbTarirStartView : IBaseSensorServiceView<TdUsbTarirStartScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnNavBack()
        fun onClickBtnCreateNewTarirTable()
        fun onClickBtnContinueExistingTarirTable()
    }

}
