/*
 * Declares the tarirovka start screen contract: the view renders a TarirBleStartScreenContent, and
 * its presenter receives back, create-new and restore clicks.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.screen_content.TarirBleStartScreenContent

interface TarirManualStartView : IBaseMvpScreenContentView<TarirBleStartScreenContent>{
    /**
     * Implemented by the presenter; the view's click listeners call these.
     */
    interface PresenterCallback : IBaseMvpViewCallback{
        fun onBtnBackClick()
        fun onBtnCreateNewClick()
        fun onBtnRestoreClick()
    }
}
