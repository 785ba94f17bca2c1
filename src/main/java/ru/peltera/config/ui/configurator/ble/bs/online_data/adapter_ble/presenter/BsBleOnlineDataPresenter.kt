/*
 * Declares the presenter contract for a BLE online-data screen, binding the base MVP presenter to
 * its view and router and taking the view's callbacks, with calls for device arguments, QR scan
 * results, progress and sensor flags, and automatic data refresh.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.FinishQrScanArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.route.BsBleOnlineDataRouter
import ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.view.BsBleOnlineDataView

internal interface BsBleOnlineDataPresenter : IBaseMvpPresenter<BsBleOnlineDataView, BsBleOnlineDataRouter>,
                                              BsBleOnlineDataView.PresenterCallback {

  fun attachArguments(args: BleDeviceDataArguments)

  /**
   * The scan result is nullable, so implementations must accept a call that carries no result.
   */
  fun onFinishScanBleQrCode(scanResult: FinishQrScanArguments?)

  fun setProgressState(state: Boolean)

  fun setCommunicatedWithSensorState(state: Boolean)

  /**
   * Paired with stopAutoUpdateData, which ends the automatic refresh this starts.
   */
  fun startAutoUpdateData()

  fun stopAutoUpdateData()
}
