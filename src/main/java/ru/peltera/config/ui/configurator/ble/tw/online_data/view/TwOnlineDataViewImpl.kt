/*
 * Renders the live-data screen for a TW BLE fuel level sensor from presenter results and sends
 * user actions back through presenterCallback. onFinishInflate must run first: it stores the
 * callback and fills every card with a loading placeholder. Each sensor response then arrives as a
 * TwOnlineDataScreenContent, through attachScreenContent or updateDeviceParamsAfterResponse, which
 * rewrites the header, info cards, level card and error card. The single error card cvWithError
 * serves both the error and the calibration states, so the order of those calls decides which text
 * stays on screen. Dialogs, the popup menu, progress indicators and service binding are thin
 * wrappers over the base view and util helpers.
 */
package ru.peltera.config.ui.configurator.ble.tw.online_data.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setCalibrateState
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgress
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.setStableStateTwOnlineData
import ru.peltera.config.internal.util.setStableStateWithError
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.model.sensors.SensorTwMode
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.databinding.TwDeviceDataFragmentNewBinding
import ru.peltera.config.ui.configurator.ble.tw.online_data.screen_content.TwOnlineDataScreenContent

/**
 * Класс отвечает за прием результата от презентра и вызова соответствующих методов
 * у [binding]
 * @param binding view binding
 */
class TwOnlineDataViewImpl(
    private val binding: TwDeviceDataFragmentNewBinding,
    fragment: WeakReference<Fragment>
) : BaseBleMvpView<TwOnlineDataView.PresenterCallback>(fragment), TwOnlineDataView{

    enum class PopupMenuId{
        INSTALL_CARD,
        HELP
    }

    /**
     * Read from the binding root on each access, so it is the context the inflated layout was
     * created with.
     */
    override val context: Context
        get() = binding.root.context

    /**
     * Must be called before any other method here, because it assigns presenterCallback, which the
     * action bar lambdas, menu listener and dialog handlers all read when they fire.
     */
    override fun onFinishInflate(presenterCallback: TwOnlineDataView.PresenterCallback){
        this.presenterCallback = presenterCallback
        binding.run {
            containerActionbar.configuration(
                R.string.online_data,
                null,
                R.drawable.arrow_back_black,
                {presenterCallback.onClickBtnBack()},
                R.drawable.more_vert_black,
                { presenterCallback.onClickShowOptionMenu()}
            )
            // One placeholder string is shared by every formatted field until the first sensor
            // response replaces it.
            val unknownString = context.getString(R.string.param_loading)

            cardViewWithDeviceInfo.apply {
                tvSerialNumber.utilSetText(R.string.serial_number_with_value, unknownString)
                tvFirmwareVersion.utilSetText(R.string.firmware_with_value, unknownString)
                tvAbbreviation.setText(R.string.tw_ble)
                tvDeviceModel.setText(R.string.fuel_level_sensor)
                // The device model line stays hidden until updateDeviceParamsAfterResponse makes
                // it visible.
                tvDeviceModel.visibility = View.GONE
            }
            ivSignalLevel.setImageResource(R.drawable.signal_level_min)
            tvRssiData.utilSetText(R.string.rssi_with_value, unknownString)
            // Battery icon and text are left invisible and nothing in this class makes them
            // visible again.
            ivBattery.visibility = View.INVISIBLE
            ivBattery.setImageByVbatValue(null)
            tvVbatData.visibility = View.INVISIBLE
            tvVbatData.utilSetText(R.string.vbat_with_value, unknownString)

            cvTemperature.apply {
                tvData.utilSetText(R.string.temperature_with_value, unknownString)
                tvTitle.setText(R.string.temperature)
                ivIcon.setImageResource(R.drawable.ic_temperature_new)
            }
            cardViewRecountLitres.apply {
                tvLevelData.setText(R.string.param_loading)
                tvLevelTitle.setText(R.string.level)
                ivRecountLitres.setImageResource(R.drawable.ic_recount_litres)
            }
            cvMode.apply {
                tvData.setText(R.string.param_loading)
                tvTitle.setText(R.string.mode)
                ivIcon.setImageResource(R.drawable.ic_mode)
            }
            cvVoltage.apply {
                tvData.setText(R.string.param_loading)
                tvTitle.setText(R.string.voltage)
                ivIcon.setImageResource(R.drawable.ic_voltage)
            }
            cvMacAddress.apply {
                tvData.setText(R.string.param_loading)
                tvTitle.setText(R.string.mac)
                ivIcon.setImageResource(R.drawable.ic_mac_new)
            }
            cvNetworkAddress.apply {
                tvData.setText(R.string.param_loading)
                tvTitle.setText(R.string.network_address)
                ivIcon.setImageResource(R.drawable.ic_connection_new)
            }
            cvTypeSmoothing.apply {
                tvData.setText(R.string.param_loading)
                tvTitle.setText(R.string.degree_of_smoothing)
                ivIcon.setImageResource(R.drawable.ic_type_smoothing)
            }
            cvCnt.apply {
                tvData.setText(R.string.param_loading)
                tvTitle.setText(R.string.cnt_title)
                ivIcon.setImageResource(R.drawable.ic_cnt_new)
            }
            // The error card starts hidden; only the error and calibration paths show it.
            cvWithError.visibility = View.GONE

            fuelLevelContainer.configuration(R.drawable.tw_ble_head, 1024, 0)
        }
    }


    /**
     * Applies the screen and communication progress states first, then redraws all parameters,
     * then reapplies the signal level through updateRssi, which changes nothing when rssi is null.
     */
    override fun attachScreenContent(screenContent: TwOnlineDataScreenContent){
        binding.run {
            containerProgressBar.setProgressState(
                screenContent.progressState,
                screenContent.progressTitle
            )
            containerActionbar.setProgressState(screenContent.communicatingWithSensorState)
        }
        updateDeviceParamsAfterResponse(screenContent)
        updateRssi(screenContent.rssi)
    }

    /**
     * Called after each sensor response and redraws every parameter from screenContent, so all
     * values on screen come from the latest content object.
     */
    override fun updateDeviceParamsAfterResponse(screenContent: TwOnlineDataScreenContent){
        binding.run {
            ivSignalLevel.setImageByRssiValue(screenContent.rssi)
            tvRssiData.utilSetText(R.string.rssi_with_value, screenContent.rssi.toString())
            // The battery views get fixed zero values here rather than a value from screenContent.
            ivBattery.setImageByVbatValue(0.0f)
            tvVbatData.utilSetText(R.string.vbat_with_value, "0.0")

            // The action bar is rebuilt with a composed text title instead of a string resource,
            // so the serial number appears next to the screen name; the same back and options
            // callbacks are reattached.
            containerActionbar.configuration(
                null,
                "${context.getString(R.string.online_data)} ${context.getString(R.string.tw_with_space)} ${screenContent.serialNumber}",
                R.drawable.arrow_back_black,
                { presenterCallback.onClickBtnBack() },
                R.drawable.more_vert_black,
                { presenterCallback.onClickShowOptionMenu() }
            )

            // MAC-адрес выводится в две строки
            val macFirstPart = screenContent.macAddress.substring(0, 9)
            // For a colon-separated address such as 12:34:56:78:9A:BC, the first nine characters
            // 12:34:56: go on the first line and 78:9A:BC on the second.
            val macSecondPart = screenContent.macAddress.substring(9)
            cvMacAddress.tvData.text = macFirstPart + "\n" + macSecondPart

            cardViewWithDeviceInfo.apply {
                // A null serial number falls back to screenContent.defaultString instead of the
                // loading placeholder.
                tvSerialNumber.utilSetText(
                    R.string.serial_number_with_value,
                    screenContent.serialNumber?.toString() ?: screenContent.defaultString
                )
                tvFirmwareVersion.utilSetText(
                    R.string.firmware_with_value,
                    formatFirmwareVersion(screenContent.firmwareVersion)
                )
                tvAbbreviation.setText(R.string.tw_ble)
                tvDeviceModel.setText(R.string.fuel_level_sensor)
                tvDeviceModel.visibility = View.VISIBLE
            }

            // This title view is hidden on every update.
            tvRecountLitresTitle.visibility = View.INVISIBLE

            cvTemperature.tvData.utilSetText(
                R.string.temperature_with_value,
                screenContent.temperature?.toString() ?: screenContent.defaultString
            )
            cvNetworkAddress.tvData.text =
                screenContent.networkAddress?.toString() ?: screenContent.defaultString
            cvMode.tvData.setText(screenContent.modeContainer.modeStringRes)
            cvTypeSmoothing.tvData.text = screenContent.modeContainer.filtrationValue.toString()

            // Unlike temperature and network address, a missing voltage shows the loading
            // placeholder rather than defaultString; the same holds for cnt below.
            if (screenContent.voltage == null) {
                cvVoltage.tvData.setText(R.string.param_loading)
            } else {
                cvVoltage.tvData.text = screenContent.voltage.toString()
            }
            if (screenContent.cnt == null) {
                cvCnt.tvData.setText(R.string.param_loading)
            } else {
                cvCnt.tvData.text = screenContent.cnt.toString()
            }

            // The mode chooses what the level card shows: FREQUENCY shows screenContent.frequency
            // with the frequency icon, both RS-485 modes show screenContent.level, and any other
            // mode keeps the loading placeholder.
            when (screenContent.modeContainer.mode) {
                SensorTwMode.Mode.FREQUENCY -> cardViewRecountLitres.apply {
                    tvLevelData.text = screenContent.frequency.toString()
                    tvLevelTitle.setText(R.string.frequency)
                    ivRecountLitres.setImageResource(R.drawable.ic_frequency)
                }
                SensorTwMode.Mode.RS_485_PASSIVE -> cardViewRecountLitres.apply {
                    tvLevelData.text = screenContent.level.toString()
                    tvLevelTitle.setText(R.string.level)
                    ivRecountLitres.setImageResource(R.drawable.ic_recount_litres)
                }
                SensorTwMode.Mode.RS_485_ACTIVE -> cardViewRecountLitres.apply {
                    tvLevelData.text = screenContent.level.toString()
                    tvLevelTitle.setText(R.string.level)
                    ivRecountLitres.setImageResource(R.drawable.ic_recount_litres)
                }
                else -> cardViewRecountLitres.apply {
                    tvLevelData.setText(R.string.param_loading)
                    tvLevelTitle.setText(R.string.level)
                    ivRecountLitres.setImageResource(R.drawable.ic_recount_litres)
                }
            }
        }
        // The calibration text is written first so that setStableStateWithError can then overwrite
        // or hide the shared error card.
        setCalibrateState(screenContent.isNeededCalibrate)
        setStableStateWithError(
            screenContent.haveError,
            screenContent.errorStringRes,
            screenContent.isStable
        )
        // Runs last so that, when calibration is needed and no error is reported, the calibration
        // message is what remains in the error card even if the previous call hid it.
        if (screenContent.isNeededCalibrate && !screenContent.haveError) setCalibrateState(true)
    }

    /**
     * Only non-null readings update the text and icon, so a missing rssi keeps the last displayed
     * value.
     */
    override fun updateRssi(rssi: Int?) {
        rssi?.let {
            binding.tvRssiData.setRssiValue(it)
            binding.ivSignalLevel.setImageByRssiValue(it)
        }
    }

    /**
     * The util helper receives the maximum first and the current level second; the progress line
     * is then set directly as well.
     */
    override fun updateLevelFuelContainer(currentLevel: Int, maxLevel: Int) {
        binding.fuelLevelContainer.setProgress(maxLevel, currentLevel)
        // Max is set before progress because a ProgressBar clamps progress to its max; for
        // currentLevel 512 and maxLevel 1024 the line ends half filled.
        binding.fuelLevelContainer.fuelProgressLine.max = maxLevel
        binding.fuelLevelContainer.fuelProgressLine.progress = currentLevel
    }

    override fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?) {
        // The helper is given two lambdas: the first shows the card with the error title, applies
        // the stability styling and then sets the error text, and the second hides the card.
        setStableStateWithError(haveError, errorStringRes, stableState, {errorRes, stableStateTW ->
            binding.cvWithError.run {
                visibility = View.VISIBLE
                binding.tvErrorTittle.setText(R.string.error)
                binding.tvErrorDescription.setStableStateTwOnlineData(stableState)
                binding.tvErrorDescription.setText(errorRes)
            }
        }, {
            binding.cvWithError.visibility = View.GONE
        })
    }

    /**
     * Shows the error card with the calibration message regardless of state; state only reaches
     * the styling helper on the description.
     */
    override fun setCalibrateState(state: Boolean) {
        binding.cvWithError.run {
            visibility = View.VISIBLE
            binding.tvErrorTittle.setText(R.string.error)
            binding.tvErrorDescription.apply {
                setCalibrateState(state)
                setText(R.string.needed_calibration)
            }
        }
    }

    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    /**
     * Each pair in menuItems is added to the menu by addMenuItems; the popup is themed with
     * R.style.PopupMenu and anchored to the action bar options button.
     */
    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        val popup = PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.containerActionbar.btnOptionsMenu
        )
        popup.menu.addMenuItems(menuItems)
        popup.setOnMenuItemClickListener { menuItem ->
            presenterCallback.onSelectOptionMenuItem(menuItem.itemId)
            // Returning true marks the click as handled by this listener.
            true
        }
        popup.show()
    }

    /**
     * Returns early when a dialog with this tag is already in the stack, so repeated calls do not
     * open it twice.
     */
    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        if (containsDialogInStack(tag)) return

        val newDialog =
            context.showAlertDialog(
                R.string.attention,
                message,
                R.string.Ok,
                { dialogInterface, _ ->
                    dialogInterface.cancel()
                },
                null,
                null,
                true,
                {
                    // Runs when the dialog is cancelled, including through the OK button, so the
                    // presenter drops the saved state for this tag.
                    presenterCallback.onRemoveDialogState(tag)
                }
            )
        // The message resource is stored as params with the tag, and saveDialogState passes
        // whatever addToStack supplies on to the presenter.
        addToStack(
            newDialog,
            tag,
            params = message,
            saveDialogState = {presenterCallback.onSaveDialogState(it)}
        )
    }

    /**
     * Unlike the password dialog, this does not check the stack first; closing the dialog removes
     * its saved state and then asks the presenter to navigate away.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        val newDialog =
            context.showDialogBluetoothIsDisabled(
                handlePopBackStack = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onNavigateAfterDisconnectFromDevice()
                }
            )
        addToStack(
            newDialog,
            tag,
            saveDialogState = {presenterCallback.onSaveDialogState(it)}
        )
    }

    /**
     * Uses the same dialog and close handling as showDialogDeviceIsDisconnect; only the tag passed
     * by the presenter differs.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        val newDialog =
            context.showDialogBluetoothIsDisabled(
                handlePopBackStack = {
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onNavigateAfterDisconnectFromDevice()
                }
            )
        addToStack(
            newDialog,
            tag,
            saveDialogState = {presenterCallback.onSaveDialogState(it)}
        )
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * The presenter owns the ServiceConnection; this view only forwards it to the base class
     * binding helper.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    /**
     * Forwards the connection to the base class unbinding helper.
     */
    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * The Int overload lets Snackbar resolve message as a string resource id; the snackbar is
     * anchored to the root view.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes a single dialog by its tag, the same tag it was added to the stack with.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
