/*
 * Shows live readings of a USB-connected sensor on an online-data screen and forwards user actions
 * to a presenter callback. onFinishInflate must run first: it stores the callback, wires the
 * action bar and bottom menu to it, and fills every field with a loading placeholder. After that,
 * attachScreenContent or the two update methods push a screen content snapshot, and both update
 * methods go through updateSensorParams, which also drives filtration text, voltage and frequency
 * visibility, and the status lines. Dialogs go into a tag-keyed stack kept by the base class, so a
 * repeated request with the same tag is ignored, and the presenter is told when dialog state is
 * saved or removed.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import androidx.annotation.StringRes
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
import ru.peltera.config.internal.util.usbGetFiltrationTypeStringResource
import ru.peltera.config.internal.util.usbGetTypeSmoothingRatioString
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.td_600.online_data.screen_content.Td600UsbOnlineDataScreenContent

/**
 * Holds the view binding for the whole screen and hands the weak fragment reference to the base
 * class, which owns dialog stacking and service binding.
 */
class Td600UsbOnlineDataViewImpl(
    private val binding: UsbDeviceDataFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<Td600UsbOnlineDataView.PresenterCallback>(fragment), Td600UsbOnlineDataView {

    /**
     * Read from the binding root on every access rather than cached, so it always matches the
     * inflated layout.
     */
    override val context: Context get() = binding.root.context

    /**
     * Resolved once on first use and then shown in place of every value that is still null.
     */
    private val defaultStr: String by lazy { context.getString(R.string.param_loading) }

    override fun onFinishInflate(presenterCallback: Td600UsbOnlineDataView.PresenterCallback) {
        // Set before anything else because later methods such as showOptionsMenu and the dialog
        // callbacks read this field, while the lambdas below capture the parameter directly.
        this.presenterCallback = presenterCallback
        binding.containerActionbar.configuration(
            titleRes = R.string.online_data,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnBack() },
            btnOptionsImageRes = R.drawable.more_vert_black,
            onBtnOptionsClick = { presenterCallback.onClickShowOptionMenu() }
        )
        binding.fuelLevelContainer.configuration(R.drawable.ic_td_usb_head, 1023, 0, 12)
        binding.tvSerialNumber.utilSetText(
            resId = R.string.serial_number_with_value,
            args = defaultStr
        )
        binding.tvFirmwareVersion.utilSetText(
            resId = R.string.firmware_with_value,
            args = defaultStr
        )
        binding.tvTemperature.utilSetText(
            resId = R.string.temperature_with_value,
            args = defaultStr
        )
        binding.tvNetworkAddressTitle.setText(R.string.network_address)
        binding.tvNetworkAddressData.text = defaultStr
        binding.tvModeTitle.setText(R.string.mode)
        binding.tvModeData.text = defaultStr
        binding.tvTypeSmoothingTitle.setText(R.string.type_of_smoothing)
        binding.tvTypeSmoothing.text = defaultStr
        binding.tvSmoothingRatioTitle.setText(R.string.degree_of_smoothing)
        binding.tvSmoothingRatio.text = defaultStr
        binding.tvLevelTitle.setText(R.string.level)
        binding.tvLevelData.text = defaultStr
        // The angle row starts hidden and only appears after setAngleValueDisplay(true).
        binding.tvAngleTitle.apply {
            visibility = View.GONE
            setText(R.string.angle)
        }
        binding.tvAngleData.apply {
            visibility = View.GONE
            text = defaultStr
        }
        binding.tvFrequencyTitle.setText(R.string.frequency)
        // Frequency and voltage get the same loading text through the resource id, not through
        // defaultStr.
        binding.tvFrequencyData.setText(R.string.param_loading)
        binding.tvVoltageTitle.setText(R.string.voltage)
        binding.tvVoltageData.setText(R.string.param_loading)
        binding.tvDeviceModel.setText(R.string.td_600)
        binding.tvState.setText(R.string.param_loading)
        binding.tvState.utilSetTextColor(R.color.green)
        // The state line stays hidden until the error path in setStableStateWithError makes it
        // visible.
        binding.tvState.visibility = View.GONE
        binding.tvIsNeededCalibrate.setText(R.string.needed_calibration)
        binding.tvIsNeededCalibrate.visibility = View.GONE
        // The bottom menu takes three entries, each given as a title, an icon and a click action
        // that forwards to the presenter.
        binding.containerBottomMenu.configuration(
            R.string.settings,
            R.drawable.bm_settings,
            { presenterCallback.onClickMenuSettings() },
            R.string.additional_features,
            R.drawable.bm_additional_features,
            { presenterCallback.onClickMenuAdditional() },
            R.string.mode_master,
            R.drawable.ic_bm_master,
            { presenterCallback.onClickMenuModeMaster() }
        )
    }

    /**
     * Order of updates: the full-screen progress overlay, then the action bar spinner, then
     * identity fields, then sensor values. This path always uses the fuel-level variant, so the
     * angle text is refreshed only through updateDeviceParamsWithAngle.
     */
    override fun attachScreenContent(screenContent: Td600UsbOnlineDataScreenContent) {
        binding.containerProgressBar.setProgressState(
            screenContent.progressState, screenContent.progressTitle
        )
        binding.containerActionbar.setProgressState(screenContent.communicationWithSensorState)
        updateSerialNumberAndFirmwareVersion(screenContent.serialNumber, screenContent.firmwareVersion)
        updateDeviceParamsWithFuelLevel(screenContent)
    }

    /**
     * A null value falls back to the placeholder inside the same format string, so a null serial
     * number shows the serial label followed by the loading text.
     */
    override fun updateSerialNumberAndFirmwareVersion(serialNumber: String?, firmwareVersion: String?) {
        binding.tvSerialNumber.utilSetText(
            resId = R.string.serial_number_with_value,
            args = serialNumber ?: defaultStr
        )
        binding.tvFirmwareVersion.utilSetText(
            resId = R.string.firmware_with_value,
            args = firmwareVersion ?: defaultStr
        )
    }

    /**
     * run makes the snapshot's members usable without qualification, so temperature, modeValue and
     * the rest below are fields of screenContent.
     */
    private fun updateSensorParams(screenContent: Td600UsbOnlineDataScreenContent) = screenContent.run {
        binding.tvTemperature.utilSetText(
            resId = R.string.temperature_with_value,
            args = temperature?.toString() ?: defaultStr
        )
        binding.tvNetworkAddressData.text = netWorkAddressForDisplay ?: defaultStr
        // A missing mode shows the loading resource instead of a mode title.
        binding.tvModeData.setText(modeValue?.titleRes ?: R.string.param_loading)
        updateFiltration(
            softwareVersion = firmwareVersionInt,
            filtrationType = filtrationType,
            filtrationValue = filtrationValue
        )
        // Voltage and frequency are assigned as given, with no placeholder fallback.
        binding.tvVoltageData.text = voltage
        binding.tvFrequencyData.text = frequency
        // first: voltage visible, second: frequency visible
        val visibilityState = tdUsbGetVoltageAndFrequencyVisibilityState(60, modeValue)
        binding.tvVoltageTitle.visibility = if (visibilityState.first) View.VISIBLE else View.GONE
        binding.tvVoltageData.visibility = if (visibilityState.first) View.VISIBLE else View.GONE
        binding.tvFrequencyTitle.visibility = if (visibilityState.second) View.VISIBLE else View.GONE
        binding.tvFrequencyData.visibility = if (visibilityState.second) View.VISIBLE else View.GONE
        // These call the overrides in this class, so calibration and status are refreshed on every
        // snapshot.
        setCalibrateState(isNeededCalibrate)
        setStableStateWithError(haveError, errorStringRes, isStable)
    }

    override fun updateDeviceParamsWithFuelLevel(screenContent: Td600UsbOnlineDataScreenContent) {
        updateSensorParams(screenContent)
        // When the fuel level is null, the text shows the placeholder and the bar is drawn at
        // progress 0 against fuelLevelMax.
        binding.tvLevelData.text = screenContent.fuelLevel?.toString() ?: defaultStr
        binding.fuelLevelContainer.setProgress(
            maxProgress = screenContent.fuelLevelMax, progress = screenContent.fuelLevel ?: 0
        )
    }

    /**
     * Refreshes the shared sensor fields and the angle text, but leaves the fuel level text and
     * bar unchanged.
     */
    override fun updateDeviceParamsWithAngle(screenContent: Td600UsbOnlineDataScreenContent) {
        updateSensorParams(screenContent)
        binding.tvAngleData.text = screenContent.angle?.toString() ?: defaultStr
    }

    /**
     * The angle title and value are shown or hidden together.
     */
    override fun setAngleValueDisplay(state: Boolean) {
        val visibilityState = if (state) View.VISIBLE else View.GONE
        binding.tvAngleTitle.visibility = visibilityState
        binding.tvAngleData.visibility = visibilityState
    }

    /**
     * Returns early unless both filtration fields are known, leaving the previous text (the
     * placeholder at first). The helper receives 60 and the firmware version and runs one of three
     * actions: the first shows median smoothing and formats the ratio as type 1, the second shows
     * intellectual smoothing as type 0, and the third uses the reported type for both the label
     * and the ratio.
     */
    private fun updateFiltration(softwareVersion: Int, filtrationType: Int?, filtrationValue: Int?) {
        if (filtrationType == null || filtrationValue == null) return
        doWorkWithFiltrationType(
            60,
            softwareVersion,
            {
                binding.tvTypeSmoothing.setText(R.string.type_of_smoothing_median)
                binding.tvSmoothingRatio.text = getTypeSmoothingRatio(
                    filtrationType = 1,
                    filtrationValue = filtrationValue
                )
            },
            {
                binding.tvTypeSmoothing.setText(R.string.type_of_smoothing_intellectual)
                binding.tvSmoothingRatio.text = getTypeSmoothingRatio(
                    filtrationType = 0,
                    filtrationValue = filtrationValue
                )
            },
            {
                binding.tvTypeSmoothing.setText(usbGetFiltrationTypeStringResource(filtrationType))
                binding.tvSmoothingRatio.text = getTypeSmoothingRatio(
                    filtrationType = filtrationType,
                    filtrationValue = filtrationValue
                )
            }
        )
    }

    /**
     * When the helper returns null for a type and value pair, the placeholder is shown instead.
     */
    private fun getTypeSmoothingRatio(
        filtrationType: Int,
        filtrationValue: Int
    ): String = usbGetTypeSmoothingRatioString(context, filtrationType, filtrationValue) ?: defaultStr

    /**
     * The named arguments onShowError and onShowStableState select the imported helper with the
     * same name, not this override, so the call does not recurse.
     */
    override fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?) {
        // On an error, the state line becomes visible and takes the message and colour supplied by
        // the helper. Otherwise the stable state is applied to the same line.
        setStableStateWithError(
            haveError = haveError,
            errorStringRes = errorStringRes,
            stableState = stableState,
            onShowError = { errorMessage, errorColor ->
                binding.tvState.run {
                    visibility = View.VISIBLE
                    setText(errorMessage)
                    utilSetTextColor(errorColor)
                }
            },
            onShowStableState = { binding.tvState.setStableState(it) }
        )
    }

    override fun setCalibrateState(state: Boolean) {
        // Delegates to the extension, which decides how the calibration notice is shown for the
        // given state.
        binding.tvIsNeededCalibrate.setCalibrateState(state)
    }

    override fun showCommunicatingProgress() {
        // Drives only the small action bar indicator for sensor communication, separate from the
        // full-screen progress container.
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        // The themed wrapper applies the PopupMenu style, and the menu is anchored to the action
        // bar's options button.
        val menu = PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.containerActionbar.btnOptionsMenu
        )
        // Each pair from the presenter is turned into a menu item by the helper, and the item id
        // later comes back through the click listener.
        menu.menu.addMenuItems(menuItems)
        menu.setOnMenuItemClickListener { menuItem ->
            presenterCallback.onSelectOptionMenuItem(menuItem.itemId)
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }
        menu.show()
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        // Skips the call if a dialog with this tag is already stacked, so repeated disconnect
        // events show only one dialog.
        if (containsDialogInStack(tag)) return
        // Closing the dialog first clears its saved state and then asks the presenter to navigate
        // away. The trailing lambda passes the stacked dialog state to the presenter for saving.
        addToStack(
            context.showDialogBluetoothIsDisabled(
                handlePopBackStack = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onNavigateAfterDisconnectFromDevice()
                }
            ),
            tag,
            null
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * The message resource is stored with the dialog as its extra value, so the same text can be
     * shown again when state is restored.
     */
    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        if (containsDialogInStack(tag)) return
        // OK calls cancel(), which on an Android dialog fires its cancel listener, so both OK and
        // a back press clear the saved dialog state.
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = message,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { d, _ -> d.cancel() },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag,
            message
        ) { presenterCallback.onSaveDialogState(it) }
    }

    override fun showProgress() {
        // Controls the full-screen progress container, not the action bar spinner.
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding are delegated to the base class, and the presenter supplies the
        // same connection object to both calls.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        // A short snackbar attached to the root of the screen.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
        // The resource id is passed straight to Snackbar.make, which resolves the text itself.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes only the dialog stored under this tag from the base class stack.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        // Clears every dialog held in the base class stack.
        clearAlertDialogStack()
    }
}
