/*
 * The view half of an MVP screen for a BLE device menu. It fills a generated view binding with
 * section titles and placeholders, and it forwards the back button and six menu-card clicks to the
 * presenter callback. It also redraws device data (signal, battery, firmware, serial number) and
 * the two progress indicators from screen content. Dialogs go through the base class's tagged
 * stack. Each one registers a save hook and a removal callback with the presenter, so the
 * presenter can save the dialog's state and later drop it. onFinishInflate has to run before the
 * other methods, because it stores the presenterCallback field that dialog callbacks and the
 * rebuilt back button read.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.view

import android.content.Context
import android.content.ServiceConnection

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.BleTdOnlineDeviceMenuFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogNeededSynchronizedTimeOnBleSensor
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.screen_content.TdOnlineBleDeviceMenuScreenContent

/**
 * The fragment is reached only through a WeakReference handed to the base class, while the binding
 * is held strongly for the life of this object.
 */
class TdOnlineBleDeviceMenuViewImpl(
    private val binding: BleTdOnlineDeviceMenuFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TdOnlineBleDeviceMenuView.PresenterCallback>(parentFragment),
    TdOnlineBleDeviceMenuView {

    /**
     * The context is taken from the root view once, at construction, and is then used for string
     * lookups and for building every dialog.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TdOnlineBleDeviceMenuView.PresenterCallback) {
        // The click lambdas below capture the parameter, but the dialog callbacks and the action
        // bar rebuilt in updateDeviceParamsAfterResponse read this field, so it must be set before
        // those run.
        this.presenterCallback = presenterCallback
        binding.containerActionbar.configuration(
            titleRes = R.string.td_online_ble,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackCLick() }
        )

        // This placeholder fills the RSSI and firmware lines until the first screen content or
        // response replaces it.
        val loading = context.getString(R.string.param_loading)
        with(binding) {
            tvDataTitle.setText(R.string.data)
            tvAdditionSettingsTitle.setText(R.string.additional_settings)
            tvSettingsTitle.setText(R.string.settings_fls)
            tvAdditionalFeaturesTitle.setText(R.string.additional_features)
            tvTarirovkaTitle.setText(R.string.tarirovka)
            tvGpsTrackerSettingsTitle.setText(R.string.gps_tracker_settings)

            // An RSSI of 0 and a null battery value give the initial icons shown before any device
            // data has arrived.
            ivSignalLevel.setImageByRssiValue(0)
            ivBattery.setImageByVbatValue(null)
            tvRssiData.utilSetText(R.string.rssi_with_value, loading)
            tvFirmwareVersion.utilSetText(R.string.firmware_with_value, loading)

            cardViewData.setOnClickListener { presenterCallback.onMenuDataClick() }
            cardViewSettings.setOnClickListener { presenterCallback.onMenuSettingsClick() }
            cardViewAdditionalSettings.setOnClickListener { presenterCallback.onMenuAdditionalSettingsClick() }
            cardViewAdditionalFeatures.setOnClickListener { presenterCallback.onMenuAdditionalFeaturesClick() }
            cardViewTarirovka.setOnClickListener { presenterCallback.onMenuTarirovkaClick() }
            cardViewGpsTrackerSettings.setOnClickListener { presenterCallback.onMenuGpsTrackerSettingsClick() }
        }
    }

    override fun attachScreenContent(screenContent: TdOnlineBleDeviceMenuScreenContent) {
        // There are two separate progress indicators: the full-screen container follows isLoading,
        // and the action bar spinner follows isCommunicationWithSensor.
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)
        updateDeviceParamsAfterResponse(screenContent = screenContent)
    }

    override fun updateDeviceParamsAfterResponse(screenContent: TdOnlineBleDeviceMenuScreenContent) {
        binding.ivSignalLevel.setImageByRssiValue(screenContent.rssi)
        binding.ivBattery.setImageByVbatValue(screenContent.vbaBattery)
        binding.tvRssiData.utilSetText(resId = R.string.rssi_with_value, args = screenContent.rssi.toString())
        binding.tvFirmwareVersion.utilSetText(resId = R.string.firmware_with_value, args = screenContent.firmwareVersion)
        // The title is rebuilt as the localized name, a space, then the serial number, for example
        // "<name> 12345". The back handler is registered again and reads the stored
        // presenterCallback field.
        binding.containerActionbar.configuration(
            titleStr = "${context.getString(R.string.td_online_ble)} ${screenContent.serialNumber}",
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackCLick() }
        )
        binding.tvFirmwareVersion.utilSetText(resId = R.string.firmware_with_value, args = screenContent.firmwareVersion)
    }

    /**
     * This is the light update path: only the RSSI text and signal icon change, and battery,
     * firmware and title stay as they were.
     */
    override fun updateRssi(rssi: Int) {
        with(binding){
            tvRssiData.setRssiValue(rssi)
            ivSignalLevel.setImageByRssiValue(rssi)
        }
    }

    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)

    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showDialogIsPasswordInstall(tag: String, @StringRes message: Int) {
        // If a dialog with this tag is already on the stack, nothing is shown, which avoids
        // stacking duplicates, for example when state is restored more than once.
        if (containsDialogInStack(tag)) return
        // The Ok button cancels the dialog, so both Ok and back go through cancelListener and tell
        // the presenter to drop the saved state. The message resource is kept as params so the
        // same dialog can be shown again.
        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = message,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialog, _ -> dialog.cancel() },
                cancelable = true,
                cancelListener = { presenterCallback.onRemoveDialogState(tag = tag) }
            ),
            tag = tag,
            params = message,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogCreatePassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        // The error resource and actionId are saved together as a Pair. The actionId is passed
        // back with the new password so the presenter knows which action asked for it.
        addToStack(
            dialog = context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { presenterCallback.onCreateNewPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag = tag) },
                cancelable = true,
            ),
            tag = tag,
            params = errorStringResources to actionId,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogEnterPassword(tag: String, @StringRes errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        // If the error resource is not null, it is handed to the dialog. The dialog's parameters
        // are saved as the same Pair shape used by the create-password dialog.
        addToStack(
            dialog = context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { presenterCallback.onEnterPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag = tag) },
                cancelable = true,
            ),
            tag = tag,
            params = errorStringResources to actionId,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogNeededSynchronizedTime(tag: String, unixTimeOnSensor: Long, unixTimeOnPhone: Long) {
        if (containsDialogInStack(tag)) return
        // Both timestamps are saved as a Pair so the dialog can be rebuilt with the same values.
        // Dismissing it without syncing still removes its saved state.
        addToStack(
            dialog = context.showDialogNeededSynchronizedTimeOnBleSensor(
                unixTimeOnSensor = unixTimeOnSensor,
                unixTimeOnPhone = unixTimeOnPhone,
                onSync = { presenterCallback.onDialogClickSynchronizeTime(it) },
                onDismiss = { presenterCallback.onRemoveDialogState(tag = tag) }
            ),
            tag = tag,
            params = unixTimeOnSensor to unixTimeOnPhone,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        // No tag check is made here before adding, unlike the password and time dialogs. The
        // callback removes the saved state first and then asks the presenter to navigate away.
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showDialogBluetoothIsDisable(tag: String) {
        // This uses the same dialog builder and the same two-step callback as
        // showDialogDeviceIsDisconnect. Only the method the presenter calls differs.
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    override fun showProgress() {
        // This drives the same full-screen container that attachScreenContent sets from isLoading,
        // so whichever call comes last decides what is shown.
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding are handed to the base class. The presenter owns the
        // ServiceConnection and must pass the same instance to both calls.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // The message here is a string resource id passed straight to Snackbar.make. Nothing is
        // formatted into the text.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // This removes a single tagged dialog through the base stack, while clearDialogsStack
        // below empties the whole stack.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
