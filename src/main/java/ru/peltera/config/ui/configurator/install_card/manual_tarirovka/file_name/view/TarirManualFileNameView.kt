/*
 * Declares the contract for the manual file-name screen: the view renders
 * TarirBleFileNameScreenContent, and PresenterCallback carries radio-button, back and next events
 * to the presenter.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.screen_content.TarirBleFileNameScreenContent

interface TarirManualFileNameView: IBaseMvpScreenContentView<TarirBleFileNameScreenContent> {
    interface PresenterCallback: IBaseMvpViewCallback{
        fun onRadioButtonChecked(checkedRadioButtonId: Int)
        fun onBtnBackClick()
        /**
         * In the shown implementation, step and initialTankValue are null whenever the typed text
         * is not a whole number, and tarirType is the type string derived from the checked radio
         * button.
         */
        fun onBtnNextClick(
            fileName: String,
            step: Int?,
            initialTankValue: Int?,
            tarirType: String
        )

    }
}
