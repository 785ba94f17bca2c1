/*
 * Renders the live data of one sensor into a view binding and sends every user action back to the
 * presenter through its callback. The calls must come in order: onFinishInflate first, because it
 * stores the callback and fills the fields with "..." placeholders. After that the presenter
 * pushes a TLDeviceDataScreenContent, either whole through attachScreenContent or through the
 * narrower update methods. Dialogs are keyed by a tag: each show method does nothing if that tag
 * is already in the base class's dialog stack, and it reports save and remove events back to the
 * presenter.
 */
package ru.peltera.config.ui.configurator.ble.tl.device_data.view

import android.content.Context
import android.content.ServiceConnection

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.TldeviceDataFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setConnectedState
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.tl.device_data.screen_content.TLDeviceDataScreenContent

/**
 * Holds no screen state of its own: every value shown comes from the screen content, from
 * fragmentArgs or from the presenter calls.
 */
class TlDeviceDataViewImpl(
    private val binding: TldeviceDataFragmentBinding,
    parentFragment: WeakReference<Fragment>,
    private val fragmentArgs: BleDeviceDataArguments
) : BaseBleMvpView<TlDeviceDataView.PresenterCallback>(parentFragment), TlDeviceDataView {

    /**
     * Taken from the binding root, so it is valid as long as the binding is; dialogs and formatted
     * snackbar strings use it.
     */
    override val context: Context
        get() = binding.root.context

    override fun onFinishInflate(presenterCallback: TlDeviceDataView.PresenterCallback) {
        // Stored before anything else because every click listener and dialog callback set up
        // below reads presenterCallback when it fires.
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.online_data,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() }
        )
        binding.run {
            // Starting state before any device response: the minimum signal icon, the battery icon
            // for a null value, and "..." in each value field.
            ivSignalLevel.setImageResource(R.drawable.signal_level_min)
            ivBattery.setImageByVbatValue(null)

            tvSerialNumber.utilSetText(R.string.serial_number_with_value, "...")
            tvFirmwareVersion.utilSetText(R.string.firmware_with_value, "...")
            tvTemperature.utilSetText(R.string.temperature_with_value, "...")

            tvLevelTitle.setText(R.string.light)
            tvLevelData.utilSetText(R.string.light_with_value, "...")

            tvRssiTitle.setText(R.string.rssi)
            tvRssiData.utilSetText(R.string.rssi_with_value, "...")

            tvVbatTitle.setText(R.string.vbat)
            tvVbatData.utilSetText(R.string.vbat_with_value, "...")

            tvMacTitle.setText(R.string.mac)
            // The MAC address is the only value known before any response, because it comes from
            // the fragment arguments and not from the device.
            tvMacData.setText(fragmentArgs.macAddress)
            ivMacCopy.setOnClickListener { presenterCallback.onBtnCopyMacAddressClick() }

            // The bottom menu is nullable in the binding, so this setup is skipped when the
            // inflated layout has no such container.
            containerBottomMenu?.apply {
                configuration(
                    titleMenu1 = R.string.additional_features,
                    imageMenu1 = R.drawable.bm_additional_features,
                    onClickMenu1 = { presenterCallback.onMenuAdditionalFeaturesClick() },

                    titleMenu2 = R.string.reference,
                    imageMenu2 = R.drawable.bm_reference,
                    onClickMenu2 = { presenterCallback.onMenuReferenceClick() }
                )
            }
        }

    }

    override fun attachScreenContent(screenContent: TLDeviceDataScreenContent) {
        binding.apply {
            // The screen has two separate indicators: the action bar spinner follows communication
            // with the sensor, and containerProgressBar follows loading.
            containerActionbar.setProgressState(
                screenContent.isCommunicationWithSensor
            )
            containerProgressBar.setProgressState(
                screenContent.isLoading
            )
            // A full refresh reuses the partial update methods, so both paths draw the fields the
            // same way.
            updateDeviceParamsAfterResponse(screenContent)
            updateRssi(screenContent.rssi)
            setConnectedState(screenContent.connected)
        }
    }

    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun updateDeviceParamsAfterResponse(screenContent: TLDeviceDataScreenContent) {
        binding.apply {
            tvSerialNumber.utilSetText(R.string.serial_number_with_value, screenContent.serialNumber)
            tvFirmwareVersion.utilSetText(R.string.firmware_with_value, screenContent.firmwareVersion)
            tvTemperature.utilSetText(R.string.temperature_with_value, screenContent.temperature)

            tvLevelData.utilSetText(R.string.light_with_value, screenContent.level)

            tvVbatData.utilSetText(R.string.vbat_with_value, screenContent.vbat)
            // The icon is driven by vbatProgress, while the text above uses the vbat value.
            ivBattery.setImageByVbatValue(screenContent.vbatProgress)
        }
    }

    override fun updateRssi(rssi: Int) {
        binding.apply {
            // The text and the signal icon both come from the same rssi value, so they stay in
            // step.
            tvRssiData.setRssiValue(rssi)
            ivSignalLevel.setImageByRssiValue(rssi)
        }
    }

    override fun setConnectedState(state: Boolean) {
        binding.tvConnected.setConnectedState(state)
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        // The guard stops a second dialog with the same tag from stacking up, for example when
        // disconnect events repeat.
        if (containsDialogInStack(tag)) return
        (context).showDialogBluetoothIsDisabled { di ->
            presenterCallback.onRemoveDialogState(tag)
            // The dialog state is removed before navigating, so the presenter no longer tracks a
            // dialog that is being closed.
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }.addToStack(tag) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Shows the same dialog as showDialogDeviceIsDisconnect; only the tag given by the caller
     * tells the two apart.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        if (containsDialogInStack(tag)) return
        context.showDialogBluetoothIsDisabled { di ->
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }.addToStack(tag) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showDialogIsPasswordInstall(tag: String) {
        if (containsDialogInStack(tag)) return
        // OK calls cancel(), so pressing OK and dismissing the dialog with back both run
        // cancelListener, which removes the saved state.
        context.showAlertDialog(
            title = R.string.attention,
            message = R.string.sensor_have_password,
            positiveBtn = R.string.Ok,
            positiveBtnClick = { di, _ -> di.cancel() },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) },
        ).addToStack(tag) { presenterCallback.onSaveDialogState(it) }
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding are left to the base class.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        if (args == null) {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        } else {
            // args goes in as a single format argument, so a resource with one placeholder, such
            // as "%s", receives it whole.
            Snackbar.make(binding.root, context.getString(message, args), Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes one tagged dialog from the base stack; clearDialogsStack below drops every
        // dialog.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
