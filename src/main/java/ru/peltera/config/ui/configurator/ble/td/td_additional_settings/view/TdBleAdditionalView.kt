/*
 * Declares the contract between the extra-settings screen of a BLE "td" sensor and its presenter.
 * The presenter drives the screen through the outer interface: it shows dialogs, a communication
 * progress indicator, an options menu, and pushes refreshed TdBleAdditionalScreenContent or single
 * values such as the encryption flag or a calibration angle. User input comes back through the
 * nested PresenterCallback. Password and confirmation dialogs carry an actionId that the matching
 * callbacks receive again, so each reply can be tied to the request that opened it.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content.TdBleAdditionalScreenContent

interface TdBleAdditionalView : IBaseSensorServiceView<TdBleAdditionalScreenContent> {
    /**
     * actionId is handed back unchanged in onCreateNewPasswordClick; errorStringResources is
     * nullable, so a dialog can be shown with or without an error text.
     */
    fun showDialogCreatePassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    )

    fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    )

    fun showDialogConfirmAction(
        tag: String,
        paramStringResource: Int?,
        actionId: Int
    )

    fun showDialogBluetoothIsDisable(tag: String)

    fun showDialogDeviceIsDisconnect(tag: String)

    /**
     * Both times are Unix times (Long), so the screen can show how far the sensor clock is from
     * the phone clock; confirming the dialog reports a chosen time through
     * onDialogClickSynchronizeTime.
     */
    fun showDialogNeededSynchronizedTime(
        tag: String,
        unixTimeOnSensor: Long,
        unixTimeOnPhone: Long
    )

    fun showCommunicatedProgress()

    fun hideCommunicatedProgress()

    fun updateAfterAllDataResponse(screenContent: TdBleAdditionalScreenContent)

    fun updateAfterChangeFullAndEmptyResponse(screenContent: TdBleAdditionalScreenContent)

    fun updateAdvertisingEncryptionState(state: Boolean)

    fun updateAfterHorizontalCalibrate(angle: Int)

    /**
     * Each entry is a pair of Int values rather than a menu object.
     */
    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)

    fun updateOffThermalCompensationState(state: Boolean)

    fun showDialogAboutEncryption()

    /**
     * Implemented by the presenter and handed to the screen, which forwards clicks and toggle
     * changes to it.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(
            password: String,
            actionId: Int
        )
        fun onNavigateAfterDisconnectFromDevice()
        fun onDialogClickSynchronizeTime(unixTime: Long)
        fun onClickBtnConversionToLitres()
        fun onClickBtnBlackBox()
        fun onClickBtnBack()
        fun onClickBtnReference()
        // Either value may be null, so the receiver has to handle a missing full or empty level.
        fun onBtnChangeFullAndEmptyClick(full: Int?, empty: Int?)
        fun onClickBtnDeleteBlackBox()
        fun onClickBtnSynchronizedTime()
        fun onClickBtnFastTarirovkaMode()
        fun onBtnInstallHorizontalCalibrate()
        fun onConfirmActionClick(actionId: Int)
        fun onEncryptionCheckedChange(isChecked: Boolean)
        fun onBtnEncryptionQuestionClick()
        fun onShowOptionMenuClick()
        fun onOptionsMenuBlackBoxClick()
        fun onOptionsMenuReferenceClick()
        fun onOptionsMenuInstallCardClick()
        fun onThermalCompensationChange(isChecked: Boolean)
        fun onOffThermalCompensationCheckedChange(isChecked: Boolean)
    }
}
