/*
 * Renders the settings screen for one cell of a BS USB base in the MVP setup, and sends every user
 * action to a presenter callback. onFinishInflate must run first: it stores presenterCallback,
 * fills the screen with "loading" placeholders and wires all click listeners. After that the
 * presenter pushes BsUsbCellSettingsScreenContent or a bare BsUsbCell. updateByVirtualDevice then
 * picks the attached or detached rendering, and for an attached cell deviceType picks one of four
 * sensor layouts. Dialogs are kept by tag in the base class's dialog stack, so one tag never opens
 * twice, and each close path tells the presenter to drop that dialog's saved state.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.view

import android.content.Context
import android.content.ServiceConnection
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.data.usb.advetising_base.BsUsbCell
import ru.peltera.config.databinding.AdvertisingBaseDialogChangeNetworkAddressBinding
import ru.peltera.config.databinding.AdvertisingBaseDialogConnectNewDeviceBinding
import ru.peltera.config.databinding.BsUsbCellSettingsFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.internal.util.setProgress
import ru.peltera.config.internal.util.copyToClipboard
import ru.peltera.config.internal.util.bleSensorGetBatteryVoltageString
import ru.peltera.config.internal.util.bleSensorGetSerialNumberString
import ru.peltera.config.internal.util.bleSensorGetFirmwareVersionString
import ru.peltera.config.internal.util.bleSensorGetTemperatureString
import ru.peltera.config.internal.util.bleSensorGetMacAddressString
import ru.peltera.config.internal.util.bleSensorGetLightString
import ru.peltera.config.internal.util.bleSensorGetHumidityString
import ru.peltera.config.internal.util.tdBleGetFuelMaxLevel
import ru.peltera.config.internal.util.tdBleSupportEncryption
import ru.peltera.config.internal.util.utilBsUsbSupportEncryption
import ru.peltera.config.internal.util.duBleGetAngleTitleStringRes
import ru.peltera.config.internal.util.duBleGetAngleValueString
import ru.peltera.config.internal.util.duBLeGetModeStringRes
import ru.peltera.config.internal.util.duBleGetTriggerString
import ru.peltera.config.internal.util.virtualDeviceIsEnabled
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.createTarirTableAlertDialog
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.model.dialog.AdvertisingBaseChangeNetworkAddressDialogData
import ru.peltera.config.model.dialog.AdvertisingBaseConnectNewDeviceDialogData
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.screen_content.BsUsbCellSettingsScreenContent

/**
 * The screen binding is owned by the fragment. The base class holds the fragment only weakly.
 * bsUsbFirmwareVersion belongs to the base itself, not to the sensor, and only the encryption
 * check uses it.
 */
class BsUsbCellSettingsViewImpl(
    private val binding: BsUsbCellSettingsFragmentBinding,
    fragment: WeakReference<Fragment>,
    private val bsUsbFirmwareVersion: Int
) : BaseUsbMvpViewNew<BsUsbCellSettingsView.PresenterCallback>(fragment),
    BsUsbCellSettingsView {

    /**
     * Read once, when the object is built. This works because context reads from binding, which is
     * a constructor property and so is set before this initializer runs.
     */
    private val paramLoadingStr: String = context.getString(R.string.param_loading)

    /**
     * Every string and inflater lookup in this class goes through this getter, so it always
     * follows the current root view of the screen binding.
     */
    override val context: Context
        get() = binding.root.context

    /**
     * Must be called before any other method: the click listeners, dialogs and service calls all
     * go through the presenterCallback stored here. It sets the initial "nothing attached" layout:
     * placeholders for every value, a disabled switch, the level bar and temperature hidden, and
     * every action button hidden except Connect.
     */
    override fun onFinishInflate(presenterCallback: BsUsbCellSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        with(binding) {
            // action bar
            containerActionBar.configuration(
                titleRes = R.string.settings,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onClickBtnNavBack() }
            )

            // block info
            // signal level image
            ivSignalLevel.setImageByRssiValue(null)

            // rssi data
            tvRssiData.setRssiValue(0)

            // battery image
            ivBattery.setImageByVbatValue(null)

            // vbat data
            tvVbatData.utilSetText(R.string.vbat_with_value, paramLoadingStr)

            // serial number data
            tvSerialNumber.utilSetText(R.string.serial_number_with_value, paramLoadingStr)

            // firmware version
            tvFirmwareVersion.utilSetText(R.string.firmware_with_value, paramLoadingStr)

            // temperature image
            ivTemperature.apply {
                // Temperature stays hidden until showAsTdBleSensor, showAsTlBleSensor or
                // showAsThBleSensor shows it again.
                visibility = View.GONE
                setImageResource(R.drawable.temperature)
            }

            // temperature data
            tvTemperature.apply {
                visibility = View.GONE
                utilSetText(R.string.temperature_with_value, paramLoadingStr)
            }


            // block level
            // title
            tvLevelTitle.setText(R.string.param_loading)

            // data
            tvLevelData.setText(R.string.param_loading)


            // block settings
            // network address
            // title
            tvNetworkAddressTitle.setText(R.string.network_address)

            // data
            tvNetworkAddressData.setText(R.string.param_loading)

            // addition network address title
            tvAdditionNetworkAddressTitle.setText(R.string.additional_network_address)

            // addition network address switch
            switchAdditionNetworkAddressData.apply {
                // The switch stays disabled until updateAsSensorAttached enables it, so it cannot
                // be toggled while no cell is attached.
                isEnabled = false
                isChecked = false
                // This is a click listener, not a checked-change listener. A CompoundButton
                // toggles before it runs the click listener, so isChecked is already the new
                // state. Setting isChecked from code, as at 267, 546 and 594, does not call the
                // presenter.
                setOnClickListener { presenterCallback.onChangeSwitchAdditionNetworkAddress(this.isChecked) }
            }

            // mac
            // title
            tvMacTitle.setText(R.string.mac)

            // data
            tvMacData.setText(R.string.param_loading)

            // copy mac to clipboard
            ivMacCopy.apply {
                // The copy icon appears only once a MAC is shown (updateAsSensorAttached). This
                // keeps the placeholder text from being copied.
                visibility = View.GONE
                setImageResource(R.drawable.copy)
                setOnClickListener { view ->
                    view.copyToClipboard(tvMacData.text)
                    // The Snackbar is attached to the tapped icon, not to the screen root.
                    Snackbar.make(view, R.string.copied_to_clipboard, Snackbar.LENGTH_SHORT).show()
                }
            }

            // additional param1 title
            tvAdditionalParamTitle.visibility = View.GONE

            // additional param1 data
            tvAdditionalParamData.visibility = View.GONE

            // additional param2 title
            tvAdditionalParam2Title.visibility = View.GONE

            // additional param2 data
            tvAdditionalParam2Data.visibility = View.GONE


            // block container with image
            // fuel level container
            fuelLevelContainer.setVisibility(View.GONE)

            // sensor image
            ivSensorImage.setImageResource(R.drawable.ic_disconnect_light_level)


            // buttons
            // change network address
            btnChangeNetworkAddress.apply {
                // Disconnect and network address buttons start hidden, and
                // setAdditionalButtonsVisibility switches them together.
                visibility = View.GONE
                setText(R.string.network_address)
                setOnClickListener { presenterCallback.onClickBtnChangeNetworkAddress() }
            }

            // disconnect device
            btnDisconnect.apply {
                visibility = View.GONE
                setText(R.string.disconnect)
                setOnClickListener { presenterCallback.onClickBtnDetachSensorFromCell() }
            }

            // change password device
            btnPassword.apply {
                // Shown only through setEncryptionSupported, which currently passes true only from
                // showAsTdBleSensor.
                visibility = View.GONE
                setText(R.string.password)
                setOnClickListener { presenterCallback.onClickBtnEnterEncryptionPassword() }
            }

            // connect new device
            btnConnect.apply {
                // No other method in this class changes this button's visibility, so Connect stays
                // visible whether or not a cell is attached.
                visibility = View.VISIBLE
                setText(R.string.connect)
                setOnClickListener { presenterCallback.onClickBtnAttachNewSensor() }
            }
        }
    }

    /**
     * Applies a whole screen state at once. The action-bar spinner follows sensor communication,
     * the full-screen progress gets its own title, and the cell is then rendered through
     * updateByVirtualDevice.
     */
    override fun attachScreenContent(screenContent: BsUsbCellSettingsScreenContent) {
        with(binding) {
            containerActionBar.setProgressState(screenContent.communicationWithSensorState)
            containerProgressBar.setProgressState(
                screenContent.progressState,
                screenContent.progressTitle
            )
        }

        updateByVirtualDevice(screenContent.virtualDevice)
    }

    /**
     * A null cell and a cell that fails virtualDeviceIsEnabled both take the detached path.
     * updateAsSensorDetached still shows the network address of a non-null cell, so a disabled
     * cell keeps its address on screen.
     */
    override fun updateByVirtualDevice(virtualDevice: BsUsbCell?) {
        when {
            virtualDevice == null -> updateAsSensorDetached(virtualDevice)
            virtualDeviceIsEnabled(virtualDevice) -> updateAsSensorAttached(virtualDevice)
            else -> updateAsSensorDetached(virtualDevice)
        }
    }

    /**
     * Fills the data shared by all sensor types, then hands off to a type-specific layout by
     * deviceType. Order matters: the showAs* methods run last, so they can overwrite common
     * fields. For example, showAsThBleSensor replaces the temperature text set here.
     */
    private fun updateAsSensorAttached(
        virtualDevice: BsUsbCell
    ) = with(binding) {

        // signal level image
        ivSignalLevel.setImageByRssiValue(virtualDevice.rssi)

        // rssi value
        tvRssiData.setRssiValue(virtualDevice.rssi)

        // vbat comes in tenths of a volt, so a raw 36 becomes 3.6 before it reaches the icon and
        // the text.
        val vbat = virtualDevice.vbat.toFloat() / 10

        // вставим иконку уровня заряда в зависимости от значения VBAT
        ivBattery.setImageByVbatValue(vbat)

        // VBAT
        tvVbatData.text = bleSensorGetBatteryVoltageString(context, vbat)

        // serial_number_black
        tvSerialNumber.text = bleSensorGetSerialNumberString(context, virtualDevice.serialNumber)

        // версия прошивки
        tvFirmwareVersion.text =
            bleSensorGetFirmwareVersionString(context, virtualDevice.firmwareVersion)

        // температура
        tvTemperature.text = bleSensorGetTemperatureString(context, virtualDevice.temperature)

        // текст сетевого адреса
        tvNetworkAddressData.text = StringBuilder().apply {
            // For example, address 12 with the additional address 34 enabled gives "12, 34". With
            // it disabled, only "12" is shown.
            append(virtualDevice.networkAddress)
            if (virtualDevice.additionalEnabled) {
                append(", ${virtualDevice.additionalNetworkAddress}")
            }
        }

        // title addition network address
        tvAdditionNetworkAddressTitle.visibility = View.VISIBLE

        // checkbox
        switchAdditionNetworkAddressData.apply {
            // Here the switch only mirrors the cell's state. Because it is set from code, the
            // click listener does not fire.
            isEnabled = true
            isChecked = virtualDevice.additionalEnabled
        }

        // текст mac адреса
        tvMacData.text = bleSensorGetMacAddressString(
            context = context,
            macAddress = virtualDevice.macAddress,
            isNeededFormat = false
        )

        // copy mac to clipboard
        ivMacCopy.visibility = View.VISIBLE

        // change network address Button
        setAdditionalButtonsVisibility(true)

        // Types 1, 8 and 0xFE share one layout. Any other value matches no branch, so the level
        // block, sensor image, extra parameters and password button keep what the previous render
        // or onFinishInflate left.
        when (virtualDevice.deviceType) {
            1, 8, 0xFE -> showAsTdBleSensor(virtualDevice)
            3 -> showAsTlBleSensor(virtualDevice)
            4 -> showAsDuBleSensor(virtualDevice)
            5 -> showAsThBleSensor(virtualDevice)
        }
    }

    /**
     * Layout with a level bar. The level is shown as a raw number and drawn on fuelLevelContainer.
     * The password button depends on both the sensor's and the base's firmware.
     */
    private fun showAsTdBleSensor(virtualDevice: BsUsbCell) = with(binding) {
        // температура
        tvTemperature.visibility = View.VISIBLE
        ivTemperature.visibility = View.VISIBLE

        // title
        tvLevelTitle.setText(R.string.level)

        // data
        tvLevelData.text = virtualDevice.level.toString()

        // ic_sensor image
        ivSensorImage.apply {
            // Clears the image before hiding it, because fuelLevelContainer takes the image's
            // place for this type.
            setImageResource(android.R.color.transparent)
            visibility = View.GONE
        }

        tvAdditionalParamTitle.visibility = View.GONE
        tvAdditionalParamData.visibility = View.GONE

        tvAdditionalParam2Title.visibility = View.GONE
        tvAdditionalParam2Data.visibility = View.GONE

        // максимальное значение уровня. Дефолт = 0x3ff
        val maxFuelLevel = tdBleGetFuelMaxLevel(
            firmwareVersion = virtualDevice.firmwareVersion,
            mode = virtualDevice.mode
        ) ?: 1023

        // рисуем значение уровня топлива на вьюшке
        fuelLevelContainer.configuration(
            tdHeadImageRes = R.drawable.ic_td_ble_head,
            initMaxProgress = maxFuelLevel,
            initProgress = virtualDevice.level
        )
        // If tdBleGetFuelMaxLevel returns null, the bar's maximum falls back to 1023. A level of
        // 512 then fills about half the bar.
        fuelLevelContainer.setVisibility(View.VISIBLE)

        // поддержка шифрования
        when {
            // Encryption is offered only when both sides support it: the sensor's firmware
            // (tdBleSupportEncryption) and this base's firmware (utilBsUsbSupportEncryption).
            tdBleSupportEncryption(virtualDevice.firmwareVersion) &&
                    utilBsUsbSupportEncryption(bsUsbFirmwareVersion) -> {
                setEncryptionSupported(true)
            }

            // A sensor firmwareVersion of exactly 0 also shows the password button, as long as the
            // base supports encryption.
            virtualDevice.firmwareVersion == 0 &&
                    utilBsUsbSupportEncryption(bsUsbFirmwareVersion) -> {
                setEncryptionSupported(true)
            }

            else -> {
                setEncryptionSupported(false)
            }
        }
    }

    /**
     * Layout with a light reading. The level field is formatted as light, a sensor image is shown,
     * the bar is reset and hidden, and the password button is hidden.
     */
    private fun showAsTlBleSensor(virtualDevice: BsUsbCell) = with(binding) {
        // температура
        tvTemperature.visibility = View.VISIBLE
        ivTemperature.visibility = View.VISIBLE


        // block level
        // title
        tvLevelTitle.setText(R.string.light)

        // data
        tvLevelData.text = bleSensorGetLightString(context, virtualDevice.level)

        // additional param1 title
        tvAdditionalParamTitle.visibility = View.GONE

        // additional param1 data
        tvAdditionalParamData.visibility = View.GONE

        // additional param2 title
        tvAdditionalParam2Title.visibility = View.GONE

        // additional param2 data
        tvAdditionalParam2Data.visibility = View.GONE

        // ic_sensor image
        ivSensorImage.apply {
            setImageResource(R.drawable.ble_temper_level)
            visibility = View.VISIBLE
        }

        // рисуем стандартное значение уровня топлива на вьюшке
        fuelLevelContainer.setProgress(maxProgress = 1032, progress = 0)
        // The bar is reset to zero before it is hidden, so switching back to showAsTdBleSensor
        // starts from a fresh configuration.
        fuelLevelContainer.setVisibility(View.GONE)

        // поддержка шифрования
        setEncryptionSupported(false)
    }

    /**
     * Layout with an angle. Temperature is hidden, and the level field is formatted as an angle
     * whose title depends on firmware and mode. Mode and trigger fill the two extra parameter
     * rows.
     */
    private fun showAsDuBleSensor(virtualDevice: BsUsbCell) = with(binding) {
        // температура
        tvTemperature.visibility = View.GONE
        ivTemperature.visibility = View.GONE

        // block level
        // title level
        val angleTitle = duBleGetAngleTitleStringRes(
            firmwareVersion = virtualDevice.firmwareVersion,
            mode = virtualDevice.mode
        )
        // The title is a string resource chosen from firmwareVersion and mode, so the label can
        // change when the sensor's mode changes.
        tvLevelTitle.setText(angleTitle)

        // data level angle
        tvLevelData.text = duBleGetAngleValueString(
            context = context,
            firmwareVersion = virtualDevice.firmwareVersion,
            angleValue = virtualDevice.level,
            mode = virtualDevice.mode
        )


        // block settings
        // additional param1 title
        tvAdditionalParamTitle.visibility = View.VISIBLE
        tvAdditionalParamTitle.setText(R.string.mode)

        // additional param1 data
        tvAdditionalParamData.visibility = View.VISIBLE
        // The mode goes through a helper that returns a string resource id, so setText takes a
        // resource here rather than a string.
        val modeString = duBLeGetModeStringRes(virtualDevice.mode)
        tvAdditionalParamData.setText(modeString)

        // additional param2 title
        tvAdditionalParam2Title.visibility = View.VISIBLE
        tvAdditionalParam2Title.setText(R.string.trigger)

        // additional param2 data
        tvAdditionalParam2Data.visibility = View.VISIBLE
        // For this type the cell's temperature field is passed in as the trigger value.
        tvAdditionalParam2Data.text = duBleGetTriggerString(
            context = context,
            mode = virtualDevice.mode,
            trigger = virtualDevice.temperature,
            firmwareVersion = virtualDevice.firmwareVersion
        )


        // ic_du_180_ble_level image
        ivSensorImage.apply {
            setImageResource(R.drawable.ic_du_180_ble_level)
            visibility = View.VISIBLE
        }


        // рисуем стандартное значение уровня топлива на вьюшке
        fuelLevelContainer.setProgress(maxProgress = 1032, progress = 0)
        fuelLevelContainer.setVisibility(View.GONE)

        // поддержка шифрования
        setEncryptionSupported(false)
    }

    /**
     * Layout with temperature, humidity and light, each read from a field other than its name.
     * Temperature comes from level, humidity from temperature, and light from light.
     */
    private fun showAsThBleSensor(virtualDevice: BsUsbCell) = with(binding) {
        // температура
        tvTemperature.visibility = View.VISIBLE
        // The temperature text set below replaces the one updateAsSensorAttached wrote from the
        // temperature field. It uses level divided by 10, so a level of 235 shows as 23.5.
        ivTemperature.visibility = View.VISIBLE

        // текст температуры датчика THB
        tvTemperature.text = bleSensorGetTemperatureString(
            context = context,
            temperature = virtualDevice.level.toFloat() / 10
        )

        // block level
        // title
        tvLevelTitle.setText(R.string.humidity)

        // data humidity
        tvLevelData.text = bleSensorGetHumidityString(context, virtualDevice.temperature)


        // block settings
        // additional param1 title
        tvAdditionalParamTitle.visibility = View.VISIBLE
        tvAdditionalParamTitle.setText(R.string.light)

        // additional param1 data
        tvAdditionalParamData.visibility = View.VISIBLE
        // Light uses the cell's own light field here, unlike showAsTlBleSensor, which formats
        // level as light.
        tvAdditionalParamData.text = bleSensorGetLightString(context, virtualDevice.light)

        // additional param2 title
        tvAdditionalParam2Title.visibility = View.GONE

        // additional param2 data
        tvAdditionalParam2Data.visibility = View.GONE

        // ic_sensor image
        ivSensorImage.apply {
            setImageResource(R.drawable.ic_ble_th_level)
            visibility = View.VISIBLE
        }

        // рисуем стандартное значение уровня топлива на вьюшке
        fuelLevelContainer.setProgress(maxProgress = 1032, progress = 0)
        fuelLevelContainer.setVisibility(View.GONE)

        // поддержка шифрования
        setEncryptionSupported(false)
    }

    /**
     * Puts the screen back to placeholders, hides every type-specific element and the extra
     * buttons, and disables the switch. A non-null cell keeps its network address text; a null
     * cell shows the loading placeholder there too.
     */
    private fun updateAsSensorDetached(
        virtualDevice: BsUsbCell?
    ) = with(binding) {

        // параметр загружается
        val paramLoading = context.getString(R.string.param_loading)

        // rssi value
        tvRssiData.setRssiValue(0)

        // signal level image
        ivSignalLevel.setImageByRssiValue(null)

        // VBAT
        tvVbatData.text = paramLoading

        // вставим иконку уровня заряда в зависимости от значения VBAT
        ivBattery.setImageByVbatValue(null)

        // serial_number_black
        tvSerialNumber.utilSetText(R.string.serial_number_with_value, paramLoading)

        // версия прошивки
        tvFirmwareVersion.utilSetText(R.string.firmware_with_value, paramLoading)

        // температура
        tvTemperature.text = paramLoading
        tvTemperature.visibility = View.GONE
        ivTemperature.visibility = View.GONE

        // The title goes back to the generic level label, because a previous showAs* call may have
        // set light, humidity or an angle title.
        tvLevelTitle.setText(R.string.level)
        tvLevelData.text = paramLoading

        // текст сетевого адреса
        tvNetworkAddressData.text = if (virtualDevice != null) {
            // Same format as the attached path: "12, 34" when the additional address is enabled,
            // otherwise just "12".
            StringBuilder().apply {
                append(virtualDevice.networkAddress)
                if (virtualDevice.additionalEnabled) {
                    append(", ${virtualDevice.additionalNetworkAddress}")
                }
            }
        } else {
            paramLoading
        }

        // addition network address title
        tvAdditionNetworkAddressTitle.visibility = View.VISIBLE

        // checkbox
        // addition network address switch
        switchAdditionNetworkAddressData.apply {
            // The switch is disabled and unchecked here, even for a cell whose stored flag is
            // true. Only the address text above shows that flag.
            isEnabled = false
            isChecked = false
        }

        // текст mac адреса
        tvMacData.text = paramLoading

        // copy mac to clipboard
        ivMacCopy.visibility = View.GONE

        // ic_sensor image
        ivSensorImage.apply {
            // The image that means "disconnected" is shown, replacing any sensor-type image.
            setImageResource(R.drawable.ic_disconnect_light_level)
            visibility = View.VISIBLE
        }

        // скрываем контейнер уровня топлива
        fuelLevelContainer.apply {
            setVisibility(View.GONE)
            // The bar is reset with a 1023 maximum while hidden, ready for the next attached
            // render.
            setProgress(maxProgress = 1023, progress = 0)
        }

        // поддержка шифрования
        setEncryptionSupported(false)

        // Only Disconnect and the network address button are hidden. Connect stays visible.
        setAdditionalButtonsVisibility(false)
    }

    /**
     * true shows the password button; anything else removes it from the layout.
     */
    private fun setEncryptionSupported(status: Boolean) {
        binding.btnPassword.visibility = when (status) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * One flag drives both the Disconnect and the network address buttons, so they are always
     * shown or hidden together.
     */
    private fun setAdditionalButtonsVisibility(status: Boolean) {
        val visibility = when (status) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // disconnect button
        binding.btnDisconnect.visibility = visibility

        // change network address Button
        binding.btnChangeNetworkAddress.visibility = visibility
    }

    /**
     * Lets the presenter roll the switch back or confirm it without calling the presenter again.
     * Setting isChecked from code does not trigger the click listener.
     */
    override fun setSwitchAdditionalNetworkAddressChecked(isChecked: Boolean) {
        binding.switchAdditionNetworkAddressData.isChecked = isChecked
    }

    /**
     * Drives the same action-bar spinner that attachScreenContent sets from
     * communicationWithSensorState.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionBar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionBar.setProgressState(false)
    }

    /**
     * Asks for a sensor model and a serial number, then sends their joined name to the presenter.
     * The dialog is stored under tag along with bsUsbFirmwareVersion, and the presenter gets a
     * save-state hook. Inside this method, binding means the dialog's binding, not the screen's.
     */
    override fun showConnectNewDeviceDialog(
        tag: String,
        bsUsbFirmwareVersion: Int
    ) {
        // Returns early if a dialog with this tag is already on the stack, so repeated calls from
        // the presenter do not stack copies.
        if (containsDialogInStack(tag)) {
            return
        }

        // подсоединение нового беспроводного датчика
        val binding = AdvertisingBaseDialogConnectNewDeviceBinding.inflate(LayoutInflater.from(context))
        // Built from the base firmware version. It supplies the model list, the serial-number
        // checks and the name prefix for the chosen spinner position.
        val data = AdvertisingBaseConnectNewDeviceDialogData(bsUsbFirmwareVersion)

        // список моделей датчиков
        binding.spinnerSensorModel.adapter = data
            .createBleDeviceSpinnerAdapter(context)

        // подсказка серийного номера
        binding.tvHintSerialNumber.setText(R.string.serial_number)

        binding.etEnterSerialNumber.apply {
            // serial number
            setHint(R.string.serial_number)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Runs on every edit. It shows the "incorrect value" text or clears it, and sets
                // the check icon's visibility from what the dialog data returns for the same
                // input.
                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    lengthBefore: Int,
                    lengthAfter: Int
                ) {
                    val isValidSerialNumber = data.validateSerialNumberInput(text?.toString())

                    binding.tvErrorEnterSerialNumber.setText(
                        when (isValidSerialNumber) {
                            true -> R.string.empty_text
                            else -> R.string.incorrect_value
                        }
                    )
                    binding.ivEtInputDone.visibility = data
                        .getCheckVisibilityBySerialNumberInput(text?.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        // диалог
        addToStack(
            context.createTarirTableAlertDialog(
                dialogStyle = R.style.Tarirovka_Table_Dialog,
                customDialogView = binding.root,
                title = context.getString(R.string.attention),
                positiveBtnName = context.getString(R.string.Ok),
                positiveBtnColor = R.color.green,
                positiveBtnClick = { alertDialog ->
                    // префикс имени датчика
                    val sensorName = data.getSelectedSensorNamePrefix(
                        spinnerPosition = binding.spinnerSensorModel.selectedItemPosition
                    )

                    val serialNumber = binding.etEnterSerialNumber.text?.toString()
                    val isValidSerialNumber = data.validateSerialNumberInput(serialNumber)

                    if (isValidSerialNumber
                        && !serialNumber.isNullOrEmpty()
                        && serialNumber.length >= 6
                    ) {
                        // Reached only for a valid, non-empty serial of at least 6 characters.
                        // Otherwise dismiss is never called and the dialog stays open. The sent
                        // name is prefix plus serial, so prefix "AB" and serial "123456" give
                        // "AB123456".
                        presenterCallback.onRemoveDialogState(tag)
                        presenterCallback.onDialogSelectConnectNewDevice(sensorName + serialNumber)
                        alertDialog.dismiss()
                    }
                },
                negativeBtnName = context.getString(R.string.cancel),
                negativeBtnColor = R.color.actionbar_black,
                negativeBtnClick = { alertDialog ->
                    presenterCallback.onRemoveDialogState(tag)
                    alertDialog.cancel()
                }
            ),
            tag,
            bsUsbFirmwareVersion
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Asks for a new network address and shows which addresses are already taken. The dialog is
     * stored under tag along with usedNetworkAddresses. The serial-number views from the shared
     * layout are reused for the address.
     */
    override fun showChangeNetworkAddressDialog(
        tag: String,
        usedNetworkAddresses: Array<Int>
    ) {
        if (containsDialogInStack(tag)) {
            return
        }

        // используемые сетевые адреса
        val binding = AdvertisingBaseDialogChangeNetworkAddressBinding.inflate(LayoutInflater.from(context))
        // Wraps the used addresses. It validates input against them and formats them as a list for
        // display.
        val data = AdvertisingBaseChangeNetworkAddressDialogData(usedNetworkAddresses)

        // The hint label is given the network address text and then hidden; the edit field's hint
        // prompts for the value instead.
        binding.tvHintSerialNumber.apply {
            setText(R.string.network_address)
            visibility = View.GONE
        }

        binding.etEnterSerialNumber.apply {
            setHint(R.string.enter_value)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // validateNetworkAddressInput returns null for an acceptable address, or
                    // otherwise a message resource. That resource is passed straight to setText.
                    when (val message = data.validateNetworkAddressInput(text?.toString())) {
                        null -> {
                            binding.tvErrorEnterSerialNumber.setText(R.string.empty_text)
                            binding.ivEtInputDone.visibility = View.VISIBLE
                        }

                        else -> {
                            binding.tvErrorEnterSerialNumber.setText(message)
                            binding.ivEtInputDone.visibility = View.GONE
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        // Displays a label, then ": ", then the used addresses as formatted by the dialog data.
        binding.tvUnavailableNetworkAddresses.text = StringBuilder().apply {
            append(context.getString(R.string.active_network_addresses))
            append(": ")
            append(data.usedNetworkAddressesListAsString)
        }

        addToStack(
            context.createTarirTableAlertDialog(
                dialogStyle = R.style.Tarirovka_Table_Dialog,
                customDialogView = binding.root,
                title = context.getString(R.string.network_address),
                positiveBtnName = context.getString(R.string.Ok),
                positiveBtnColor = R.color.green,
                positiveBtnClick = { alertDialog ->
                    val serialNumber = binding.etEnterSerialNumber.text?.toString()

                    if (serialNumber.isNullOrBlank()) {
                        // A blank entry returns from the click lambda only, so the dialog stays
                        // open.
                        return@createTarirTableAlertDialog
                    }

                    when (data.validateNetworkAddressInput(serialNumber)) {
                        // A non-null validation message has no branch, so the dialog stays open
                        // and the live error text explains why.
                        null -> {
                            presenterCallback.onRemoveDialogState(tag)
                            // The dialog state is cleared before the presenter gets the address,
                            // which is parsed to an Int.
                            presenterCallback.onDialogSelectNewNetworkAddress(serialNumber.toInt())
                            alertDialog.dismiss()
                        }
                    }
                },
                negativeBtnName = context.getString(R.string.cancel),
                negativeBtnColor = R.color.actionbar_black,
                negativeBtnClick = { alertDialog ->
                    presenterCallback.onRemoveDialogState(tag)
                    alertDialog.cancel()
                }
            ),
            tag,
            usedNetworkAddresses
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * A yes/no confirmation before detaching the sensor from the cell. It is not cancelable, so it
     * closes only through its two buttons, and both clear the tag's saved state.
     */
    override fun showDisconnectVirtualDeviceDialog(tag: String) {
        if (containsDialogInStack(tag)) {
            return
        }

        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.are_you_shure_you_want_disconnect_device,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialogInterface, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onDialogSelectDetachSensorFromCell()
                    dialogInterface.dismiss()
                },
                negativeBtn = R.string.cancel,
                negativeBtnClick = { dialogInterface, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    dialogInterface.cancel()
                },
                cancelable = false
            ),
            tag,
            null
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Asks for the encryption password. All three close paths (entering a password, the helper's
     * remove callback, and cancel) clear the tag's saved state. Only entering a password reaches
     * onDialogEnterEncryptionPassword.
     */
    override fun showDialogChangePasswordDialog(tag: String) {
        if (containsDialogInStack(tag)) {
            return
        }

        addToStack(
            context.showDialogEnterPasswordForBleDevice(
                customTitleRes = null,
                errorStringResources = null,
                onEnterPassword = { password ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onDialogEnterEncryptionPassword(password)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag,
            null
        ) { presenterCallback.onSaveDialogState(it) }
    }

    /**
     * Controls the full-screen progress container, separate from the action-bar spinner used for
     * sensor communication.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Hands the presenter's connection to the base class's bindSensorService. detachSensorService
     * should get the same connection object.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    /**
     * A short Snackbar attached to the screen root.
     */
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Only the message resource id is passed to Snackbar.make here.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        val snackBar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    override fun hideKeyboard() = binding.root.hideKeyboard()

    /**
     * Removes the dialog stored under this tag, so a later show call with the same tag is no
     * longer blocked by containsDialogInStack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Clears every tracked dialog at once through the base class.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
