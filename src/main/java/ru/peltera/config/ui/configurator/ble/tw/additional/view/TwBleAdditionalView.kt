/*
 * Defines the contract between the presenter and the additional-settings screen. The outer
 * interface lists what the presenter can ask the view to show: a refresh from
 * TwBleAdditionalScreenContent, the spinners with their check marks, and dialogs identified by a
 * tag and an actionId. The nested PresenterCallback lists the user actions that the view reports
 * back to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.tw.additional.screen_content.TwBleAdditionalScreenContent

interface TwBleAdditionalView :
    IBaseSensorServiceView<TwBleAdditionalScreenContent> {

    /**
     * Receives the whole screen content, so the view reads whichever fields it needs instead of
     * getting them as separate parameters.
     */
    fun updateAfterAllDataResponse(screenContent: TwBleAdditionalScreenContent)

    fun updateAfterChangeFullAndEmptyResponse(screenContent: TwBleAdditionalScreenContent)

    fun updateThermalCompensationState(state: Boolean)

    fun showDialogConfirmAction(
        tag: String,
        paramStringResource: Int?,
        actionId: Int
    )

    fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    )

    fun showDialogCreatePassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    )

    /**
     * Carries the check mark's state and visibility together, so one call sets both.
     */
    fun setCheckStateBaudrate(state: Boolean, visibility: Boolean)

    fun updateBaudrateSpinner(baudrate: Int?)

    fun setCheckStateParityBit(state: Boolean, visibility: Boolean)

    fun updateParityBitSpinner(parityBit: String?)
    fun showDialogWithDetailInfo(tag: String, massage: Int)

    fun showDialogBluetoothIsDisable(tag: String)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun updateAdvertisingEncryptionState(state: Boolean)

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onConfirmActionClick(actionId: Int)

        // Both values may be null, and the arguments come in the order full then empty.
        // TwBleAdditionalScreenContent.validateFullAndEmpty takes them as empty then full, so a
        // caller passing them on must swap them.
        fun onBtnChangeFullAndEmptyClick(
            full: Int?,
            empty: Int?
        )

        fun onClickBtnBack()

        fun onNavigateAfterDisconnectFromDevice()
        fun onCheckedChangeThermalCompensation(isChecked: Boolean)

        fun onThermalCompensationChange(isChecked: Boolean)

        fun onClickBtnConversionToLitres()

        fun onClickBtnInstallRs485Configuration()

        fun onBtnEnterPasswordClick(password: String)
        fun onBtnInstallPasswordClick(password: String)
        fun onBtnDeletePasswordClick(password: String)
        // Reports the spinner position along with the selected value.
        fun onBaudrateSpinnerItemSelected(position: Int, baudrate: Int)
        fun onParityBitSpinnerItemSelected(position: Int, parityBit: String)
        fun onCheckedChangeEncryption(isChecked: Boolean)

    }
}
