/*
 * Declares what the DU USB settings screen shows and what it reports back. The outer interface
 * receives the whole DuUsbSettingsScreenContent after a full read or a mode change, can scroll the
 * mode list, and gets one setCheckState call per parameter, each passing that parameter's
 * container. PresenterCallback carries user actions the other way: the back and write buttons plus
 * one text-change hook per parameter. DuUsbSettingsPresenter extends PresenterCallback, so the
 * presenter receives these actions.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings.view

import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.du_180.settings.screen_content.DuUsbSettingsScreenContent

interface DuUsbSettingsView : IBaseSensorServiceView<DuUsbSettingsScreenContent> {

    fun updateAfterAllDataResponse(screenContent: DuUsbSettingsScreenContent)
    fun updateAfterChangeModeResponse(screenContent: DuUsbSettingsScreenContent)
    fun recyclerModeSmoothScrollToPosition(position: Int)

    fun setCheckStateNetworkAddress(checkedContainer: SensorParamCheckedContainer<Int?>)
    fun setCheckStateAngleTop(checkedContainer: SensorParamCheckedContainer<Int?>)
    fun setCheckStateAngleBottom(checkedContainer: SensorParamCheckedContainer<Int?>)
    fun setCheckStateAngleDelta(checkedContainer: SensorParamCheckedContainer<Int?>)
    fun setCheckStateAngleInclusionDelay(checkedContainer: SensorParamCheckedContainer<Int?>)
    fun setCheckStateAngleShutdownDelay(checkedContainer: SensorParamCheckedContainer<Int?>)
    fun setCheckStateAngleInclusionDelayLadle(checkedContainer: SensorParamCheckedContainer<Int?>)
    fun setCheckStateAngleShutdownDelayLadle(checkedContainer: SensorParamCheckedContainer<Int?>)

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickBtnNavBack()

        fun onClickBtnWriteParams()
        // Text arrives raw and possibly null, in the same form the validate methods of
        // DuUsbSettingsScreenContent accept.
        fun onTextChangeNetworkAddress(inputText: String?)
        fun onTextChangeAngleTop(inputText: String?)
        fun onTextChangeAngleDown(inputText: String?)
        fun onTextChangeDelta(inputText: String?)
        fun onTextChangeInclusionDelay(inputText: String?)
        fun onTextChangeShutdownDelay(inputText: String?)
        fun onTextChangeInclusionDelayLadle(inputText: String?)
        fun onTextChangeShutdownDelayLadle(inputText: String?)
    }
}
