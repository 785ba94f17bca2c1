/*
 * Shows the settings screen for one cell of a base station reached over BLE, and passes button and
 * dialog input to a presenter callback. onFinishInflate has to run first: it stores the callback,
 * puts every widget into a loading or hidden state and sets up the click listeners. The presenter
 * then pushes a BsBleCellSettingsScreenContent through attachScreenContent. Its cell goes to
 * updateByCell, which either resets the screen as detached or fills the shared status panel and
 * picks one layout method by deviceType. All layout methods write to the same binding widgets, so
 * each one sets the visibility of the rows it uses. Password dialogs are kept in the base class's
 * dialog stack, keyed by tag.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.BsUsbCellSettingsFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.internal.util.setProgress
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.copyToClipboard
import ru.peltera.config.internal.util.bleSensorGetBatteryVoltageString
import ru.peltera.config.internal.util.bleSensorGetFirmwareVersionString
import ru.peltera.config.internal.util.bleSensorGetTemperatureString
import ru.peltera.config.internal.util.bleSensorGetMacAddressString
import ru.peltera.config.internal.util.bleSensorGetHumidityString
import ru.peltera.config.internal.util.bleSensorGetLightString
import ru.peltera.config.internal.util.tlBleGetLightLevelDataString
import ru.peltera.config.internal.util.tdBleGetFuelMaxLevel
import ru.peltera.config.internal.util.duBleGetAngleTitleStringRes
import ru.peltera.config.internal.util.duBleGetAngleValueString
import ru.peltera.config.internal.util.duBleGetModeTitleStringRes
import ru.peltera.config.internal.util.duBLeGetModeStringRes
import ru.peltera.config.internal.util.duBleGetTriggerString
import ru.peltera.config.internal.util.thBleGetMagneticFieldString
import ru.peltera.config.internal.util.thBleGetInfoAboutDoorString
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.model.response_ble.bs.BsBleCell
import ru.peltera.config.model.sensors.SensorTwMode
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.bs.settings_cell.screen_content.BsBleCellSettingsScreenContent

/**
 * Holds the binding strongly and passes the fragment to BaseBleMvpView only as a WeakReference.
 * presenterCallback belongs to the base class and is assigned in onFinishInflate; every click
 * lambda and dialog callback here calls through it.
 */
class BsBleCellSettingsViewImpl(
    private val binding: BsUsbCellSettingsFragmentBinding,
    fragment: WeakReference<Fragment>) :
    BaseBleMvpView<BsBleCellSettingsView.PresenterCallback>(fragment),
    BsBleCellSettingsView {

    /**
     * Read lazily from the root view. The string fields below depend on it, so they are also
     * resolved on first use rather than at construction.
     */
    override val context: Context by lazy { binding.root.context }
    private val paramLoadingStr by lazy { context.getString(R.string.param_loading) }
    private val rs485Str by lazy { context.getString(R.string.rs_485) }
    private val rs232Str by lazy { context.getString(R.string.rs_232) }

    /**
     * Label for btnConnect when one button covers both interfaces. The lls_param_set format takes
     * rs232Str and rs485Str as its two arguments.
     */
    private val rs232AndRs485Str by lazy { context.getString(
        R.string.lls_param_set,
        rs232Str,
        rs485Str
    ) }


    /**
     * Sets the starting screen before any cell data arrives. The temperature row, MAC copy icon,
     * additional rows 1 to 4, gauge, network-address widgets and the RS-232 and password buttons
     * start hidden. btnConnect starts visible with the combined RS-232/RS-485 label until
     * setBtnSettingRs232ParamsVisibilityState decides otherwise.
     */
    override fun onFinishInflate(presenterCallback: BsBleCellSettingsView.PresenterCallback) {
        // Stored before any listener is registered, because each click lambda below calls through
        // presenterCallback.
        this.presenterCallback = presenterCallback
        /** Actionbar configuration */
        binding.containerActionBar.configuration(
            titleRes = R.string.settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onClickBtnNavBack() }
        )
        /** State panel initialization state */
        binding.ivSignalLevel.setImageByRssiValue(null)
        // The RSSI image takes null as its no-reading input, while the text takes 0.
        // updateAsSensorDetached uses the same pair.
        binding.tvRssiData.setRssiValue(0)
        binding.ivBattery.setImageByVbatValue(null)
        binding.tvVbatData.utilSetText(R.string.vbat_with_value, paramLoadingStr)
        binding.tvSerialNumber.utilSetText(R.string.serial_number_with_value, paramLoadingStr)
        binding.tvFirmwareVersion.utilSetText(R.string.firmware_with_value, paramLoadingStr)
        binding.ivTemperature.apply {
            visibility = View.GONE
            setImageResource(R.drawable.temperature)
        }
        binding.tvTemperature.apply {
            visibility = View.GONE
            utilSetText(R.string.temperature_with_value, paramLoadingStr)
        }
        /** Sensor panel initialization state */
        binding.tvLevelTitle.text = paramLoadingStr
        binding.tvLevelData.text = paramLoadingStr
        binding.tvMacTitle.setText(R.string.mac)
        binding.tvMacData.text = paramLoadingStr
        binding.ivMacCopy.apply {
            visibility = View.GONE
            setImageResource(R.drawable.copy)
            // Reads the MAC text at click time, so the copied value is whatever the latest
            // attached or detached update wrote.
            setOnClickListener {
                val mac = binding.tvMacData.text
                it.copyToClipboard(mac)
                Snackbar.make(
                    /* view = */ it,
                    /* textResId = */ R.string.copied_to_clipboard,
                    /* duration = */ Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        binding.tvAdditionalParamTitle.visibility = View.GONE
        binding.tvAdditionalParamData.visibility = View.GONE

        binding.tvAdditionalParam2Title.visibility = View.GONE
        binding.tvAdditionalParam2Data.visibility = View.GONE

        // Rows 3 and 4 are nullable in the binding, so the safe calls skip them when the inflated
        // layout lacks those views.
        binding.tvAdditionalParam3Title?.visibility = View.GONE
        binding.tvAdditionalParam3Data?.visibility = View.GONE

        binding.tvAdditionalParam4Title?.visibility = View.GONE
        binding.tvAdditionalParam4Data?.visibility = View.GONE

        binding.fuelLevelContainer.setVisibility(View.GONE)
        // Until a cell is shown, the sensor image holds the disconnected drawable, the same one
        // the detached reset restores.
        binding.ivSensorImage.setImageResource(R.drawable.ic_disconnect_light_level)
        /** Button settings rs232 */
        binding.tvNetworkAddressData.setVisibility(View.GONE)
        binding.tvNetworkAddressTitle.setVisibility(View.GONE)

        binding.tvAdditionNetworkAddressTitle.setVisibility(View.GONE)
        binding.switchAdditionNetworkAddressData.setVisibility(View.GONE)

        // btnConnect always opens the RS-485 settings; only its label switches between the
        // combined text and the RS-485-only text.
        binding.btnConnect.apply {
            visibility = View.VISIBLE
            text = rs232AndRs485Str
            setOnClickListener { presenterCallback.onClickBtnSettingRs485Params() }
        }
        // btnChangeNetworkAddress is used as the RS-232 button. Its visibility is driven by
        // setAdditionalButtonsVisibility and setBtnSettingRs232ParamsVisibilityState.
        binding.btnChangeNetworkAddress.apply {
            visibility = View.GONE
            text = rs232Str
            setOnClickListener { presenterCallback.onClickBtnSettingRs232Params() }
        }
        binding.btnPassword.apply {
            visibility = View.GONE
            setText(R.string.password)
            setOnClickListener { presenterCallback.onClickBtnEnterEncryptionPassword() }
        }
        binding.btnDisconnect.visibility = View.GONE
    }

    /**
     * Applies one full snapshot from the presenter. Order matters here: updateByCell calls
     * setAdditionalButtonsVisibility, which shows or hides the RS-232 button by attach state. The
     * next call then overrides that with the RS-232 support flag, so the flag has the final say.
     */
    override fun attachScreenContent(screenContent: BsBleCellSettingsScreenContent) {
        binding.containerActionBar.setProgressState(screenContent.communicationWithSensorState)
        binding.containerProgressBar.setProgressState(
            state = screenContent.progressState,
            titleRes = screenContent.progressTitle)
        updateByCell(screenContent.cell)
        setBtnSettingRs232ParamsVisibilityState(screenContent.rs232Config.isSupportCellSettings232)
    }


    /**
     * A null cell and a cell whose deviceType is 0 take the same reset path. Any other type value
     * counts as attached, even one with no layout branch.
     */
    override fun updateByCell(cell: BsBleCell?) {
        when {
            cell == null -> updateAsSensorDetached(cell)
            /** Device type 0: no sensor attached to the cell */
            cell.deviceType == 0 -> updateAsSensorDetached(cell)
            else -> updateAsSensorAttached(cell)
        }
    }

    /**
     * Example: with support true, the RS-232 button appears and btnConnect reads only rs485Str.
     * With false, the RS-232 button hides and btnConnect falls back to the combined label, so both
     * settings stay reachable from one button.
     */
    override fun setBtnSettingRs232ParamsVisibilityState(
        isSupportCellSettings232: Boolean
    ) {
        if (isSupportCellSettings232) {
            binding.btnChangeNetworkAddress.visibility = View.VISIBLE
            binding.btnConnect.text = rs485Str
        } else {
            binding.btnChangeNetworkAddress.visibility = View.GONE
            binding.btnConnect.text = rs232AndRs485Str
        }
    }


    // *********************************************************************************************
    // region private helper functions
    // *********************************************************************************************

    private fun updateAsSensorAttached(bleCell: BsBleCell) {
        // Fills the status panel shared by every attached type, then hands the sensor-specific
        // rows to one layout method.
        binding.ivSignalLevel.setImageByRssiValue(bleCell.rssi)
        binding.tvRssiData.setRssiValue(bleCell.rssi)
        // A missing voltage is shown as 0f, not the loading text the detached state uses.
        val vBat = bleCell.batteryVoltage ?: 0f

        binding.ivBattery.setImageByVbatValue(vBat)
        binding.tvVbatData.text = bleSensorGetBatteryVoltageString(context, vBat)
        // No serial_number_with_value prefix is applied here. The raw sensor name, or the loading
        // text when it is null, replaces the whole label.
        binding.tvSerialNumber.text = bleCell.sensorName ?: paramLoadingStr
        binding.tvFirmwareVersion.text = bleSensorGetFirmwareVersionString(context, bleCell.firmwareVersion)
        binding.tvTemperature.text = bleSensorGetTemperatureString(context, bleCell.temperature)
        binding.tvMacData.text = bleSensorGetMacAddressString(context, bleCell.macAddress, isNeededFormat = true)

        // The copy icon shows only for a non-null, non-blank MAC, so "" or "  " hide it. The
        // formatted MAC text above is set either way.
        binding.ivMacCopy.visibility = bleCell.macAddress?.takeIf { it.isNotBlank() }?.let { View.VISIBLE } ?: View.GONE
        // Shows the RS-232 button for any attached cell; attachScreenContent may hide it again
        // right afterwards.
        setAdditionalButtonsVisibility(true)

        /** Sensor layout is chosen by the device type code */
        when(bleCell.deviceType) {
            // Types 1 and 254 share the Td layout, and 5 and 9 share the Th layout. A code not
            // listed, such as 2, calls no layout method, so the sensor rows keep whatever the
            // previous update left.
            1, 254 -> showAsTdBleSensor(bleCell)
            3 -> showAsTlBleSensor(bleCell)
            4 -> showAsDuBleSensor(bleCell)
            5 -> showAsThBleSensor(bleCell)
            9 -> showAsThBleSensor(bleCell)
            10 -> showAsTdQBleSensor(bleCell)
            8 -> showAsTwBleSensor(bleCell)
        }
    }

    /**
     * Returns the widgets to their loading or hidden state; the cell argument is not read. It also
     * resets the gauge and hides the password and RS-232 buttons.
     */
    private fun updateAsSensorDetached(cell: BsBleCell?) {
        binding.tvRssiData.setRssiValue(0)
        binding.ivSignalLevel.setImageByRssiValue(null)
        binding.tvVbatData.text = paramLoadingStr

        binding.ivBattery.setImageByVbatValue(null)
        binding.tvSerialNumber.utilSetText(R.string.serial_number_with_value, paramLoadingStr)
        binding.tvFirmwareVersion.utilSetText(R.string.firmware_with_value, paramLoadingStr)

        binding.tvTemperature.text = paramLoadingStr
        binding.tvTemperature.visibility = View.GONE
        binding.ivTemperature.visibility = View.GONE

        binding.tvLevelTitle.text = paramLoadingStr
        binding.tvLevelData.text = paramLoadingStr

        binding.tvMacData.text = paramLoadingStr
        binding.ivMacCopy.visibility = View.GONE

        binding.tvAdditionalParamTitle.visibility = View.GONE
        binding.tvAdditionalParamData.visibility = View.GONE

        binding.tvAdditionalParam2Title.visibility = View.GONE
        binding.tvAdditionalParam2Data.visibility = View.GONE

        binding.tvAdditionalParam3Title?.visibility = View.GONE
        binding.tvAdditionalParam3Data?.visibility = View.GONE

        binding.tvAdditionalParam4Title?.visibility = View.GONE
        binding.tvAdditionalParam4Data?.visibility = View.GONE

        binding.ivSensorImage.apply {
            setImageResource(R.drawable.ic_disconnect_light_level)
            visibility = View.VISIBLE
        }
        binding.fuelLevelContainer.setVisibility(View.GONE)
        // Resets the gauge to max 1023 and progress 0. This is the same scale the Td and Tw
        // layouts configure before they apply real values.
        binding.fuelLevelContainer.setProgress(1023, 0)
        setEncryptionSupported(false)
        setAdditionalButtonsVisibility(false)

        // These containers are made visible only by the TdQ layout; hiding them here removes its
        // rows when the cell detaches.
        binding.linearFirst?.visibility = View.GONE
        binding.linearSecond?.visibility = View.GONE
        binding.linearThird?.visibility = View.GONE
    }

    /**
     * Layout for types 1 and 254: level number and temperature row, with the fuel gauge shown
     * instead of the sensor image.
     */
    private fun showAsTdBleSensor(virtualDevice: BsBleCell) {
        binding.tvTemperature.visibility = View.VISIBLE
        binding.ivTemperature.visibility = View.VISIBLE

        binding.tvLevelTitle.setText(R.string.level)
        binding.tvLevelData.text = virtualDevice.level?.toString() ?: paramLoadingStr

        // GONE removes the image from the layout; the gauge is made visible further down instead.
        binding.ivSensorImage.setImageResource(android.R.color.transparent)
        binding.ivSensorImage.visibility = View.GONE

        // Computed from firmware version and mode. It is shown in the first additional row and
        // also used as the gauge maximum. When it is null, the row reads the loading text and the
        // gauge uses 1023; for example, level 512 with no max gives setProgress(1023, 512).
        val maxLevel = tdBleGetFuelMaxLevel(virtualDevice.firmwareVersion, virtualDevice.mode)
        binding.tvAdditionalParamTitle.visibility = View.VISIBLE
        binding.tvAdditionalParamTitle.setText(R.string.mode)
        binding.tvAdditionalParamData.visibility = View.VISIBLE
        binding.tvAdditionalParamData.text = maxLevel?.toString() ?: paramLoadingStr

        binding.tvAdditionalParam2Title.visibility = View.GONE
        binding.tvAdditionalParam2Data.visibility = View.GONE

        // configuration sets the fixed 1023 scale and the head image. setProgress runs after it,
        // so the cell's own maximum and level are what stays shown.
        binding.fuelLevelContainer.configuration(
            tdHeadImageRes = R.drawable.ic_td_ble_head,
            initMaxProgress = 1023,
            initProgress = 0)
        binding.fuelLevelContainer.setProgress(maxLevel ?: 1023, virtualDevice.level ?: 0)
        binding.fuelLevelContainer.setVisibility(View.VISIBLE)
        // The password button appears only when the cell reports that an encryption password is
        // needed. The Tl, Du and Th layouts always hide it.
        setEncryptionSupported(virtualDevice.isNeededEnterEncryptionPassword)

    }

    /**
     * Layout for type 3: light level with the temperature row and a static sensor image. Both
     * additional rows and the gauge are hidden.
     */
    private fun showAsTlBleSensor(virtualDevice: BsBleCell) {
        binding.tvTemperature.visibility = View.VISIBLE
        binding.ivTemperature.visibility = View.VISIBLE

        binding.tvLevelTitle.setText(R.string.light)
        binding.tvLevelData.text = tlBleGetLightLevelDataString(context, virtualDevice.level)

        binding.tvAdditionalParamTitle.visibility = View.GONE
        binding.tvAdditionalParamData.visibility = View.GONE

        binding.tvAdditionalParam2Title.visibility = View.GONE
        binding.tvAdditionalParam2Data.visibility = View.GONE

        binding.ivSensorImage.setImageResource(R.drawable.ble_temper_level)
        binding.ivSensorImage.visibility = View.VISIBLE


        binding.fuelLevelContainer.setProgress(1032, 0)
        binding.fuelLevelContainer.setVisibility(View.GONE)
        setEncryptionSupported(false)

    }

    /**
     * Layout for type 4: no temperature row. The angle's title and value both depend on firmware
     * version and mode, and the two additional rows show mode and trigger.
     */
    private fun showAsDuBleSensor(virtualDevice: BsBleCell) {
        binding.tvTemperature.visibility = View.GONE
        binding.ivTemperature.visibility = View.GONE

        // The title is a string resource id chosen by firmware and mode, so it is set through
        // setText(Int) rather than as text.
        val sensorAngleTitleStringRes = duBleGetAngleTitleStringRes(virtualDevice.firmwareVersion, virtualDevice.mode)
        binding.tvLevelTitle.setText(sensorAngleTitleStringRes)
        binding.tvLevelData.text = duBleGetAngleValueString(context, 
            virtualDevice.firmwareVersion,
            virtualDevice.angle,
            virtualDevice.mode)


        binding.tvAdditionalParamTitle.visibility = View.VISIBLE
        binding.tvAdditionalParamData.visibility = View.VISIBLE

        val modeTitleStringRes = duBleGetModeTitleStringRes()
        binding.tvAdditionalParamTitle.setText(modeTitleStringRes)
        val modeStringRes = duBLeGetModeStringRes(virtualDevice.mode)
        binding.tvAdditionalParamData.setText(modeStringRes)

        binding.tvAdditionalParam2Title.visibility = View.VISIBLE
        binding.tvAdditionalParam2Data.visibility = View.VISIBLE

        binding.tvAdditionalParam2Title.setText(R.string.trigger)
        // The trigger text is built from the cell's level, passed as trigger, together with its mode
        // and firmware version.
        binding.tvAdditionalParam2Data.text = duBleGetTriggerString(context, 
            mode = virtualDevice.mode,
            trigger = virtualDevice.level,
            firmwareVersion = virtualDevice.firmwareVersion)


        binding.ivSensorImage.setImageResource(R.drawable.ic_du_180_ble_level)
        binding.ivSensorImage.visibility = View.VISIBLE


        binding.fuelLevelContainer.setProgress(1032, 0)
        binding.fuelLevelContainer.setVisibility(View.GONE)
        setEncryptionSupported(false)

    }

    /**
     * Layout for types 5 and 9: humidity in the level row, light and magnetic field in the
     * additional rows, and door rows for newer type 9 firmware.
     */
    private fun showAsThBleSensor(virtualDevice: BsBleCell) {
        binding.tvTemperature.visibility = View.VISIBLE
        binding.ivTemperature.visibility = View.VISIBLE
        // The shared status panel passes the temperature as it is; here a null temperature is
        // formatted as 0f instead.
        binding.tvTemperature.text = bleSensorGetTemperatureString(context, virtualDevice.temperature ?: 0f)

        binding.tvLevelTitle.setText(R.string.humidity)
        binding.tvLevelData.text = bleSensorGetHumidityString(context, virtualDevice.humidity)

        binding.tvAdditionalParamTitle.visibility = View.VISIBLE
        binding.tvAdditionalParamData.visibility = View.VISIBLE

        binding.tvAdditionalParamTitle.setText(R.string.light)
        binding.tvAdditionalParamData.text = bleSensorGetLightString(context, virtualDevice.light)

        binding.tvAdditionalParam2Title.visibility = View.VISIBLE
        binding.tvAdditionalParam2Title.setText(R.string.magnetic_field)

        binding.tvAdditionalParam2Data.visibility = View.VISIBLE
        binding.tvAdditionalParam2Data.text =
            thBleGetMagneticFieldString(binding.tvAdditionalParam2Data.context, virtualDevice.hallSensorTrigger)
        /** Door states are shown for device type 9 with firmware version above 109 */
        if(virtualDevice.deviceType == 9 && virtualDevice.firmwareVersion?.let { it > 109 } == true) {
            // Example: firmware 110 passes the check, while 109 or a null version does not. When
            // the check fails, rows 3 and 4 are not touched and keep their previous visibility.
            binding.tvAdditionalParam3Title?.visibility = View.VISIBLE
            binding.tvAdditionalParam3Title?.setText(R.string.door_first)
            binding.tvAdditionalParam3Data?.also{
                it.visibility = View.VISIBLE
                it.text = thBleGetInfoAboutDoorString(it.context, virtualDevice.doorFirst)
            }

            binding.tvAdditionalParam4Title?.visibility = View.VISIBLE
            binding.tvAdditionalParam4Title?.setText(R.string.door_second)
            binding.tvAdditionalParam4Data?.also{
                it.visibility = View.VISIBLE
                it.text = thBleGetInfoAboutDoorString(it.context, virtualDevice.doorSecond)
            }
        }

        binding.ivSensorImage.setImageResource(R.drawable.ic_ble_th_level)
        binding.ivSensorImage.visibility = View.VISIBLE

        binding.fuelLevelContainer.setProgress(1032, 0)
        binding.fuelLevelContainer.setVisibility(View.GONE)
        setEncryptionSupported(false)

    }

    /**
     * Layout for type 10. It does not fill the shared rows. Instead it sets the main panel views
     * INVISIBLE, which keeps their space in the layout, and shows the three linear containers that
     * hold the TdQ rows. Every TdQ view is nullable and skipped when absent, and the password
     * button's visibility is not changed here.
     */
    private fun showAsTdQBleSensor(virtualDevice: BsBleCell) {
        binding.apply {
            ivSensorImage.visibility = View.INVISIBLE
            tvSerialNumber.visibility = View.INVISIBLE
            tvFirmwareVersion.visibility = View.INVISIBLE
            vRedDivider?.visibility = View.INVISIBLE
            flowTitle.visibility =  View.INVISIBLE
            tvMacData.visibility = View.INVISIBLE
            ivMacCopy.visibility = View.INVISIBLE

            tvLevelData.visibility = View.INVISIBLE
            linearFirst?.visibility = View.VISIBLE
            linearSecond?.visibility = View.VISIBLE
            linearThird?.visibility = View.VISIBLE

            ivTdQCorrectionFactor?.setImageResource(R.drawable.ic_slider_red_background)
            ivTdQBle?.setImageResource(R.drawable.td_q)
            ivTdQCorrectionStatus?.setImageResource(R.drawable.ic_arrow_red_background)
            ivTdQTemperature?.setImageResource(R.drawable.ic_thermometer_red_background)
            ivTdQMac?.setImageResource(R.drawable.ic_mac_new)

            // The MAC is formatted the same way as the shared tvMacData, with the format flag
            // true, and is copied on tap just like ivMacCopy.
            val mac = bleSensorGetMacAddressString(context, virtualDevice.macAddress, true)
            tvTdQMacData?.apply {
                text = mac
                setOnClickListener {
                    val mac = tvTdQMacData.text
                    it.copyToClipboard(mac)
                    Snackbar.make(
                        /* view = */ it,
                        /* textResId = */ R.string.copied_to_clipboard,
                        /* duration = */ Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            tvTdQMacTitle?.setText(R.string.mac)
            tvTdQCorrectionFactor?.setText(R.string.correction_factor)
            tvTdqBleTitle?.setText(R.string.tdq_ble_title)
            tvTdQBle?.setText(R.string.tdq_ble)
            tvTdQCorrectionStatusTitle?.setText(R.string.correction_status)
            /** Levels 65001..65003 are error codes, any other level is the correction factor * 10000 */
            if (tvTdQCorrectionFactorData != null) when(virtualDevice.level) {
                // Each error code shows the raw number, for example 65002. It also makes the
                // calibration question mark visible and tappable, with a matching snackbar: tubes
                // disconnected, short-circuited parts, or wrong calibration.
                65001 -> {
                    tvTdQCorrectionFactorData?.text = virtualDevice.level?.toString() ?: paramLoadingStr
                    binding.ivQuestionMarkCalibration?.let {
                        it.visibility = View.VISIBLE
                        it.setOnClickListener {
                            showSnackBar(R.string.tubes_disconnected, null)
                        }
                    }
                }
                65002 -> {
                    tvTdQCorrectionFactorData?.text = virtualDevice.level?.toString() ?: paramLoadingStr
                    binding.ivQuestionMarkCalibration?.let {
                        it.visibility = View.VISIBLE
                        it.setOnClickListener {
                            showSnackBar(R.string.short_circuit_parts, null)
                        }
                    }
                }
                65003 -> {
                    tvTdQCorrectionFactorData?.text = virtualDevice.level?.toString() ?: paramLoadingStr
                    binding.ivQuestionMarkCalibration?.let {
                        it.visibility = View.VISIBLE
                        it.setOnClickListener {
                            showSnackBar(R.string.wrong_calibration, null)
                        }
                    }
                }
                else -> {
                    // Worked example: level 12345 gives 1.2345. Formatting with two decimals gives
                    // 1.23, or 1,23 under a comma locale, which is why the replace comes before
                    // toFloat can parse it; the result shows as 1.23. Level 10000 shows 1.0,
                    // because the Float drops the trailing zero of 1.00.
                    tvTdQCorrectionFactorData?.text = virtualDevice.level
                        ?.let { String.format("%.2f", it.toDouble() / 10000.0).replace(',', '.').toFloat() }
                        .toString()
                }
            }
            tvTdQSerialNumber?.text = virtualDevice.sensorName ?: paramLoadingStr
            tvTdQTemperatureTitle?.setText(R.string.temperature)
            tvTdQTemperature?.let {
                it.text = bleSensorGetTemperatureString(it.context, virtualDevice.temperature)
            }


            // probeStatus 0 shows the off text in red plus a tappable hint. 1 shows on in green.
            // Any other value, null included, shows the loading text.
            when(virtualDevice.probeStatus) {
                0-> {
                    tvTdQCorrectionStatusData?.setText(R.string.off)
                    tvTdQCorrectionStatusData?.utilSetTextColor(R.color.red)
                    binding.ivQuestionMarkStatus?.let {
                        it.visibility = View.VISIBLE
                        it.setOnClickListener {
                            showSnackBar(R.string.probe_is_not_filled_or_wrong_calibration, null)
                        }
                    }
                }
                1-> {
                    tvTdQCorrectionStatusData?.setText(R.string.on)
                    tvTdQCorrectionStatusData?.utilSetTextColor(R.color.green)
                }
                else -> {
                    tvTdQCorrectionStatusData?.setText(R.string.param_loading)
                }
            }
        }
    }

    /**
     * Layout for type 8: battery widgets hidden. Level title, mode, smoothing degree and gauge
     * maximum are all decoded from the cell's decimal mode through SensorTwMode.
     */
    private fun showAsTwBleSensor(virtualDevice: BsBleCell) {
        binding.ivBattery.visibility = View.GONE
        binding.tvVbatData.visibility = View.GONE

        binding.tvTemperature.visibility = View.VISIBLE
        binding.ivTemperature.visibility = View.VISIBLE

        val mode = SensorTwMode.fromDecimalMode(virtualDevice.mode)

        // Default title and value; every branch of the when below sets them again.
        binding.tvLevelTitle.setText(R.string.level)
        binding.tvLevelData.text = virtualDevice.level?.toString() ?: paramLoadingStr

        // Frequency mode changes the level row title. The two RS-485 modes keep the level title
        // and number. Any other mode shows the loading text in place of the level value.
        when(mode.mode) {
            SensorTwMode.Mode.FREQUENCY -> {
                binding.tvLevelTitle.setText(R.string.frequency)
                binding.tvLevelData.text = virtualDevice.level?.toString() ?: paramLoadingStr
            }
            SensorTwMode.Mode.RS_485_PASSIVE, SensorTwMode.Mode.RS_485_ACTIVE -> {
                binding.tvLevelTitle.setText(R.string.level)
                binding.tvLevelData.text = virtualDevice.level?.toString() ?: paramLoadingStr
            }
            else -> {
                binding.tvLevelTitle.setText(R.string.level)
                binding.tvLevelData.setText(R.string.param_loading)
            }
        }

        binding.ivSensorImage.setImageResource(android.R.color.transparent)
        binding.ivSensorImage.visibility = View.GONE

        binding.tvAdditionalParamTitle.visibility = View.VISIBLE
        binding.tvAdditionalParamTitle.setText(R.string.mode)
        binding.tvAdditionalParamData.visibility = View.VISIBLE
        binding.tvAdditionalParamData.setText(mode.modeStringRes)

        binding.tvAdditionalParam2Title.visibility = View.VISIBLE
        binding.tvAdditionalParam2Title.setText(R.string.degree_of_smoothing)
        binding.tvAdditionalParam2Data.visibility = View.VISIBLE
        binding.tvAdditionalParam2Data.text = mode.filtrationValue.toString()

        // Configuration uses a fixed 1023 scale. The following setProgress applies the max level
        // decoded from the sensor mode.
        binding.fuelLevelContainer.configuration(
            tdHeadImageRes = R.drawable.ic_td_usb_head,
            initMaxProgress = 1023,
            initProgress = 0)
        // Example: a mode whose maxLevel is 4095 with level 2000 gives setProgress(4095, 2000). A
        // null level draws 0 on the mode's scale.
        binding.fuelLevelContainer.setProgress(mode.maxLevel, virtualDevice.level ?: 0)

        binding.fuelLevelContainer.setVisibility(View.VISIBLE)
        setEncryptionSupported(virtualDevice.isNeededEnterEncryptionPassword)

    }

    /**
     * Only the visibility changes; the click listener set in onFinishInflate stays attached.
     */
    private fun setEncryptionSupported(status: Boolean) {
        binding.btnPassword.visibility = if (status) View.VISIBLE else View.GONE
    }

    /**
     * Affects only the RS-232 button; btnConnect keeps its own visibility.
     */
    private fun setAdditionalButtonsVisibility(status: Boolean) {
        binding.btnChangeNetworkAddress.visibility = if (status) View.VISIBLE else View.GONE
    }

    /**
     * Toggles only the action bar's indicator. This is separate from the full-screen progress
     * container that showProgress and hideProgress drive.
     */
    override fun setCommunicatingProgressState(state: Boolean) {
        binding.containerActionBar.setProgressState(state)
    }

    /**
     * Opens the new-password dialog at most once per tag. If a dialog with this tag is already in
     * the stack, the call returns without creating another.
     */
    override fun showDialogCreatePassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        if(containsDialogInStack(tag))
            return

        val dialog = context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = { presenterCallback.onDialogCreateNewPasswordClick(it, actionId) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            cancelable = true)

        // Registers the dialog under its tag with the error resource and actionId as params. The
        // lambda passes those params to presenterCallback.onSaveDialogState. The error resource
        // goes only into the stack params, not into this dialog itself.
        addToStack(
            dialog = dialog,
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { params -> presenterCallback.onSaveDialogState(params) }
        )
    }

    /**
     * Same once-per-tag guard as the create dialog. Here the error resource is also handed to the
     * dialog, and the entered password returns to the presenter together with actionId.
     */
    override fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    ) {
        if(containsDialogInStack(tag))
            return
        val dialog = context.showDialogEnterPasswordForBleDevice(
            onEnterPassword = { presenterCallback.onDialogEnterPasswordClick(it, actionId) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
            errorStringResources = errorStringResources,
            cancelable = true)

        addToStack(
            dialog = dialog,
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { params -> presenterCallback.onSaveDialogState(params) }
        )
    }

    /**
     * Reuses the enter-password dialog with a custom title and no error text. The result goes to
     * onDialogEnterEncryptionPasswordClick without an actionId, and the stack entry carries null
     * params.
     */
    override fun showDialogEnterEncryptionPassword(tag: String) {
        if(containsDialogInStack(tag))
            return
        val dialog = context.showDialogEnterPasswordForBleDevice(
            errorStringResources = null,
            customTitleRes = R.string.enter_encryprtion_password,
            cancelable = true,
            onEnterPassword = { presenterCallback.onDialogEnterEncryptionPasswordClick(it) },
            onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) })

        addToStack(
            dialog = dialog,
            tag = tag,
            params = null,
            saveDialogState = { params -> presenterCallback.onSaveDialogState(params) }
        )
    }

    override fun showProgress() { binding.containerProgressBar.setProgressState(true) }

    override fun hideProgress() { binding.containerProgressBar.setProgressState(false) }

    /**
     * Binding and unbinding are handed to the base class; the presenter supplies the
     * ServiceConnection for both calls.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }


    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Both delegate to the base class's tag-keyed dialog stack, which the three show-dialog
     * methods fill.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
    // *********************************************************************************************
    // endregion private helper functions
    // *********************************************************************************************

}//end class BsBleCellSettingsViewImpl
