/*
 * Contract between the file-name view and its presenter: the view renders
 * TarirBleFileNameScreenContent and reports radio changes and taps on Back and Next.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.screen_content.TarirBleFileNameScreenContent

interface TarirBleFileNameView : IBaseSensorServiceView<TarirBleFileNameScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onRadioButtonChecked(checkedRadioButtonId: Int)
        fun onBtnBackClick()
        /**
         * step and initialTankValue arrive as null when the field text is not a whole number.
         * tarirType is "SLIV" or "ZALIV".
         */
        fun onBtnNextClick(
            fileName: String,
            step: Int?,
            initialTankValue: Int?,
            tarirType: String
        )
    }
}
