/*
 * Contract between this settings screen and its presenter. The view methods push the period, mode,
 * checked state, input errors and password dialogs to the UI, and PresenterCallback carries user
 * input back. Each password dialog call takes an actionId, and the matching callbacks report an
 * actionId together with the entered password.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.view

import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.bs.settings.screen_content.BsBleSettingsScreenContent

interface BsBleSettingsView : IBaseSensorServiceView<BsBleSettingsScreenContent> {

    fun setSpMode232SelectedItem(mode: Int?)
    fun setPeriod232Value(period: Int?)

    fun showInputErrorPeriodValue(errorMessage: Int?)

    /**
     * The period container has a nullable type and the mode container does not, matching
     * rs232Period and rs232Mode in BsBleSettingsScreenContent.
     */
    fun setCheckedStatePeriod232(checkedContainer: SensorParamCheckedContainer<Int?>)
    fun setCheckedStateMode232(checkedContainer: SensorParamCheckedContainer<Int>)

    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onTextChangePeriodValue(inputText: String?)
        fun onSpinnerItemSelectedModeRs232(position: Int, mode: Int)

        // The period arrives as raw text, so it can be checked, for example with
        // validatePeriodValue, before it is saved.
        fun onBtnSaveChangesInSensor(period: String?, mode: Int)
        fun onBtnBackClick()

        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)
    }
}
