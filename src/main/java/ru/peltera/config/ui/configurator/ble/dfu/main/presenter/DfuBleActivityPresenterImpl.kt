/*
 * Drives a screen that finds one BLE device and flashes a firmware zip onto it through the Nordic
 * DFU library. Each state change is written both to screenContent, which keeps it across view
 * recreation, and to the view, which is null between onStop and the next attachMvpObjects. The
 * first launch checks location permission, then starts a scan bounded by a timer coroutine, and
 * whichever comes first, a found device or the timeout, stops the scan and records the result.
 * Starting an update needs a device name and MAC; DFU callbacks then drive progress text, percent
 * and dialogs, whose tags are saved and replayed on resume.
 */
package ru.peltera.config.ui.configurator.ble.dfu.main.presenter

import android.app.Application
import android.content.Intent
import android.net.Uri

import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import no.nordicsemi.android.dfu.DfuServiceInitiator

import ru.peltera.config.R
import ru.peltera.config.internal.service.BluetoothDfuService
import ru.peltera.config.internal.service.bluetooth.BleDfuScanHandler
import ru.peltera.config.internal.util.hasLocationPermissions
import ru.peltera.config.model.arguments.DfuBleActivityArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.dfu.main.route.DfuBleActivityRouter
import ru.peltera.config.ui.configurator.ble.dfu.main.screen_content.DfuBleActivityMvpScreenContent
import ru.peltera.config.ui.configurator.ble.dfu.main.view.DfuBleActivityView

import timber.log.Timber

class DfuBleActivityPresenterImpl(

    private val application: Application

) : BaseMvpPresenter(),

    DfuBleActivityPresenter {

    override var view: DfuBleActivityView? = null

    override var router: DfuBleActivityRouter? = null

    /**
     * Only read to tell the first attachArguments call from later ones.
     */
    private var activityArgs: DfuBleActivityArguments? = null

    private val screenContent: DfuBleActivityMvpScreenContent by lazy {
        DfuBleActivityMvpScreenContent()
    }

    /**
     * The callback sends every device the handler reports to onDfuBleDeviceFoundCallback, which
     * ends the scan.
     */
    private val dfuScanHandler: BleDfuScanHandler by lazy {
        BleDfuScanHandler { deviceName, deviceMacAddress ->
            onDfuBleDeviceFoundCallback(deviceName, deviceMacAddress)
        }
    }

    /**
     * Timeout job of the running scan; set to null by the timeout itself, by a found device and by
     * onDialogNeededFinishDfuActivity.
     */
    private var dfuScanTimerJob: Job? = null

    override fun attachArguments(activityArguments: DfuBleActivityArguments) {
        // Only the first arguments set the scan target; later calls just replace the stored
        // arguments, so a new device type or MAC given then never reaches the handler.
        if (activityArgs == null)
            dfuScanHandler.setBleBleDeviceData(activityArguments.bleDeviceType,
                activityArguments.macAddress)
        activityArgs = activityArguments
    }

    override fun attachMvpObjects(view: DfuBleActivityView, router: DfuBleActivityRouter) {
        this.view = view
        this.router = router

        this.view?.attachScreenContent(screenContent)

        // The permission check goes through screenContent's first-launch hook, not straight into
        // attach, so whether it repeats on a later attach is decided there.
        screenContent.doOnFirstLaunch {
            checkLocationPermission()
        }
    }

    private fun checkLocationPermission() {
        if (application.hasLocationPermissions())
            startBleDeviceScan()
        else {
            // With a rationale due, the explanation dialog is shown under a tag that
            // DialogState.restore can reshow; otherwise the permission is requested directly.
            if (router?.shouldShowRequestLocationPermissionRationale() == true)
                view?.showLocationPermissionExplanationDialog("DIALOG.LOCATION_PERMISSION_EXPLANATION")
            else
                router?.requestLocationPermission()
        }
    }

    private fun startBleDeviceScan() {
        // Any earlier device is cleared first, so the start button is computed with no device and
        // stays disabled while searching.
        screenContent.setBleDeviceData(null, null)
        screenContent.setBleSearchState(true)
        view?.setBleDeviceData(null, null, true)
        view?.setBtnStartFirmwareUpdateEnabled(screenContent.isCanStartFirmwareUpdate())

        //запускаем сканирование
        dfuScanHandler.startBleDeviceScan()

        // If dfuScanTime passes without this job being cancelled by a found device, the timeout
        // path below resets the search.
        dfuScanTimerJob = launch {
            //если время поиска истекло, а искомый датчик не найден
            delay(dfuScanHandler.dfuScanTime)
            Timber.d("Вызвана корутина остановки поиска")
            dfuBleScanNotFoundNeededSensor()
        }
    }

    private fun dfuBleScanNotFoundNeededSensor() {
        // The job has already finished here, so only the reference is dropped.
        dfuScanTimerJob = null

        //останавливаем сервис сканирования
        dfuScanHandler.stopBleDeviceScan()

        Timber.d("30 секунд прошло, а новый датчик не найден")
        // сбрасываем найденное устройство и состояние поиска
        screenContent.setBleDeviceData(null, null)
        screenContent.setBleSearchState(false)
        view?.setBleDeviceData(null, null, false)
        view?.setBtnStartFirmwareUpdateEnabled(screenContent.isCanStartFirmwareUpdate())
    }

    private fun onDfuBleDeviceFoundCallback(bleDeviceName: String, bleDeviceMacAddress: String) {
        // The timer is cancelled before anything else, so a late timeout cannot wipe the device
        // that was just found.
        dfuScanTimerJob?.cancel()
        dfuScanTimerJob = null

        //останавливаем сервис сканирования
        dfuScanHandler.stopBleDeviceScan()

        screenContent.setBleDeviceData(bleDeviceName, bleDeviceMacAddress)
        screenContent.setBleSearchState(false)
        view?.setBleDeviceData(bleDeviceName, bleDeviceMacAddress, false)
        view?.setBtnStartFirmwareUpdateEnabled(screenContent.isCanStartFirmwareUpdate())
    }

    override fun onDeviceConnecting(deviceAddress: String) {
        // Stage callbacks set only the text; passing a null percent clears any shown percentage.
        setFirmwareUpdateProgress(R.string.dfu_status_connecting, null)
    }

    override fun onDfuProcessStarting(deviceAddress: String) {
        setFirmwareUpdateProgress(R.string.dfu_status_starting, null)
    }

    override fun onEnablingDfuMode(deviceAddress: String) {
        setFirmwareUpdateProgress(R.string.dfu_status_starting, null)
    }

    override fun onFirmwareValidating(deviceAddress: String) {
        setFirmwareUpdateProgress(R.string.dfu_status_validating, null)
    }

    override fun onDeviceDisconnecting(deviceAddress: String) {
        setFirmwareUpdateProgress(R.string.dfu_status_disconnecting, null)
    }

    override fun onDfuCompleted(deviceAddress: String) {
        // Completion reuses the disconnecting text, ends the progress state and opens a dialog
        // whose tag restore knows.
        setFirmwareUpdateProgress(R.string.dfu_status_disconnecting, null)
        setFirmwareUpdateProgressState(false)
        view?.showDfuCompletedDialog("DIALOG.DFU_COMPLETE_SUCCESSFUL")
    }

    override fun onDfuAborted(deviceAddress: String) {
        setFirmwareUpdateProgress(R.string.dfu_status_aborted, null)
        setFirmwareUpdateProgressState(false)
        view?.showDfuAnyError("DIALOG.DFU_ANY_ERROR", "DfuAborted")
    }

    override fun onProgressChanged(percent: Int, speed: Float, avgSpeed: Float) {
        // Only the percent is shown; speed and avgSpeed are ignored.
        setFirmwareUpdateProgress(R.string.updating, percent)
    }

    override fun onError(error: Int, errorType: Int, message: String) {
        setFirmwareUpdateProgress(R.string.error, null)
        setFirmwareUpdateProgressState(false)
        // The library message becomes the dialog parameter, which restore later casts back to
        // String.
        view?.showDfuAnyError("DIALOG.DFU_ANY_ERROR", message)
    }

    private fun setFirmwareUpdateProgress(
        @StringRes progressTextRes: Int?,
        progressPercent: Int?
    ) {
        // Stored in screenContent as well so the progress can be redrawn after the view is
        // recreated.
        screenContent.setFirmwareUpdateProgress(progressTextRes, progressPercent)
        view?.setFirmwareUpdateIndicate(progressTextRes, progressPercent)
    }

    private fun setFirmwareUpdateProgressState(state: Boolean) {
        screenContent.setFirmwareUpdateProgressState(state)
        view?.setFirmwareUpdateState(state)
    }

    override fun onClickBtnNavBack() {
        onBackPressed()
    }

    override fun onClickBtnChooseZipFile() {
        router?.requestOpenFirmwareFilePicker()
    }

    override fun onClickBtnCancelFirmwareUpdate() {
        // Abort is requested by local broadcast to the running DFU service; UI state is not
        // changed here and is left to the DFU callbacks.
        val localBroadcastManager = LocalBroadcastManager.getInstance(application.applicationContext)
        // просим сервис DFU прервать обновление
        val abortAction = Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION").apply {
            putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2)
        }
        localBroadcastManager.sendBroadcast(abortAction)
    }

    @Suppress("DEPRECATION")
    override fun onClickBtnStartFirmwareUpdate() {
        val deviceName: String? = screenContent.deviceName
        val deviceMacAddress: String? = screenContent.deviceMacAddress
        // Blank name or MAC returns silently; the zip is not checked here, only through
        // isCanStartFirmwareUpdate, which gates the button.
        if (deviceName.isNullOrBlank() || deviceMacAddress.isNullOrBlank())
            return

        // The zip is passed both as URI and as path from screenContent; the other builder values
        // are fixed for every update.
        val starter: DfuServiceInitiator = DfuServiceInitiator(deviceMacAddress)
            .setDeviceName(deviceName)
            .setKeepBond(false)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(false)
            .setPacketsReceiptNotificationsValue(12)
            .setPrepareDataObjectDelay(400L)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
            .setZip(
                screenContent.zipFileUri,
                screenContent.zipFilePath)

        starter.start(
            application.applicationContext,
            BluetoothDfuService::class.java)

        // Progress mode is switched on with text and percent cleared until the first DFU callback
        // arrives.
        setFirmwareUpdateProgressState(true)
        setFirmwareUpdateProgress(null, null)
    }

    override fun onResultUpdateFirmwareFileUri(firmwareFileUri: Uri?) {
        // Only the URI is stored; name, size and path arrive later through
        // onLoaderFinishedFirmwareFile or onLoaderErrorFirmwareFile.
        screenContent.setFirmwareFileUri(firmwareFileUri)
    }

    override fun onResultLocationPermission(granted: Boolean) {
        if (granted)
            startBleDeviceScan()
        else {
            // Denied while a rationale could still be shown: a snackbar appears and scanning is
            // stopped. Otherwise a dialog offers the app settings, and returning from them re-runs
            // checkLocationPermission.
            if (router?.shouldShowRequestLocationPermissionRationale() == true) {
                view?.showSnackBar(R.string.users_location_access_denied)
                onDialogNeededFinishDfuActivity()
            } else
                view?.showNoPermissionDialog("DIALOG.NO_LOCATION_PERMISSION")
        }
    }

    override fun onResultOpenApplicationSettings() {
        checkLocationPermission()
    }

    override fun onLoaderFinishedFirmwareFile(
        firmwareFileName: String?, firmwareFileSize: Int,
        firmwareFilePath: String?
    ) {
        screenContent.setFirmwareFileData(firmwareFileName, firmwareFileSize, firmwareFilePath)
        view?.setFirmwareFileData(firmwareFileName, firmwareFileSize)
        view?.setBtnStartFirmwareUpdateEnabled(screenContent.isCanStartFirmwareUpdate())
    }

    override fun onLoaderErrorFirmwareFile() {
        // Loader errors are ignored while an update runs or when a zip is already selected, so a
        // running update or a chosen file is not reset.
        if (screenContent.firmwareUpdateProgressState)
            return
        if (screenContent.isZipFileSelected)
            return
        view?.showSnackBar(R.string.selected_file_is_not_support)
        screenContent.setFirmwareFileData(null, null, null)
        view?.setFirmwareFileData(null, null)
        view?.setBtnStartFirmwareUpdateEnabled(screenContent.isCanStartFirmwareUpdate())
    }

    override fun onDialogNeededFinishDfuActivity() {
        // Besides the base cancelCoroutines, the timer and the scan are stopped explicitly so no
        // callback changes the screen afterwards.
        cancelCoroutines()

        dfuScanTimerJob?.cancel()
        dfuScanTimerJob = null

        dfuScanHandler.stopBleDeviceScan()
    }

    override fun startDeviceScan() {
        // Restarts the search from scratch, then lets the view re-enable its buttons.
        startBleDeviceScan()
        view?.enabledBtn()
    }

    override fun onDialogClickRequestLocationPermission() {
        router?.requestLocationPermission()
    }

    override fun onDialogClickOpenAppSettings() {
        router?.requestOpenAppSettings()
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        // Dialogs are rebuilt by tag; unknown tags are ignored, and the error dialog is skipped
        // when it has no saved params.
        when (tag) {
            "DIALOG.LOCATION_PERMISSION_EXPLANATION" ->
                view?.showLocationPermissionExplanationDialog(tag)

            "DIALOG.NO_LOCATION_PERMISSION" ->
                view?.showNoPermissionDialog(tag)

            "DIALOG.DFU_COMPLETE_SUCCESSFUL" ->
                view?.showDfuCompletedDialog(tag)

            "DIALOG.DFU_ANY_ERROR" ->
                params?.let { msg ->
                    view?.showDfuAnyError(tag, msg as String)
                }
        }
    }

    override fun onStart() = Unit

    override fun onStop() {
        // The presenter outlives the view; callbacks arriving after this only update
        // screenContent, which is pushed to the next view on attach.
        view = null
        router = null
    }

    override fun onResume() {
        // Dialogs saved earlier are replayed each time the screen resumes.
        val saveDialogStates = saveDialogStates
        if (null != saveDialogStates)
            restoreDialogStates(saveDialogStates)
    }

    override fun onPause() {
        view?.apply {
            // The view's dialog stack is cleared on pause; the saved states kept through
            // onSaveDialogState are what onResume replays.
            clearDialogsStack()
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The tag is dropped from the saved states and from the view, so the dialog is not
        // replayed on the next resume.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

}
