/*
 * Defines the contract between the I5 main screen and its presenter. The presenter drives the view
 * through dialog, firmware and name methods, and gets the screen content type through the base
 * interface. The view reports tile taps, back navigation and navigation after a disconnect back
 * through PresenterCallback.
 */
package ru.peltera.config.ui.configurator.ble.i5.main.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.i5.main.screen_content.I5MainScreenContent

interface I5MainView: IBaseSensorServiceView<I5MainScreenContent>{
   interface PresenterCallback: IBaseMvpViewCallback{
      fun onAdditionalSettingClick()
      fun onClickBtnNavBack()
      fun onDisplaySettingClick()
      fun onModeSettingClick()
      fun onTileSensorsConnectClick()
      fun onNavigateAfterDisconnectFromDevice()
   }
   
   fun showDialogBluetoothIsDisable(tag: String)
   fun showDialogDeviceIsDisconnect(tag: String)
   fun displayFirmwareVersion(fwVersion: Int?)
   fun updateDeviceName(deviceName: String)
}
