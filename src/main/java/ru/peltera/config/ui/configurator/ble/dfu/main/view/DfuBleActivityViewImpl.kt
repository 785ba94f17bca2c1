/*
 * Drives a screen for Bluetooth LE firmware update (DFU) through its view binding and passes user
 * actions to a presenter callback. onFinishInflate must run first: it stores the callback, wires
 * the buttons and puts every value field in a loading placeholder state, with the start button
 * disabled and the progress group hidden. After that, the presenter pushes state all at once
 * through attachScreenContent or piece by piece through the single setters. Result and permission
 * dialogs are tagged and kept in the base view's dialog stack, so a tag already shown is skipped
 * and dialog state can be saved through the presenter.
 */
package ru.peltera.config.ui.configurator.ble.dfu.main.view

import android.content.Context
import android.os.Build
import android.view.View

import com.google.android.material.snackbar.Snackbar

import ru.peltera.config.R
import ru.peltera.config.databinding.ActivityDfuBleBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.configurator.ble.dfu.main.screen_content.DfuBleActivityMvpScreenContent

import timber.log.Timber

class DfuBleActivityViewImpl(private val binding: ActivityDfuBleBinding) :
    BaseMvpView<DfuBleActivityView.PresenterCallback>(),
    DfuBleActivityView {

    /**
     * Context of the inflated layout, used for every string lookup and to build the dialogs.
     */
    override val context: Context = binding.root.context
    //constants
    private val paramLoadingStr by lazy { context.getString(R.string.param_loading) }
    //constants

    override fun onFinishInflate(presenterCallback: DfuBleActivityView.PresenterCallback) {
        // Kept in the field so dialog callbacks and later methods can reach the presenter; the
        // click listeners below capture the parameter directly.
        this.presenterCallback = presenterCallback
        //containerActionBar
        binding.containerActionBar.configuration(
            titleRes = R.string.update_mode,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = {
                hideKeyboard()
                presenterCallback.onClickBtnNavBack()
            }
        )
        //containerActionBar

        //firmware
        binding.tvZipFileInfoTitle.setText(R.string.file)
        binding.tvZipFileNameTitle.setText(R.string.file_name)
        // Placeholder until setFirmwareFileData receives real values.
        binding.tvZipFileNameValue.text = paramLoadingStr
        binding.tvZipFileSizeTitle.setText(R.string.file_size)
        binding.tvZipFileSizeValue.text = paramLoadingStr
        //firmware

        //ble-device
        binding.tvBleDeviceTitle.setText(R.string.device)
        binding.tvBleDeviceNameTitle.setText(R.string.device_name)
        binding.tvBleDeviceNameValue.text = paramLoadingStr
        binding.tvBleDeviceAddressTitle.setText(R.string.mac_title)
        binding.tvBleDeviceAddressValue.text = paramLoadingStr
        //ble-device

        //buttons
        binding.btnSelectZipFile.apply {
            // File selection starts enabled; setFirmwareUpdateState turns it off while an update
            // runs, and only enabledBtn turns it back on in this class.
            isEnabled = true
            setText(R.string.firmware_file)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnChooseZipFile()
            }
        }
        //buttons

        //progress indicator
        binding.groupProgress.visibility = View.GONE
        binding.tvPercentage.text = paramLoadingStr
        // A determinate bar from 0 to 100, matching the percent values later passed to
        // setFirmwareUpdateIndicate.
        binding.indicatorFirmwareUpdate.apply {
            isIndeterminate = false
            max = 100
            progress = 0
        }
        //progress indicator

        //cancel
        binding.btnCancelUpdate.apply {
            setText(R.string.cancel)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnCancelFirmwareUpdate()
            }
        }
        //cancel

        //start
        binding.btnStartUpdate.apply {
            // Start stays disabled until attachScreenContent or setBtnStartFirmwareUpdateEnabled
            // enables it.
            isEnabled = false
            setText(R.string.start_firmware_update)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnStartFirmwareUpdate()
            }
        }
        //start
    }

    override fun attachScreenContent(screenContent: DfuBleActivityMvpScreenContent) {
        setFirmwareFileData(screenContent.zipFileName, screenContent.zipFileSize)
        setBleDeviceData(screenContent.deviceName, screenContent.deviceMacAddress, screenContent.bleSearchState)
        // While an update is in progress the start button is forced off; otherwise it follows
        // isCanStartFirmwareUpdate.
        setBtnStartFirmwareUpdateEnabled(if (screenContent.firmwareUpdateProgressState) false else screenContent.isCanStartFirmwareUpdate())
        setFirmwareUpdateIndicate(
            screenContent.firmwareUpdateProgressTextResource,
            screenContent.firmwareUpdateProgressPercent
        )
        // Runs last, so when an update is running it disables both buttons after the start button
        // state was set; with false it only hides the progress group and leaves the file button as
        // it was.
        setFirmwareUpdateState(screenContent.firmwareUpdateProgressState)
    }

    override fun setFirmwareFileData(firmwareFileName: String?, firmwareFileSize: Int?) {
        // Null means the value is not known yet, so the placeholder is shown.
        binding.tvZipFileNameValue.text = firmwareFileName ?: paramLoadingStr
        // Example: 1536 bytes becomes "1.50 Kb"; the decimal separator follows the default locale,
        // because String.format is called without one.
        binding.tvZipFileSizeValue.text = firmwareFileSize?.let { convertFileSize(it) } ?: paramLoadingStr
    }

    override fun setBleDeviceData(deviceName: String?, macAddress: String?, bleSearchState: Boolean) {
        // While searching, the passed name and address are ignored and the name field shows the
        // searching text.
        if (bleSearchState) {
            binding.tvBleDeviceNameValue.setText(R.string.searching_device)
            binding.tvBleDeviceAddressValue.text = paramLoadingStr
        } else {
            binding.tvBleDeviceNameValue.text = deviceName ?: paramLoadingStr
            binding.tvBleDeviceAddressValue.text = macAddress ?: paramLoadingStr
        }
    }

    override fun setFirmwareUpdateState(state: Boolean) {
        // False only hides the progress group; buttons are re-enabled elsewhere, through
        // enabledBtn or setBtnStartFirmwareUpdateEnabled.
        binding.groupProgress.visibility = if (state) View.VISIBLE else View.GONE
        if (state) {
            binding.btnSelectZipFile.isEnabled = false
            binding.btnStartUpdate.isEnabled = false
        }
    }

    override fun setFirmwareUpdateIndicate(progressTextResource: Int?, progressPercent: Int?) {
        Timber.d("progressText=${context.getString(progressTextResource ?: R.string.param_loading)} | progressPercent=$progressPercent")

        // A null resource falls back to the loading placeholder, the same text that is logged
        // above.
        binding.tvPercentage.setText(progressTextResource ?: R.string.param_loading)
        // A null percent is formatted as 0.
        binding.tvProgress.text = context.getString(R.string.progress, progressPercent ?: 0)
        binding.indicatorFirmwareUpdate.apply {
            // A null percent switches the bar to indeterminate, and the underlying progress is
            // still reset to 0.
            isIndeterminate = progressPercent == null
            // The animated setProgress(int, boolean) exists only from API 24, so older devices set
            // the value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setProgress(progressPercent ?: 0, true)
            } else {
                progress = progressPercent ?: 0
            }
        }
    }

    override fun setBtnStartFirmwareUpdateEnabled(state: Boolean) {
        binding.btnStartUpdate.isEnabled = state
    }

    /**
     * Uses binary steps of 1024. For example, 3145728 falls in the third branch and gives "3.00
     * Mb". Negative counts take the first branch and print as bytes, and anything of at least
     * 1073741824 prints in Gb.
     */
    private fun convertFileSize(bytes: Int): String {
        return when {
            bytes < 1024 -> "${bytes} b"
            bytes in 1024 until 1024 * 1024 -> "${String.format("%.2f", bytes / 1024.0)} Kb"
            bytes in 1024 * 1024 until 1024 * 1024 * 1024 -> "${String.format("%.2f", bytes / (1024.0 * 1024.0))} Mb"
            else -> "${String.format("%.2f", bytes / (1024.0 * 1024.0 * 1024.0))} Gb"
        }
    }

    override fun showDfuCompletedDialog(tag: String) {
        // Returns early if a dialog with this tag is already in the stack, so the same dialog is
        // not shown twice, for example after state is restored.
        if (containsDialogInStack(tag)) return
        // The OK button calls cancel, so the cancel listener runs for OK as well as for back or
        // outside taps. In each case it removes the saved state, asks the presenter to finish the
        // activity and starts a device scan.
        context.showAlertDialog(
            title = R.string.loading_success,
            message = R.string.fimware_update_successful,
            positiveBtn = R.string.ok_i_got_it,
            positiveBtnClick = { dialog, _ -> dialog.cancel() },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onDialogNeededFinishDfuActivity()
                presenterCallback.startDeviceScan()
            }
        ).addToStack(
            tag = tag,
            saveDialogState = { state -> presenterCallback.onSaveDialogState(state) }
        )
    }

    /**
     * This dialog cannot be cancelled, so only the OK button closes it and finishes the activity.
     * The error message is also passed to addToStack with the tag.
     */
    override fun showDfuAnyError(tag: String, errorMessage: String) {
        if (containsDialogInStack(tag)) return
        context.showAlertDialog(
            title = R.string.loading_canceled,
            message = context.getString(R.string.fimware_update_failed, errorMessage),
            positiveBtn = R.string.ok_i_got_it,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onDialogNeededFinishDfuActivity()
                dialog.dismiss()
            },
            cancelable = false
        ).addToStack(
            tag = tag,
            errorMessage,
            saveDialogState = { state -> presenterCallback.onSaveDialogState(state) }
        )
    }

    /**
     * OK removes the saved state and asks the presenter to request location permission. Cancelling
     * instead removes the state and finishes the activity.
     */
    override fun showLocationPermissionExplanationDialog(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showAlertDialog(
            title = R.string.attention,
            message = R.string.for_searching_devices_needed_location_access,
            positiveBtn = R.string.ok_i_got_it,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onDialogClickRequestLocationPermission()
                dialog.dismiss()
            },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
                it?.dismiss()
                presenterCallback.onDialogNeededFinishDfuActivity()
            }
        ).addToStack(
            tag = tag,
            saveDialogState = { state -> presenterCallback.onSaveDialogState(state) }
        )
    }

    /**
     * Enables both buttons without checking whether a file and a device are available.
     */
    override fun enabledBtn() {
        binding.btnSelectZipFile.isEnabled = true
        binding.btnStartUpdate.isEnabled = true
    }

    /**
     * Same pattern as the location explanation dialog, but OK sends the user to the app settings.
     */
    override fun showNoPermissionDialog(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showAlertDialog(
            title = context.getString(R.string.attention),
            message = context.getString(R.string.for_correct_aperation_location_access_is_needed),
            positiveBtn = context.getString(R.string.settings),
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onDialogClickOpenAppSettings()
                dialog.dismiss()
            },
            cancelable = true,
            cancelListener = {
                presenterCallback.onRemoveDialogState(tag)
                it?.dismiss()
                presenterCallback.onDialogNeededFinishDfuActivity()
            }
        ).addToStack(
            tag = tag,
            saveDialogState = { state -> presenterCallback.onSaveDialogState(state) }
        )
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * args is passed as a single format argument to the string resource.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, context.getString(message, args), Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Delegates to the base view's dialog stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Clears every dialog kept by the base view's stack.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    override fun hideProgress() {

    }

    override fun showProgress() {

    }
}
