/*
 * Declares the contract between the DU BLE settings screen and its presenter. The view side
 * receives check states, visibility flags, numeric values and whole screen-content snapshots to
 * render. The nested callback interface carries user input back: text fields arrive as raw
 * strings, and the write action passes nullable integers.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.du.settings.screen_content.DuBleSettingsScreenContent

interface DuBleSettingsView : IBaseSensorServiceView<DuBleSettingsScreenContent> {

    /**
     * Each set...CheckState call pairs a check state with a visibility flag, so one call both
     * marks a parameter and shows or hides it.
     */
    fun setDeltaCheckState(state: Boolean, visibility: Boolean)
    fun setTopAngleCheckState(state: Boolean, visibility: Boolean)
    fun setBottomAngleCheckState(state: Boolean, visibility: Boolean)
    fun setInclusionCheckState(state: Boolean, visibility: Boolean)
    fun setShutdownCheckState(state: Boolean, visibility: Boolean)
    fun setCheckStateFiltrationLevel(state: Boolean, visibility: Boolean)
    fun updateTopAngleValue(angle: Int)
    fun updateBottomAngleValue(angle: Int)
    fun updateInclusionValue(delay: Int)
    fun updateShutDownValue(delay: Int)
    fun updateDeltaValue(delta: Int)
    fun updateFiltrationLevelSpinner(filtrationLevel: Int?)
    fun updateAfterChangeModeResponse(screenContent: DuBleSettingsScreenContent)
    fun updateEditTextVisibility(screenContent: DuBleSettingsScreenContent)

    fun updateAfterAllDataResponse(screenContent: DuBleSettingsScreenContent)
    fun updateEditTextData(screenContent: DuBleSettingsScreenContent)
    fun smoothScrollTo(position: Int)
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?)
    fun updateImageCheckState(screenContent: DuBleSettingsScreenContent)

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnReferenceClick()
        // All five numeric arguments are nullable, so any of them can arrive as null; the
        // filtration-support flag is passed alongside them.
        fun onBtnWriteParamsClick(isSupportedFiltrationLevel: Boolean, top: Int?, bottom: Int?, delta: Int?, inclusionDelay: Int?, shutdownDelay: Int?)
        fun onTopAngleTextChange(angle: String)
        fun onBottomAngleTextChange(angle: String)
        fun onInclusionTextChange(delay: String)
        fun onShutdownTextChange(delay: String)
        fun onDeltaAngleTextChange(delta: String)
        fun onSelectedSpinnerItemLevelFiltration(position: Int, levelFiltration: Int)
        fun onCreateNewPasswordClick(password: String)
        fun onEnterPasswordClick(password: String)
        fun onNavigateAfterDisconnectFromDevice()
        fun onBtnBackClick()
    }
}
