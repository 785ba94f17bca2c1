/*
 * Declares what the device data presenter takes on beyond the base presenter and the view's
 * callbacks. It covers password entry, creation and checking, the zero-angle command, and starting
 * or stopping the all-data auto update. It also holds communication and progress flags and the
 * screen arguments.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.du.online_data.router.DuBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.du.online_data.view.DuBleDeviceDataView

interface DuBleDeviceDataPresenter :
  IBaseMvpPresenter<DuBleDeviceDataView, DuBleDeviceDataRouter>,
  DuBleDeviceDataView.PresenterCallback {

  fun sendCommandEnterPassword(password: String)
  fun startAutoUpdateAllData()
  fun stopAutoUpdateAllData()
  fun sendCommandCreatePassword(password: String)
  /**
   * The password is nullable here, unlike the other password commands.
   */
  fun sendCommandInstallZeroAngle(password: String?)
  fun sendCmdCheckPasswordInstall()
  fun sendCommandGetAllData()
  fun setCommunicatedWithSensorState(state: Boolean)
  fun attachArguments(args: BleDeviceDataArguments)
  /**
   * Takes a callback that receives a String.
   */
  fun controlPasswordBleDevice(
    onAlreadyEntered: ((String) -> Unit)
  )
  fun setProgressState(state: Boolean)
}
