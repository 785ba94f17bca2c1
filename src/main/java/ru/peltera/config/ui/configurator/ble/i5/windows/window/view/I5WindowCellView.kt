/*
 * Sets the contract between the window cell presenter and its view. The presenter pushes data into
 * the view: sensor cells of each kind, mode and level values, and expand or disable requests for
 * the screen blocks. The view reports user actions back through PresenterCallback. Sensor setters
 * pair the current cell with the list of cells of that kind, and the password dialogs carry an
 * actionId that their click callbacks return.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.view

import ru.peltera.config.model.response_ble.i5.I5BleCell
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.i5.windows.window.screen_content.I5WindowCellScreenContent

interface I5WindowCellView : IBaseSensorServiceView<I5WindowCellScreenContent> {
    fun setLight(curCell: I5BleCell, lightCells: List<I5BleCell>)
    fun setAngle(curCell: I5BleCell, angleCells: List<I5BleCell>)
    fun setTemperature(curCell: I5BleCell, temperatureCells: List<I5BleCell>)
    fun setHumidity(curCell: I5BleCell, humidityCells: List<I5BleCell>)
    fun setLevel(i5BleCell: I5BleCell, levelCells: List<I5BleCell>)
    fun setOffMode()
    fun setIndicatorValue(value: Int)
    fun setAverageLevelTd(averageLevel: Int)
    fun setTotalLevelTd(totalLevel: Int)
    fun expandSensorsBlock()
    fun expandChangeModeBlock()
    fun setSensorsDisable()
    /**
     * curCell is nullable here, unlike the per-kind setters above, so the list can be filled
     * without a current cell.
     */
    fun setDevicesDataToAdapter(
        devices: List<I5BleCell>,
        curCell: I5BleCell?,
        needToSelectActualSensor: Boolean
    )

    /**
     * Both password dialogs take an actionId, the same parameter that onCreateNewPasswordClick and
     * onEnterPasswordClick carry back to the presenter.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogDeviceIsDisconnect(tag: String)
    fun showDialogIsPasswordInstall(tag: String, message: Int)
    fun showDialogBluetoothIsDisable(tag: String)

    /**
     * The view calls these presenter methods in response to user input, on top of the base
     * callback contract.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun getSensorsWithLight()
        fun getSensorsWithAngle()
        fun getSensorsWithTemperature()
        fun getSensorsWithHumidity()
        fun getSensorsWithLevel()
        fun changeSensorClick()
        fun changeModeClick()
        // A mode is always set together with a cell id, while setDisableWindowMode takes no
        // arguments.
        fun setWindowMode(mode: Int, cellId: Int)
        fun setDisableWindowMode()
        fun setTotalLevelTD()
        fun setAverageLevelTD()
        fun onCreateNewPasswordClick(password: String, actionId: Int)
        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onNavigateAfterDisconnectFromDevice()
    }
}
