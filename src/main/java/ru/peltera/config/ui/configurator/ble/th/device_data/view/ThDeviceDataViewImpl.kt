/*
 * Runs the online-data screen for a temperature and humidity BLE sensor. It fills a view binding
 * with placeholder text, then rewrites the cards whenever the presenter pushes a
 * ThDeviceDataScreenContent. onFinishInflate stores the presenter callback that the other methods
 * read, so it must run before any of them. Dialogs go through a tag-keyed stack in the base class:
 * each show method returns early if its tag is already there, and passes a callback so the
 * presenter can save that dialog's state. Service binding, snackbars, progress and keyboard calls
 * are passed straight on to the binding or to base-class helpers.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.view

import android.content.Context
import android.content.ServiceConnection

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.ThDeviceDataFragmentNewBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.showDialogNeededSynchronizedTimeOnBleSensor
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.th.device_data.screen_content.ThDeviceDataScreenContent

class ThDeviceDataViewImpl(
    private val binding: ThDeviceDataFragmentNewBinding,
    parentFragment: WeakReference<Fragment>,
    private val fragmentArgs: ThSettingDeviceArguments
) : ThDeviceDataView, BaseBleMvpView<ThDeviceDataView.PresenterCallback>(parentFragment) {
    /**
     * Taken from the root view of the binding; every dialog and formatted string in this class is
     * built from it.
     */
    override val context: Context =
        binding.root.context

    /**
     * The callback is stored first because the update, dialog and click paths all read the
     * presenterCallback field. Every card then gets a title, an icon and a placeholder that stays
     * until the first response arrives.
     */
    override fun onFinishInflate(presenterCallback: ThDeviceDataView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        with(binding) {
            containerActionbar.configuration(
                titleRes = R.string.online_data,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackClick() }
            )

            cardViewWithDeviceInfo.apply {
                tvDeviceModel.setText(R.string.th_ble_title)
                tvAbbreviation.setText(R.string.th_ble)
                ivDevice.setImageResource(R.drawable.ic_th_ble_full_new)
                // The "..." placeholders stay until updateDeviceParamsAfterResponse formats the
                // real values into the same string resources.
                tvSerialNumber.utilSetText(R.string.serial_number_with_value, "...")
                tvFirmwareVersion.utilSetText(R.string.firmware_with_value, "...")
            }
            cvTemperature.apply {
                tvTitle.setText(R.string.temperature)
                tvData.utilSetText(R.string.temperature_with_value, "...")
                ivIcon.setImageResource(R.drawable.ic_temperature_new)
            }
            cvHumidity.apply {
                tvTitle.setText(R.string.humidity)
                tvData.utilSetText(R.string.humidity_with_value, "...")
                ivIcon.setImageResource(R.drawable.ic_humidity_new)
            }
            cvLight.apply {
                tvTitle.setText(R.string.light)
                tvData.utilSetText(R.string.light_with_value, "...")
                ivIcon.setImageResource(R.drawable.ic_light_new)
            }
            // The door, magnetic-field and data-format cards use param_loading instead of "...".
            // Their later text is a whole string resource chosen from a nullable Boolean, and a
            // null value falls back to this same param_loading text.
            cvDoorSecond.apply {
                tvTitle.setText(R.string.door_second)
                tvData.setText(R.string.param_loading)
                ivIcon.setImageResource(R.drawable.ic_door_new)
            }
            cvDoorFirst.apply {
                tvTitle.setText(R.string.door_first)
                tvData.setText(R.string.param_loading)
                ivIcon.setImageResource(R.drawable.ic_door_new)
            }
            cvMagneticField.apply {
                tvTitle.setText(R.string.magnetic_field)
                tvData.setText(R.string.param_loading)
                ivIcon.setImageResource(R.drawable.ic_magnetic_field_new)
            }
            cvMacAddress.apply {
                tvTitle.setText(R.string.mac)
                // The MAC address is shown split over two lines
                tvData.apply {
                    // The address is cut at index 9. For "AA:BB:CC:DD:EE:FF" this gives
                    // "AA:BB:CC:" on the first line and "DD:EE:FF" on the second. The address must
                    // be at least 9 characters long, or substring throws.
                    text = "${
                        fragmentArgs.macAddress.substring(
                            startIndex = 0,
                            endIndex = 9
                        )
                    }\n${
                        fragmentArgs.macAddress.substring(
                            startIndex = 9
                        )
                    }"
                }
                ivIcon.setImageResource(R.drawable.ic_mac_new)
                // The view only reports the tap; the copy itself is left to the presenter.
                tvData.setOnClickListener {
                    presenterCallback.onBtnCopyMacAddressClick()
                }
            }

            cvDataFormat.apply {
                tvTitle.setText(R.string.data_format)
                tvData.setText(R.string.param_loading)
                // The data-format card is the only card that shows no icon.
                ivIcon.isVisible = false
            }

            tvRssiData.utilSetText(R.string.rssi_with_value, "...")
            tvVbatData.utilSetText(R.string.vbat_with_value, "...")
            // Signal and battery icons start at their lowest or empty state, because no RSSI or
            // battery reading exists yet.
            ivSignalLevel.setImageResource(R.drawable.signal_level_min)
            ivBattery.setImageByVbatValue(null)
        }
    }

    /**
     * Applies one complete snapshot in a fixed order: the two progress indicators, then all device
     * values, then RSSI. Both progress bars therefore follow the content flags instead of any
     * earlier show or hide call.
     */
    override fun attachScreenContent(screenContent: ThDeviceDataScreenContent) {
        with(binding) {
            containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)
            containerProgressBar.setProgressState(screenContent.isLoading)
            updateDeviceParamsAfterResponse(screenContent)
            updateRssi(screenContent.rssi)
        }
    }

    /**
     * isDataFormat is three-valued. True shows the linearThird row, while false and null both hide
     * it, so the row is visible only once the device has confirmed the flag.
     */
    override fun showAdditionParam(screenContent: ThDeviceDataScreenContent) {
        when (screenContent.isDataFormat) {
            true -> showDataFormat()
            false -> hideDataFormat()
            null -> isShowDeviceDataWithNull()
        }
    }

    private fun showDataFormat() {
        binding.linearThird.isVisible = true
    }

    private fun hideDataFormat() {
        binding.linearThird.isVisible = false
    }

    private fun isShowDeviceDataWithNull() {
        binding.linearThird.isVisible = false
    }

    /**
     * Only the action-bar indicator changes here. The full-screen containerProgressBar is driven
     * separately by showProgress and hideProgress, or by isLoading in attachScreenContent.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    /**
     * showAdditionParam runs first, so the visibility of the data-format row always matches the
     * value written below. Each nullable Boolean maps true and false to separate strings, and null
     * back to param_loading, so a field the sensor has not reported yet reads as loading.
     */
    override fun updateDeviceParamsAfterResponse(screenContent: ThDeviceDataScreenContent) {
        showAdditionParam(screenContent)
        with(binding) {
            cardViewWithDeviceInfo.tvSerialNumber.utilSetText(
                R.string.serial_number_with_value,
                screenContent.serialNumber
            )
            cardViewWithDeviceInfo.tvFirmwareVersion.utilSetText(
                R.string.firmware_with_value,
                screenContent.firmwareVersion
            )

            cvTemperature.tvData.utilSetText(
                R.string.temperature_with_value,
                screenContent.temperature
            )
            cvHumidity.tvData.utilSetText(
                R.string.humidity_with_value,
                screenContent.humidity
            )
            cvLight.tvData.utilSetText(
                R.string.light_with_value,
                screenContent.light
            )
            cvMagneticField.tvData.setText(
                when (screenContent.magneticField) {
                    true -> {
                        R.string.magnetic_field_active
                    }

                    false -> {
                        R.string.magnetic_field_not_active
                    }

                    else -> {
                        R.string.param_loading
                    }
                }
            )
            cvDoorFirst.tvData.setText(
                when (screenContent.doorFirstOpen) {
                    true -> {
                        R.string.info_door_open
                    }

                    false -> {
                        R.string.info_door_close
                    }

                    else -> {
                        R.string.param_loading
                    }
                }
            )
            cvDoorSecond.tvData.setText(
                when (screenContent.doorSecondOpen) {
                    true -> {
                        R.string.info_door_open
                    }

                    false -> {
                        R.string.info_door_close
                    }

                    else -> {
                        R.string.param_loading
                    }
                }
            )
            cvDataFormat.tvData.setText(
                when (screenContent.isDataFormat) {
                    true -> {
                        R.string.data_format_type_include
                    }

                    false -> {
                        R.string.data_format_type_exclude
                    }

                    else -> {
                        R.string.param_loading
                    }
                }
            )
            // The flag is written back into the fragment arguments as text, so null is stored as
            // "null", and true and false as "true" and "false".
            fragmentArgs.dataFormat = screenContent.isDataFormat.toString()
            tvVbatData.utilSetText(
                R.string.vbat_with_value,
                screenContent.vbat
            )
            // The battery text uses vbat and the icon uses the separate vbatProgress value.
            ivBattery.setImageByVbatValue(screenContent.vbatProgress)
        }
    }

    /**
     * Text and signal icon are updated together from one value. This is called inside
     * attachScreenContent and can also be called alone for RSSI-only updates.
     */
    override fun updateRssi(rssi: Int) {
        binding.tvRssiData.setRssiValue(rssi)
        binding.ivSignalLevel.setImageByRssiValue(rssi)
    }

    /**
     * The disconnect case reuses the bluetooth-disabled dialog. On confirm, the saved dialog state
     * is removed before navigating away, so a restored screen does not show the dialog again.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogBluetoothIsDisabled {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag
        ) { dialogStateBundle ->
            presenterCallback.onSaveDialogState(dialogStateBundle)
        }
    }

    /**
     * Same dialog and same handling as the disconnect case, kept under whatever tag the presenter
     * passes.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogBluetoothIsDisabled {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag
        ) { dialogStateBundle ->
            presenterCallback.onSaveDialogState(dialogStateBundle)
        }
    }

    /**
     * The OK button calls cancel, not dismiss, and cancelable is true. The OK press and the back
     * press then both take the cancel path, where the saved state for this tag is removed.
     */
    override fun showDialogIsPasswordInstall(tag: String) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.sensor_have_password,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialog, _ ->
                    dialog.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag
        ) { dialogStateBundle ->
            presenterCallback.onSaveDialogState(dialogStateBundle)
        }
    }

    /**
     * The error resource and actionId are handed to addToStack with the tag. The entered password
     * goes back to the presenter together with the same actionId, unchanged.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { enterPassword ->
                    presenterCallback.onDialogEnterPasswordClick(enterPassword, actionId)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true
            ),
            tag,
            Pair(errorStringResources, actionId)
        ) { dialogStateBundle ->
            presenterCallback.onSaveDialogState(dialogStateBundle)
        }
    }

    /**
     * Both timestamps are passed to the dialog and stored with it on the stack. The dialog's click
     * result is passed to the presenter as-is.
     */
    override fun showDialogNeededSynchronizedTime(
        tag: String,
        unixTimeOnSensor: Long,
        unixTimeOnPhone: Long
    ) {
        if (containsDialogInStack(tag)) return
        addToStack(
            context.showDialogNeededSynchronizedTimeOnBleSensor(
                unixTimeOnSensor,
                unixTimeOnPhone,
                { presenterCallback.onDialogClickSynchronizeTime(it) },
                { presenterCallback.onRemoveDialogState(tag) }
            ),
            tag,
            Pair(unixTimeOnSensor, unixTimeOnPhone)
        ) { dialogStateBundle ->
            presenterCallback.onSaveDialogState(dialogStateBundle)
        }
    }

    /**
     * Binding and unbinding are done by the base class. The presenter supplies the
     * ServiceConnection and keeps it.
     */
    override fun attachSensorService(
        connection: ServiceConnection
    ) = bindSensorService(connection)

    override fun detachSensorService(
        connection: ServiceConnection
    ) = unbindSensorService(connection)

    override fun showSnackBar(message: String) =
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()

    /**
     * A null args value uses the plain getString. Otherwise args is passed as one single format
     * argument, so a resource with two placeholders would get only one value.
     */
    override fun showSnackBar(@StringRes message: Int, args: Any?) =
        Snackbar.make(
            binding.root,
            if (args == null) context.getString(message) else context.getString(message, args),
            Snackbar.LENGTH_SHORT
        ).show()

    /**
     * Toggles only the full-screen progress container, not the action-bar indicator.
     */
    override fun showProgress() =
        binding.containerProgressBar.setProgressState(true)

    override fun hideProgress() =
        binding.containerProgressBar.setProgressState(false)

    override fun hideKeyboard() =
        binding.root.hideKeyboard()

    /**
     * Removes just the dialog with this tag from the base-class stack. clearDialogsStack below
     * empties the whole stack.
     */
    override fun removeDialog(tag: String) =
        removeDialogFromStack(tag)

    override fun clearDialogsStack() =
        clearAlertDialogStack()
}
