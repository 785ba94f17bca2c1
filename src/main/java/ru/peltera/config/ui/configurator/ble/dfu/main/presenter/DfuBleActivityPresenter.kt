/*
 * Lists what the firmware-update screen presenter must handle beyond its view callbacks: the
 * launch arguments, the stages of a DFU process keyed by device address, progress with current and
 * average speed, errors, and the results of permission, settings and file requests sent back from
 * the activity.
 */
package ru.peltera.config.ui.configurator.ble.dfu.main.presenter

import android.net.Uri
import ru.peltera.config.model.arguments.DfuBleActivityArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.dfu.main.route.DfuBleActivityRouter
import ru.peltera.config.ui.configurator.ble.dfu.main.view.DfuBleActivityView

interface DfuBleActivityPresenter :
	IBaseMvpPresenter<DfuBleActivityView, DfuBleActivityRouter>,
	DfuBleActivityView.PresenterCallback {

	fun attachArguments(activityArguments: DfuBleActivityArguments)

	fun onDeviceConnecting(deviceAddress: String)

	fun onDfuProcessStarting(deviceAddress: String)

	fun onDeviceDisconnecting(deviceAddress: String)

	fun onDfuCompleted(deviceAddress: String)

	fun onDfuAborted(deviceAddress: String)

	fun onProgressChanged(percent: Int, speed: Float, avgSpeed: Float)

	fun onError(error: Int, errorType: Int, message: String)

	fun onEnablingDfuMode(deviceAddress: String)

	fun onFirmwareValidating(deviceAddress: String)

	fun onResultLocationPermission(granted: Boolean)

	fun onResultOpenApplicationSettings()

	/**
	 * The Uri may be null, so implementers must handle the case where no file came back.
	 */
	fun onResultUpdateFirmwareFileUri(firmwareFileUri: Uri?)
}
