/*
 * Shows live readings of a TD BLE sensor and forwards the user's actions to a presenter.
 * onFinishInflate must run first: it stores the presenterCallback that every click and dialog
 * lambda calls, and fills each field with a loading placeholder. attachScreenContent and
 * updateDeviceParamsAfterResponse then copy a TdBleDeviceDataScreenContent snapshot onto the
 * views, and updateRssi and updateLevelFuelContainer refresh single parts. Dialogs go into the
 * base class's stack under a tag, together with the parameters needed to show them again. That
 * stack and the sensor service binding are handled by BaseBleMvpView.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.view

import android.content.Context
import android.content.ServiceConnection
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.BleDeviceDataFragmentNewBinding
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgress
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.setStableStateWithError
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.showDialogNeededSynchronizedTimeOnBleSensor
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.td_device_data.screen_content.TdBleDeviceDataScreenContent

/**
 * Holds no sensor state of its own; everything shown comes from the presenter through the override
 * methods below.
 */
class TdBleDeviceDataViewImpl(
    private val binding: BleDeviceDataFragmentNewBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<TdBleDeviceDataView.PresenterCallback>(parentFragment), TdBleDeviceDataView {

    /**
     * Item ids that the listener in showOptionsMenu recognises; any other id is reported as not
     * handled.
     */
    enum class PopupMenuId(val menuItemId: Int) {
        INSTALL_CARD(101),
        BLACK_BOX(102),
        HELP(103)
    }

    /**
     * Taken from the root view and used for string lookup, the popup theme wrapper and every
     * dialog builder.
     */
    override val context = binding.root.context
    val levelList: MutableList<Int> = mutableListOf()

    /**
     * The action bar is first given a plain title here; updateDeviceParamsAfterResponse replaces
     * it with one that includes the serial number.
     */
    override fun onFinishInflate(presenterCallback: TdBleDeviceDataView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.online_data,
            btnBackImageRes = R.drawable.arrow_back_black,
            btnOptionsImageRes = R.drawable.more_vert_black,
            onBtnBackClick = { presenterCallback.onBtnBackCLick() },
            onBtnOptionsClick = { presenterCallback.onShowOptionMenuClick() }
        )

        // Before any data arrives, the signal icon is drawn for an RSSI of 0 and the battery icon
        // for a missing voltage.
        binding.ivSignalLevel.setImageByRssiValue(rssi = 0)
        binding.ivBattery.setImageByVbatValue(vbat = null)
        binding.tvLevelTitle.setText(R.string.level)
        val tempStrLoading = context.getString(R.string.param_loading)

        binding.tvSerialNumber.utilSetText(R.string.serial_number_with_value, tempStrLoading)
        binding.tvFirmwareVersion.utilSetText(R.string.firmware_with_value, tempStrLoading)
        binding.tvTemperatureData.utilSetText(R.string.temperature_with_value, tempStrLoading)
        binding.tvTemperatureTitle.setText(R.string.temperature)

        binding.tvAbbreviation.setText(R.string.td_ble)
        binding.tvDeviceModel.setText(R.string.td_ble_title)
        binding.tvLevelData.setText(R.string.param_loading)
        binding.tvRecountLitresTitle.setText(R.string.conversion_to_litres_with_arrow)
        binding.tvCntData.setText(R.string.param_loading)
        binding.tvCntTitle.setText(R.string.raw_data)
        // The litres-conversion title is hidden but keeps its layout space, and its empty click
        // listener makes a tap do nothing.
        binding.tvRecountLitresTitle.visibility = View.INVISIBLE
        binding.tvRecountLitresTitle.setOnClickListener {}

        binding.tvRssiData.utilSetText(R.string.rssi_with_value, tempStrLoading)
        binding.tvVbatData.utilSetText(R.string.vbat_with_value, tempStrLoading)
        binding.tvMacTitle.setText(R.string.mac)
        binding.tvMacData.setText(R.string.param_loading)
        // Tapping the MAC text only asks the presenter to copy it; this view does not touch the
        // clipboard.
        binding.tvMacData.setOnClickListener { presenterCallback.onBtnCopyMacAddressClick() }

        binding.tvTdQParamsTitle.setText(R.string.td_q_settings)

        // The gauge starts on a 0..1024 scale; updateLevelFuelContainer later replaces both the
        // maximum and the progress.
        binding.fuelLevelContainer.configuration(
            tdHeadImageRes = R.drawable.td_ble_head,
            initMaxProgress = 1024,
            initProgress = 0
        )

        // INVISIBLE rather than GONE, so the empty card still takes up its space in the layout.
        binding.cardViewEmpty.visibility = View.INVISIBLE
    }

    /**
     * Sets both progress indicators, then refreshes all readings, then splits the MAC over two
     * lines. For "AA:BB:CC:DD:EE:FF" the split gives "AA:BB:CC:" and "DD:EE:FF". substring
     * requires macAddress to have at least 9 characters, or it throws.
     */
    override fun attachScreenContent(screenContent: TdBleDeviceDataScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.isLoading)
        binding.containerActionbar.setProgressState(screenContent.isCommunicationWithSensor)
        updateDeviceParamsAfterResponse(screenContent = screenContent)
        binding.tvMacData.text =
            screenContent.macAddress.substring(0, 9) + "\n" + screenContent.macAddress.substring(9)
        setConnectedState(screenContent.isConnected)
    }

    /**
     * configuration is called again with the same back and options handlers, so the rebuilt action
     * bar keeps working while its title gains the serial number.
     */
    override fun updateDeviceParamsAfterResponse(screenContent: TdBleDeviceDataScreenContent) {
        binding.containerActionbar.configuration(
            titleStr = "${context.getString(R.string.online_data)} ${context.getString(R.string.td_with_space)} ${screenContent.serialNumber}",
            btnBackImageRes = R.drawable.arrow_back_black,
            btnOptionsImageRes = R.drawable.more_vert_black,
            onBtnBackClick = { presenterCallback.onBtnBackCLick() },
            onBtnOptionsClick = { presenterCallback.onShowOptionMenuClick() }
        )
        binding.ivSignalLevel.setImageByRssiValue(screenContent.rssi)
        binding.ivBattery.setImageByVbatValue(
            vbat = screenContent.vbaBattery
        )
        binding.tvSerialNumber.utilSetText(
            R.string.serial_number_with_value,
            screenContent.serialNumber
        )
        binding.tvFirmwareVersion.utilSetText(
            R.string.firmware_with_value,
            screenContent.firmwareVersion
        )
        binding.tvTemperatureData.utilSetText(
            R.string.temperature_with_value,
            screenContent.temperature
        )
        binding.tvCntData.text = screenContent.cnt
        // The level number is shown as it is; only the title above it says whether it means litres
        // or level.
        binding.tvLevelData.text = screenContent.level.toString()

        if (screenContent.isConversionToLitresEnabled)
            binding.tvLevelTitle.setText(R.string.litres)
        else
            binding.tvLevelTitle.setText(R.string.level)
        // The TD-Q rows are filled only when the snapshot carries a probe status, meaning the
        // sensor reported TD-Q data.
        if (screenContent.probeStatus != null) {
            binding.linearWithTdQItems.visibility = View.VISIBLE
            binding.tvTdQParamsTitle.visibility = View.VISIBLE
            binding.tvTdQParamsTitle.setText(R.string.td_q_settings)

            // A status other than 0 or 1 leaves the previous status text in place.
            when (screenContent.probeStatus) {
                1 -> binding.tvTdQStatusData.setText(R.string.correction_in_progress)
                0 -> binding.tvTdQStatusData.setText(R.string.no_correction)
            }

            binding.tvTdQStatusTitle.setText(R.string.correction_status)

            // The raw factor is in ten-thousandths. For 12345: 1.2345 is formatted as "1.23", the
            // comma from locales that use one is replaced by a dot so toFloat can parse it, and
            // the text is "1.23". For 10000 the text is "1.0". A null factor becomes the text
            // "null".
            binding.tvTdQCorrectionFactorData.text = screenContent.correctionFactor
                ?.let { String.format("%.2f", it.toDouble() / 10000).replace(',', '.').toFloat() }
                .toString()
            binding.tvTdQCorrectionFactorTitle.setText(R.string.correction_factor)
        }
        binding.tvRssiData.utilSetText(R.string.rssi_with_value, screenContent.rssi.toString())
        binding.tvVbatData.utilSetText(R.string.vbat_with_value, screenContent.vbat)

        setCalibrateState(screenContent.isNeededCalibrate)

        // The sensor's general error goes to the main error card; the TD-Q module's error goes to
        // its own card just below.
        setStableStateWithError(
            haveError = screenContent.haveError,
            errorStringRes = screenContent.errorStringRes,
            stableState = screenContent.isStable
        )

        setStableStateWithErrorModuleTdQ(
            haveError = screenContent.haveErrorTdQModule,
            errorStringRes = screenContent.errorStringResTdQModule,
            stableState = screenContent.isStableTdQModule,
        )
    }

    override fun setCalibrateState(state: Boolean) {
    }

    override fun setConnectedState(state: Boolean) {

    }

    /**
     * The new maximum is set on the progress line before the progress, and both are then passed to
     * the container's setProgress helper.
     */
    override fun updateLevelFuelContainer(currentLevel: Int, maxLevel: Int) {
        binding.fuelLevelContainer.fuelProgressLine.max = maxLevel
        binding.fuelLevelContainer.fuelProgressLine.progress = currentLevel
        binding.fuelLevelContainer.setProgress(maxProgress = maxLevel, progress = currentLevel)
    }

    /**
     * Refreshes only the RSSI text and icon, without rebuilding the rest of the screen.
     */
    override fun updateRssi(rssi: Int) {
        binding.tvRssiData.setRssiValue(rssi)
        binding.ivSignalLevel.setImageByRssiValue(rssi)
    }

    override fun setStableStateWithError(
        haveError: Boolean,
        errorStringRes: Int?,
        stableState: Boolean?
    ) {
        // Passing onShowError and onShowStableState makes this call resolve to the imported
        // helper, not back to this override. Inside the error callback the second Int is ignored.
        setStableStateWithError(
            haveError = haveError,
            errorStringRes = errorStringRes,
            stableState = stableState,
            onShowError = { errorValue: Int, _: Int ->
                binding.cvWithError.visibility = View.VISIBLE
                binding.tvErrorTittle.setText(R.string.error)
                binding.tvErrorDescription.setText(errorValue)
            },
            onShowStableState = { binding.cvWithError.visibility = View.GONE }
        )
    }

    override fun setStableStateWithErrorModuleTdQ(
        haveError: Boolean,
        errorStringRes: Int?,
        stableState: Boolean?
    ) {
        // Same handling as above, but it drives the separate TD-Q error card and its texts.
        setStableStateWithError(
            haveError = haveError,
            errorStringRes = errorStringRes,
            stableState = stableState,
            onShowError = { errorValue: Int, _: Int ->
                binding.cvWithErrorTdQ.visibility = View.VISIBLE
                binding.tvErrorTittleTdQ.setText(R.string.error)
                binding.tvErrorDescriptionTdQ.setText(errorValue)
            },
            onShowStableState = { binding.cvWithErrorTdQ.visibility = View.GONE }
        )
    }

    /**
     * The action-bar indicator stands for talking to the sensor; containerProgressBar, used by
     * showProgress, stands for loading.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(state = true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(state = false)
    }

    override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
        // The popup is anchored to the action bar's options button and styled through a themed
        // context wrapper.
        val popup = PopupMenu(
            ContextThemeWrapper(context, R.style.PopupMenu),
            binding.containerActionbar.btnOptionsMenu
        ).also { popup ->
            popup.menu.addMenuItems(menuItems)

            popup.setOnMenuItemClickListener { menu: MenuItem ->
                val id = menu.itemId

                when (id) {
                    PopupMenuId.INSTALL_CARD.menuItemId -> presenterCallback.onOptionsMenuInstallCardClick()
                    PopupMenuId.BLACK_BOX.menuItemId -> presenterCallback.onOptionsMenuBlackBoxClick()
                    PopupMenuId.HELP.menuItemId -> presenterCallback.onOptionsMenuReferenceClick()
                    else -> return@setOnMenuItemClickListener false
                }
                // Returning true marks the click as consumed; unknown ids fall through to the
                // false return above.
                return@setOnMenuItemClickListener true
            }
        }
        popup.show()
    }

    override fun showDialogCreatePassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        // Stops a second copy of the same dialog when the presenter asks for it again, for example
        // after a state restore.
        if (containsDialogInStack(tag)) return

        context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = {
                presenterCallback.onCreateNewPasswordClick(
                    it,
                    actionId
                )
            },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        )
            .also {
                // errorStringResources and actionId are stored as the dialog's params so it can be
                // rebuilt later. Unlike the enter-password dialog, the create dialog itself is not
                // given the error resource.
                addToStack(
                    dialog = it,
                    tag = tag,
                    params = errorStringResources to actionId,
                ) {
                    presenterCallback.onSaveDialogState(it)
                }
            }
    }

    override fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        // Same duplicate guard as the create-password dialog, keyed by the same kind of tag.
        if (containsDialogInStack(tag)) return

        context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = { password ->
                presenterCallback.onEnterPasswordClick(
                    password,
                    actionId
                )
            },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true
        )
            .also {
                // Stores the same error-and-action pair, so a restored dialog shows the same error
                // and performs the same action.
                addToStack(
                    dialog = it,
                    tag = tag,
                    params = errorStringResources to actionId,
                ) {
                    presenterCallback.onSaveDialogState(it)
                }
            }
    }

    /**
     * Uses the same dialog builder and callback as showDialogBluetoothIsDisable. Neither has a tag
     * check, so every call adds a dialog.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        context.showDialogBluetoothIsDisabled {
            // The saved dialog state is removed before navigation starts, so it is not restored
            // after leaving the screen.
            presenterCallback.onRemoveDialogState(tag = tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }.also { dialog ->
            addToStack(
                dialog = dialog,
                tag = tag
            ) {
                presenterCallback.onSaveDialogState(it)
            }
        }
    }

    override fun showDialogBluetoothIsDisable(tag: String) {
        context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag = tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }.also { dialog ->
            addToStack(
                dialog = dialog,
                tag = tag
            ) {
                presenterCallback.onSaveDialogState(it)
            }
        }
    }

    override fun showDialogNeededSynchronizedTime(
        tag: String,
        unixTimeOnSensor: Long,
        unixTimeOnPhone: Long
    ) {
        // The duplicate guard keeps repeated time checks from stacking identical prompts.
        if (containsDialogInStack(tag)) return

        context.showDialogNeededSynchronizedTimeOnBleSensor(
            unixTimeOnSensor = unixTimeOnSensor,
            unixTimeOnPhone = unixTimeOnPhone,
            onSync = { presenterCallback.onDialogClickSynchronizeTime(it) },
            onDismiss = { presenterCallback.onRemoveDialogState(tag = tag) }
        ).also {
            // Both timestamps are kept as params, so a restored dialog shows the same times.
            addToStack(
                dialog = it,
                tag = tag,
                params = unixTimeOnSensor to unixTimeOnPhone,
                saveDialogState = { presenterCallback.onSaveDialogState(it) }
            )
        }
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(state = true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(state = false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        // Binding and unbinding the sensor service are handled by the base class; the presenter
        // supplies the connection.
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // message is a string resource id, which Snackbar.make resolves itself.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes only the dialog registered under this tag; clearDialogsStack below removes them
        // all.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
