/*
 * Contract between the additional-features screen and its presenter. The view side receives screen
 * content, progress visibility, password text and state, and options-menu items, while the nested
 * callback interface carries user clicks back to the presenter. Password actions pass the entered
 * text as a String.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.view

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

interface TwBleAdditionalFeaturesView: IBaseSensorServiceView<TdBleAdditionalScreenContent>{

    fun updateAfterAllDataResponse(screenContent: TdBleAdditionalScreenContent)

    fun showDialogBeforeFirmwareUpdate(tag: String)

    fun showCommunicatedProgress()

    fun hideCommunicatedProgress()

    /**
     * Each menu item arrives as a pair of two Int values, listed in display order.
     */
    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)

    fun updatePasswordValue(password: String?)

    /**
     * Lets the view adapt its password controls to the given PasswordManager.PasswordState.
     */
    fun updateByPasswordState(state: PasswordManager.PasswordState)

    interface PresenterCallback: IBaseMvpViewCallback {
        fun onShowOptionMenuClick()
        fun onOptionsMenuReferenceClick()
        fun onOptionsMenuBlackBoxClick()
        fun onOptionsMenuInstallCardClick()
        fun onClickBtnBlackBox()
        fun onClickBtnDeleteBlackBox()
        fun onClickBtnReference()
        fun onClickBtnTarirovkaClick()
        fun onClickBtnFastTarirovkaMode()
        fun onClickBtnBack()
        fun onClickBtnDfuMode()
        fun onBtnInstallPasswordClick(password: String)
        fun onBtnDeletePasswordClick(password: String)
        fun onBtnEnterPasswordClick(password: String)
    }

}
