/*
 * Declares the contract between the additional-features screen and its presenter. The presenter
 * pushes data into the view: the password value and state, options menu entries, the full screen
 * content after an all-data response, progress visibility and a firmware-update confirmation
 * dialog. The nested PresenterCallback carries the other direction, turning button, menu and
 * password actions into presenter calls.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.view

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

interface TdOnlineBleAdditionalFeaturesView : IBaseSensorServiceView<TdBleAdditionalScreenContent> {

    fun updatePasswordValue(password: String?)
    fun updateByPasswordState(state: PasswordManager.PasswordState)

    /**
     * Each menu entry is a pair of integers; the view builds the menu only from the list it is
     * given.
     */
    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)

    fun updateAfterAllDataResponse(screenContent: TdBleAdditionalScreenContent)

    fun showCommunicatedProgress()
    fun hideCommunicatedProgress()

    fun showDialogBeforeFirmwareUpdate(tag: String)

    /**
     * Events the view reports back to the presenter; the password handlers receive the text
     * entered by the user.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnBack()

        fun onClickBtnDeleteBlackBox()
        fun onClickBtnTarirovkaClick()

        fun onClickBtnDfuMode()
        fun onClickBtnLogger()

        fun onOptionsMenuBlackBoxClick()
        fun onOptionsMenuReferenceClick()
        fun onOptionsMenuInstallCardClick()
        fun onClickBtnBlackBox()
        fun onShowOptionMenuClick()

        fun onBtnDeletePasswordClick(password: String)
        fun onBtnInstallPasswordClick(password: String)
        fun onBtnEnterPasswordClick(password: String)
    }
}
