/*
 * Shows the live readings of a USB-connected level sensor and forwards the user's taps to a
 * presenter callback. onFinishInflate must run first: it stores the callback and fills every field
 * with a loading placeholder. attachScreenContent or the single update methods then overwrite
 * those fields from a TdUsbOnlineDataScreenModel. Dialogs go through a tag-keyed stack in the base
 * class, so a tag is shown at most once, and the presenter is told when to save or drop that
 * dialog's state. Progress, snackbars, the keyboard and sensor-service binding are passed straight
 * on to helpers or to the base class.
 */
package ru.peltera.config.ui.configurator.usb.td.device_data.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.UsbDeviceDataFragmentBinding
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.doWorkWithFiltrationType
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setCalibrateState
import ru.peltera.config.internal.util.setProgress
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setStableState
import ru.peltera.config.internal.util.setStableStateWithError
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.tdUsbGetVoltageAndFrequencyVisibilityState
import ru.peltera.config.internal.util.usbGetDeviceName
import ru.peltera.config.internal.util.usbGetFiltrationTypeStringResource
import ru.peltera.config.internal.util.usbGetModeStringResource
import ru.peltera.config.internal.util.usbGetTypeSmoothingRatioString
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.td.device_data.screen_content.TdUsbOnlineDataScreenModel

/**
 * Holds the view binding directly and passes only a weak reference to the fragment on to the base
 * class.
 */
class TdUsbOnlineDataViewImpl(
    private val binding: UsbDeviceDataFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<TdUsbOnlineDataView.PresenterCallback>(fragment),
    TdUsbOnlineDataView {

    /**
     * Lazy because the context comes from the binding's root view; this loading text is the
     * fallback wherever a model value is null.
     */
    private val defaultStr by lazy { context.getString(R.string.param_loading) }

    override val context: Context
        get() = binding.root.context

    /**
     * Every lambda set up here calls the callback stored on the first line, so this method has to
     * run before any click can reach the presenter.
     */
    override fun onFinishInflate(presenterCallback: TdUsbOnlineDataView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        with(binding) {
            containerActionbar.configuration(
                titleRes = R.string.online_data,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onClickBtnBack() },
                btnOptionsImageRes = R.drawable.more_vert_black,
                onBtnOptionsClick = { presenterCallback.onClickShowOptionMenu() }
            )
            fuelLevelContainer.configuration(R.drawable.ic_td_usb_head, 1023, 0, 12)
            tvSerialNumber.utilSetText(R.string.serial_number_with_value, defaultStr)
            tvFirmwareVersion.utilSetText(R.string.firmware_with_value, defaultStr)
            tvTemperature.utilSetText(R.string.temperature_with_value, defaultStr)
            tvNetworkAddressTitle.setText(R.string.network_address)
            tvNetworkAddressData.setText(R.string.param_loading)
            tvModeTitle.setText(R.string.mode)
            tvModeData.setText(R.string.param_loading)
            tvTypeSmoothingTitle.setText(R.string.type_of_smoothing)
            tvTypeSmoothing.setText(R.string.param_loading)
            tvSmoothingRatioTitle.setText(R.string.degree_of_smoothing)
            tvSmoothingRatio.setText(R.string.param_loading)
            tvLevelTitle.setText(R.string.level)
            tvLevelData.setText(R.string.param_loading)
            tvFrequencyTitle.setText(R.string.frequency)
            tvFrequencyData.setText(R.string.param_loading)
            tvVoltageTitle.setText(R.string.voltage)
            tvVoltageData.setText(R.string.param_loading)
            tvDeviceModel.setText(R.string.param_loading)
            tvState.setText(R.string.param_loading)
            tvState.utilSetTextColor(R.color.green)
            // The state label starts hidden, and setStableStateWithError makes it visible again
            // when it sets a message.
            tvState.visibility = View.GONE
            tvIsNeededCalibrate.setText(R.string.needed_calibration)
            // The calibration notice starts hidden, and setCalibrateState later passes the model's
            // flag to the label's calibrate-state helper.
            tvIsNeededCalibrate.visibility = View.GONE

            // The bottom menu has three entries (settings, additional features, tarirovka), and
            // each routes to its own presenter callback.
            containerBottomMenu.configuration(
                R.string.settings,
                R.drawable.bm_settings,
                { presenterCallback.onClickMenuSettings() },
                R.string.additional_features,
                R.drawable.bm_additional_features,
                { presenterCallback.onClickMenuAdditional() },
                R.string.tarirovka,
                R.drawable.bm_tarirovka,
                { presenterCallback.onClickMenuTarirovka() }
            )
        }
    }

    /**
     * Sets both progress indicators first, then the identity fields, then every other reading from
     * the same model.
     */
    override fun attachScreenContent(screenContent: TdUsbOnlineDataScreenModel) {
        with(screenContent) {
            binding.containerProgressBar.setProgressState(progressState, progressTitle)
            binding.containerActionbar.setProgressState(communicationWithSensorState)
            updateSerialNumberAndFirmwareVersion(serialNumber, firmwareVersion)
            updateDeviceParamsAfterResponse(this)
        }
    }

    override fun updateSerialNumberAndFirmwareVersion(
        serialNumber: String?,
        firmwareVersion: String?
    ) {
        // A null value shows the placeholder, so a model with no serial number yet still displays
        // the loading text after the label.
        binding.tvSerialNumber.utilSetText(R.string.serial_number_with_value, serialNumber ?: defaultStr)
        binding.tvFirmwareVersion.utilSetText(R.string.firmware_with_value, firmwareVersion ?: defaultStr)
    }

    override fun updateDeviceParamsAfterResponse(screenContent: TdUsbOnlineDataScreenModel) {
        with(screenContent) {
            binding.tvTemperature.utilSetText(R.string.temperature_with_value, temperature ?: defaultStr)
            binding.tvNetworkAddressData.setText(netWorkAddressForDisplay ?: defaultStr)
            // The mode value goes to the string lookup as it is, without the placeholder fallback
            // the other fields use.
            binding.tvModeData.setText(usbGetModeStringResource(modeValue))
            updateFiltration(deviceType, firmwareVersionInt, filtrationType, filtrationValue)
            binding.tvLevelData.setText(fuelLevel?.toString() ?: defaultStr)
            // A null level shows the placeholder as text but draws the bar at 0, so {fuelLevel =
            // null} gives the text "loading" and an empty bar.
            binding.fuelLevelContainer.setProgress(fuelLevelMax, fuelLevel ?: 0)
            // Voltage and frequency are written without a fallback, and the pair computed next
            // decides whether they are visible.
            binding.tvVoltageData.setText(voltage)
            binding.tvFrequencyData.setText(frequency)
            val (showVoltage, showFrequency) = tdUsbGetVoltageAndFrequencyVisibilityState(deviceType, modeValue)
            // GONE rather than INVISIBLE removes the title and its value from the layout, so
            // hidden rows take up no space.
            val voltageVisibility = if (showVoltage) View.VISIBLE else View.GONE
            binding.tvVoltageTitle.visibility = voltageVisibility
            binding.tvVoltageData.visibility = voltageVisibility
            val frequencyVisibility = if (showFrequency) View.VISIBLE else View.GONE
            binding.tvFrequencyTitle.visibility = frequencyVisibility
            binding.tvFrequencyData.visibility = frequencyVisibility
            binding.tvDeviceModel.setText(usbGetDeviceName(deviceType))
            // Both calls resolve to the overrides in this class, which write to the calibrate and
            // state labels.
            setCalibrateState(isNeededCalibrate)
            setStableStateWithError(haveError, errorStringRes, isStable)
        }
    }

    private fun updateFiltration(
        deviceType: Int?,
        fwVersion: Int,
        filtrationType: Int?,
        filtrationValue: Int?
    ) {
        // If any of the three values is null, nothing is updated and the smoothing fields keep
        // their previous text, which on first load is the placeholder.
        if (deviceType != null && filtrationType != null && filtrationValue != null) {
            // Branches: median filtration, intellectual filtration, or the type reported by the device
            doWorkWithFiltrationType(
                deviceType,
                fwVersion,
                {
                    binding.tvTypeSmoothing.setText(R.string.type_of_smoothing_median)
                    // The median branch passes 1 as the type for the ratio text, the intellectual
                    // branch passes 0, and the last branch passes the type the device reported.
                    binding.tvSmoothingRatio.setText(1.getTypeSmoothingRatio(filtrationValue))
                },
                {
                    binding.tvTypeSmoothing.setText(R.string.type_of_smoothing_intellectual)
                    binding.tvSmoothingRatio.setText(0.getTypeSmoothingRatio(filtrationValue))
                },
                {
                    binding.tvTypeSmoothing.setText(usbGetFiltrationTypeStringResource(filtrationType))
                    binding.tvSmoothingRatio.setText(filtrationType.getTypeSmoothingRatio(filtrationValue))
                }
            )
        }
    }

    /**
     * The receiver is the filtration type handed to the ratio formatter; a null result falls back
     * to the loading text.
     */
    private fun Int.getTypeSmoothingRatio(filtrationValue: Int): String =
        usbGetTypeSmoothingRatioString(context, this, filtrationValue) ?: defaultStr

    override fun setStableStateWithError(
        haveError: Boolean,
        errorStringRes: Int?,
        stableState: Boolean?
    ) {
        // Because this member takes three parameters, the five-argument call resolves to the
        // imported helper and not to this method itself. The first lambda shows a message in a
        // given colour, and the second applies the plain stable state.
        setStableStateWithError(
            haveError,
            errorStringRes,
            stableState,
            { stringRes, colorRes ->
                with(binding.tvState) {
                    // Needed because the label starts GONE after onFinishInflate.
                    visibility = View.VISIBLE
                    setText(stringRes)
                    utilSetTextColor(colorRes)
                }
            },
            { binding.tvState.setStableState(it) }
        )
    }

    override fun setCalibrateState(state: Boolean) {
        binding.tvIsNeededCalibrate.setCalibrateState(state)
    }

    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        // The popup is anchored to the action bar's options button and themed through a
        // ContextThemeWrapper, so the PopupMenu style applies only to this menu.
        PopupMenu(
            ContextThemeWrapper(
                context,
                R.style.PopupMenu
            ), binding.containerActionbar.btnOptionsMenu
        ).apply {
            // Each pair in the list becomes one menu item, added by the addMenuItems helper.
            menu.addMenuItems(menuItems)
            setOnMenuItemClickListener {
                presenterCallback.onSelectOptionMenuItem(it.itemId)
                // Returning true marks the click as handled after the presenter has received the
                // item id.
                return@setOnMenuItemClickListener true
            }
            show()
        }
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        // The tag check stops repeated disconnect events from stacking several identical dialogs.
        if (!containsDialogInStack(tag)) {
            addToStack(
                context.showDialogBluetoothIsDisabled {
                    // The dialog state is removed before navigation, so the presenter does not
                    // restore a dialog for a screen it is leaving.
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onNavigateAfterDisconnectFromDevice()
                },
                tag,
                null
            ) { presenterCallback.onSaveDialogState(it) }
        }
    }

    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        if (!containsDialogInStack(tag)) {
            addToStack(
                context.showAlertDialog(
                    R.string.attention,
                    message,
                    R.string.Ok,
                    { dialog, _ -> dialog.cancel() },
                    cancelable = true,
                    cancelListener = {
                        presenterCallback.onRemoveDialogState(tag)
                    }
                ),
                tag,
                message
            ) { presenterCallback.onSaveDialogState(it) }
        }
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding is delegated to the base class, and the same connection object must be passed to
        // detachSensorService to unbind.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // Shows the message resource as a short snackbar anchored to the root view.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes only the dialog registered under this tag from the base-class stack.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        // Clears every dialog held in the base-class stack at once.
        clearAlertDialogStack()
    }
}
