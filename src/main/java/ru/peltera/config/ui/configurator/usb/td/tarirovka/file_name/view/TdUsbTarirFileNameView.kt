/*
 * Defines the screen's view together with the callbacks it raises to its presenter. The view
 * reports back clicks, radio changes, and the raw values collected when Next is pressed, leaving
 * validation to the receiver.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.screen_content.TdUsbTarirFileNameScreenContent

interface TdUsbTarirFileNameView : IBaseSensorServiceView<TdUsbTarirFileNameScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onBtnBackClick()

        /**
         * step and initialTankValue are null when their fields are empty or not integers.
         */
        fun onBtnNextClick(
            fileName: String,
            step: Int?,
            initialTankValue: Int?,
            tarirType: String
        )

        fun onRadioButtonChecked(checkedRadioButtonId: Int)

    }

}
