/*
 * Defines the contract between this screen's view and its presenter. The view forwards user input
 * through PresenterCallback, and the presenter drives dialogs, progress and the communicating flag
 * through the view methods. The view is typed by I5RsSettingsScreenContent, which holds the
 * screen's state.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.view

import ru.peltera.config.model.arguments.DialogArgsEnterBsBleLlsAddress
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.screen_content.I5RsSettingsScreenContent

interface I5RsSettingsView : IBaseSensorServiceView<I5RsSettingsScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {

        //---Callbacks---
        fun onEnterPasswordClick(password: String, actionId: Int)

        fun onCreateNewPasswordClick(password: String, actionId: Int)

        fun onClickBtnNavBack()

        /**
         * Reports an address entered for a cell, together with the cell number, its function and
         * the param set it belongs to.
         */
        fun onEnterParamSetNetworkAddress(
            paramSetId: Int,
            llsCellNumber: Int,
            llsCellFunction: Int,
            llsCellNetworkAddress: Int
        )

        /**
         * Reports a changed address for an existing cell; unlike the enter callback, it carries no
         * cell function.
         */
        fun onChangeParamSetNetworkAddress(paramSetId: Int, llsCellNumber: Int, llsCellNetworkAddress: Int)

        fun onNavigateAfterDisconnectFromDevice()

        fun onResetSwitchToOriginalState(llsCellFunction: Int)

    }

    //---Methods---
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun setProgressState(state: Boolean, titleRes: Int? = null)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogBluetoothIsDisable(tag: String)

    fun showChangeLLSAddressDialog(tag: String, dialogArgs: DialogArgsEnterBsBleLlsAddress)

    fun showEnterLLSAddressDialog(tag: String, dialogArgs: DialogArgsEnterBsBleLlsAddress)

    fun setCommunicatingState(state: Boolean)

}
