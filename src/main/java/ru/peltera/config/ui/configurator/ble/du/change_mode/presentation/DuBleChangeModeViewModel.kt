/*
 * Reads a DU sensor's full settings over BLE, shows them as a list of selectable modes, and writes
 * a chosen mode and its parameters back to the sensor. The view model attaches two callbacks to
 * the sensor service and queues BleCmdDUGetAllData. Each reply becomes currentData, and
 * mapFromData turns that into a DuBleModesData state. User choices arrive through onAction, which
 * shows the loading state, cancels the delayed poll and queues a mode command plus that mode's
 * parameter commands, with extra commands when firmware exceeds 105. Polling is a chain of single
 * delayed reads that the response handlers restart, and Bluetooth-off or disconnect events cancel
 * it.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.du.BleCmdDUGetAllData
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallAngle
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallDelay
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallDelta
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallLevelFiltration
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallMode
import ru.peltera.config.model.command_ble.du.new_firmware.BleCmdDuInstallExistTriggerValue
import ru.peltera.config.model.command_ble.du.new_firmware.BleCmdDuInstallInclinometerType
import ru.peltera.config.model.command_ble.du.new_firmware.BleCmdDuInstallReverseTriggerValue
import ru.peltera.config.model.command_ble.du.new_firmware.BleCmdDuInstallRotationControlType
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventConnectToDevice
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.response_ble.du.BleDUAllData
import ru.peltera.config.ui.base.mvp.presenter.BaseSensorServicePresenter
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleChangeModeUiAction
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleChangeModeUiEvent
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.SelectItem
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.state.DuBleChangeModeUiState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.ConnectionData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DynamicData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.StaticData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

/**
 * Extends the sensor-service presenter for the BLE callback type and gets its dependencies through
 * Kodein. Call onArguments before onAction: until then firmware stays -1, and every mode is
 * written in its old-firmware form.
 */
class DuBleChangeModeViewModel(
    applicationContext: Application
) : BaseSensorServicePresenter<BleServiceOnCallback>(), KodeinAware {

    /**
     * Holds the one pending delayed read. startAutoUpdateAllData cancels any earlier job before
     * storing a new one, so at most one scheduled BleCmdDUGetAllData waits at a time.
     */
    private var autoUpdateJob: Job? = null

    /**
     * Dependencies come from the Kodein container closest to the application context, and
     * passwordManager below is resolved from it on first use.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Starts at Init, becomes Loading whenever stateLoaderView runs, and becomes DuBleModesData
     * after each data reply. It is internal rather than private, so other code in the module can
     * also write it.
     */
    internal val _uiState =
        MutableStateFlow<DuBleChangeModeUiState>(DuBleChangeModeUiState.Init)
    val uiState: StateFlow<DuBleChangeModeUiState> = _uiState
    /**
     * With an unlimited buffer a send never suspends. Events sent while nothing collects wait in
     * the buffer, and receiveAsFlow hands each event to a single collector.
     */
    private val _uiEvents = Channel<DuBleChangeModeUiEvent>(Channel.UNLIMITED)
    val uiEvents = _uiEvents.receiveAsFlow()
    /**
     * Firmware number given by onArguments, which onAction compares with 105 to choose old or new
     * command sets. mapFromData uses the fwVersion the sensor reports instead, so the two checks
     * can disagree when the values differ.
     */
    var firmware = -1

    /**
     * Both callbacks are created once and attached again on every connection, so the same handler
     * instances receive responses across reconnects.
     */
    private val bleCommandCallback = BleServiceCommandCallback()
    private val connectionStateCallback = BleServiceEventCallback()

    /**
     * Source of the password that every write command carries; each addCommand call fetches it
     * again when the command is built.
     */
    private val passwordManager: PasswordManager by instance()

    /**
     * Placeholder until the first BleDUAllData arrives: -1 for every number, an empty device id
     * and UnknownModeDuBle. With that mode mapFromData selects no list item, and mapFromDomain
     * falls back to Transportation. updateDuBleSensorData replaces the connection, dynamic and
     * static parts wholesale.
     */
    internal var currentData = DuBleSensorData(
        true,
        ConnectionData(
            -1,
            true,
        ),
        StaticData(
            -1,
            -1,
            "",
            -1.0f,
        ),
        DynamicData(
            -1,
            -1,
            DuBleSensorMode.UnknownModeDuBle,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
        )
    )


    /**
     * Stores the firmware number used by onAction. With the default -1, the check firmware > 105
     * is false.
     */
    fun onArguments(
        firmware: Int
    ) {
        this.firmware = firmware
    }


    /**
     * Every action first switches the screen to Loading, then dispatches on the mode subtype to
     * the setter that queues that mode's commands. Firmware above 105 adds trigger commands. For
     * example, Plow sends five commands with firmware 106 and four with firmware 105.
     */
    fun onAction(
        action: DuBleChangeModeUiAction
    ) {
        // Loading is set before the dispatch, even for UnknownMode, which queues nothing. The list
        // reappears only when a later data reply runs mapFromData.
        stateLoaderView(
            true,
            R.string.readings_settings
        )
        when (action) {
            is DuBleChangeModeUiAction.SetMode -> {
                when (val dataMode = action.dataMode) {
                    is DuBleDataMode.AngleControl -> {
                        // configurableTriggerTop is written as the exist-trigger value, and only
                        // when firmware exceeds 105.
                        setAngleMode(
                            dataMode.modeData,
                            dataMode.filtrationLevel,
                            dataMode.topTrigger,
                            dataMode.bottomTrigger,
                            dataMode.configurableTriggerTop,
                            firmware > 105
                        )
                    }
                    is DuBleDataMode.Bucket -> {
                        // The Bucket values go to different commands: delta to
                        // BleCmdDUInstallDelta, and measurementInterval together with
                        // delayOffValue to BleCmdDUInstallDelay.
                        setBucketMode(
                            dataMode.modeData,
                            dataMode.filtrationLevel,
                            dataMode.delta,
                            dataMode.measurementInterval,
                            dataMode.delayOffValue,
                            dataMode.configurableTriggerTop,
                            firmware > 105
                        )
                    }
                    is DuBleDataMode.Container -> {
                        // Container has no firmware branch and writes only the mode and the
                        // top/bottom angle pair.
                        setContainerMode(
                            dataMode.modeData,
                            dataMode.topTrigger,
                            dataMode.bottomTrigger,
                        )
                    }
                    is DuBleDataMode.HorizontalInclinometer -> {
                        // formatType becomes the inclinometer type command. Both inclinometer
                        // modes use the same setter and differ only in the mode value.
                        setInclinometerMode(
                            dataMode.modeData,
                            dataMode.formatType,
                            dataMode.filtrationLevel,
                        )
                    }
                    is DuBleDataMode.HorizontalRotationControl -> {
                        // On firmware above 105 the rotation modes also write both triggers and
                        // the rotation type. On older firmware only the mode command is queued,
                        // with no trigger or type command.
                        if (firmware > 105) {
                            changeSensorMode(
                                dataMode.modeData,
                                dataMode.leftTrigger,
                                dataMode.rightTrigger,
                                dataMode.formatType
                            )
                        } else {
                            changeSensorMode(
                                dataMode.modeData
                            )
                        }
                    }
                    is DuBleDataMode.Plow -> {
                        // Plow writes both delays in one command: delayOnValue as the first
                        // BleCmdDUInstallDelay argument and delayOffValue as the second.
                        setPlowMode(
                            dataMode.modeData,
                            dataMode.filtrationLevel,
                            dataMode.topTrigger,
                            dataMode.bottomTrigger,
                            dataMode.delayOnValue,
                            dataMode.delayOffValue,
                            dataMode.configurableTriggerTop,
                            firmware > 105
                        )
                    }
                    is DuBleDataMode.Transportation -> {
                        // Transportation carries no parameters, so only the mode is written.
                        changeSensorMode(
                            dataMode.modeData
                        )
                    }
                    is DuBleDataMode.UnknownMode -> {
                        //ничего не делать
                    }
                    is DuBleDataMode.VerticalInclinometer -> {
                        setInclinometerMode(
                            dataMode.modeData,
                            dataMode.formatType,
                            dataMode.filtrationLevel,
                        )
                    }
                    is DuBleDataMode.VerticalRotationControl -> {
                        // Same firmware split as the horizontal rotation case above.
                        if (firmware > 105) {
                            changeSensorMode(
                                dataMode.modeData,
                                dataMode.leftTrigger,
                                dataMode.rightTrigger,
                                dataMode.formatType
                            )
                        } else {
                            changeSensorMode(
                                dataMode.modeData
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues only the mode command, converting the screen's DuBleSensorMode to the protocol value
     * with toBleMode. It serves Transportation and rotation control on firmware 105 or lower.
     * Unlike the other setters, it does not touch the delayed poll.
     */
    private fun changeSensorMode(mode: DuBleSensorMode) {
        getSensorService()?.addCommand(
            BleCmdDUInstallMode(
                passwordManager.getPassword(),
                DuBleSensorMode.toBleMode(mode)
            )
        )
    }

    /**
     * Rotation setter for newer firmware. After the mode, it writes the right trigger as the
     * exist-trigger value, the left trigger as the reverse-trigger value, then the rotation type.
     * mapFromData reads them back the same way (rightTrigger from existTriggerValue, leftTrigger
     * from reverseTriggerValue), so each value keeps its side after a round trip.
     */
    private fun changeSensorMode(
        mode: DuBleSensorMode,
        leftRotation: Int,
        rightRotation: Int,
        rotationType: Int
    ) {
        // Cancelling the pending poll keeps the scheduled read from being queued after these
        // writes on its own timer. Fresh data is requested from the BleCmdDUInstallMode response
        // handlers instead.
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(
            BleCmdDUInstallMode(
                passwordManager.getPassword(),
                DuBleSensorMode.toBleMode(mode)
            )
        )
        getSensorService()?.addCommand(
            BleCmdDuInstallExistTriggerValue(
                passwordManager.getPassword(),
                rightRotation
            )
        )
        getSensorService()?.addCommand(
            BleCmdDuInstallReverseTriggerValue(
                passwordManager.getPassword(),
                leftRotation
            )
        )
        getSensorService()?.addCommand(
            BleCmdDuInstallRotationControlType(
                passwordManager.getPassword(),
                rotationType
            )
        )
    }

    /**
     * Container writes the mode, then the top and bottom trigger angles in one
     * BleCmdDUInstallAngle. mapFromData reads them back from topAngle and bottomAngle.
     */
    private fun setContainerMode(mode: DuBleSensorMode, top: Int, bottom: Int) {
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(
            BleCmdDUInstallMode(
                passwordManager.getPassword(),
                DuBleSensorMode.toBleMode(mode)
            )
        )

        getSensorService()?.addCommand(
            BleCmdDUInstallAngle(
                passwordManager.getPassword(),
                top,
                bottom
            )
        )
    }

    /**
     * Angle control writes the mode, the filtration level and the angle pair. The exist-trigger
     * value is added only when isNewFirmware is set, which onAction computes as firmware > 105.
     */
    private fun setAngleMode(
        mode: DuBleSensorMode,
        filtrationLevel: Int,
        top: Int,
        bottom: Int,
        triggerValue: Int,
        isNewFirmware: Boolean
    ) {
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(
            BleCmdDUInstallMode(
                passwordManager.getPassword(),
                DuBleSensorMode.toBleMode(mode)
            )
        )

        getSensorService()?.addCommand(
            BleCmdDUInstallLevelFiltration(
                passwordManager.getPassword(),
                filtrationLevel
            )
        )

        getSensorService()?.addCommand(
            BleCmdDUInstallAngle(
                passwordManager.getPassword(),
                top,
                bottom
            )
        )

        // On firmware 105 or lower this step is skipped and triggerValue goes unused. mapFromData
        // still fills configurableTriggerTop from existTriggerValue either way.
        if (isNewFirmware) {
            getSensorService()?.addCommand(
                BleCmdDuInstallExistTriggerValue(
                    passwordManager.getPassword(),
                    triggerValue
                )
            )
        }
    }

    /**
     * Bucket writes the mode, the filtration level, delta and the delay pair. On read-back,
     * mapFromData shows delta from bottomAngle and the interval from inclusionDelay, so the screen
     * displays whatever the sensor reports in those fields.
     */
    private fun setBucketMode(
        mode: DuBleSensorMode,
        filtrationLevel: Int,
        delta: Int,
        interval: Int,
        delayOff: Int,
        triggerValue: Int,
        isNewFirmware: Boolean,
    ) {
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(
            BleCmdDUInstallMode(
                passwordManager.getPassword(),
                DuBleSensorMode.toBleMode(mode)
            )
        )

        getSensorService()?.addCommand(
            BleCmdDUInstallLevelFiltration(
                passwordManager.getPassword(),
                filtrationLevel
            )
        )

        getSensorService()?.addCommand(
            BleCmdDUInstallDelta(
                passwordManager.getPassword(),
                delta
            )
        )

        // interval goes in the first slot of the delay command, the same slot Plow uses for its
        // switch-on delay.
        getSensorService()?.addCommand(
            BleCmdDUInstallDelay(
                passwordManager.getPassword(),
                interval,
                delayOff
            )
        )

        if (isNewFirmware) {
            getSensorService()?.addCommand(
                BleCmdDuInstallExistTriggerValue(
                    passwordManager.getPassword(),
                    triggerValue
                )
            )
        }
    }

    /**
     * отвал
     */
    private fun setPlowMode(
        mode: DuBleSensorMode,
        filtrationLevel: Int,
        top: Int,
        bottom: Int,
        delayOn: Int,
        delayOff: Int,
        triggerValue: Int,
        isNewFirmware: Boolean,
    ) {
        // Plow writes the mode, the filtration level, the angle pair and the delay pair, plus the
        // exist-trigger value on newer firmware.
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(
            BleCmdDUInstallMode(
                passwordManager.getPassword(),
                DuBleSensorMode.toBleMode(mode)
            )
        )

        getSensorService()?.addCommand(
            BleCmdDUInstallLevelFiltration(
                passwordManager.getPassword(),
                filtrationLevel
            )
        )

        getSensorService()?.addCommand(
            BleCmdDUInstallAngle(
                passwordManager.getPassword(),
                top,
                bottom
            )
        )

        // Both delays share one command and are read back from inclusionDelay and shutDownDelay.
        getSensorService()?.addCommand(
            BleCmdDUInstallDelay(
                passwordManager.getPassword(),
                delayOn,
                delayOff
            )
        )

        if (isNewFirmware) {
            getSensorService()?.addCommand(
                BleCmdDuInstallExistTriggerValue(
                    passwordManager.getPassword(),
                    triggerValue
                )
            )
        }
    }

    /**
     * Both inclinometer modes write the mode, then the inclinometer type, then the filtration
     * level. There is no firmware branch here, although mapFromData offers inclinometers only when
     * the sensor reports firmware above 105.
     */
    private fun setInclinometerMode(
        mode: DuBleSensorMode,
        modeType: Int,
        filtrationLevel: Int
    ) {
        stopAutoUpdateAllData()
        getSensorService()?.addCommand(
            BleCmdDUInstallMode(
                passwordManager.getPassword(),
                DuBleSensorMode.toBleMode(mode)
            )
        )

        getSensorService()?.addCommand(
            BleCmdDuInstallInclinometerType(
                passwordManager.getPassword(),
                modeType
            )
        )

        getSensorService()?.addCommand(
            BleCmdDUInstallLevelFiltration(
                passwordManager.getPassword(),
                filtrationLevel
            )
        )
    }

    /**
     * Builds the selectable mode list from the fwVersion the sensor reports, not from the firmware
     * field. Each item is prefilled from the current readings and marked selected when it matches
     * sensorMode, so at most one item is selected, and none when the mode is UnknownModeDuBle. For
     * example, fwVersion 106 yields nine items, including both inclinometers and Container, while
     * 105 yields six.
     */
    private fun mapFromData(
        data: DuBleSensorData
    ): DuBleChangeModeUiState {
        val dynamicData = data.dynamicData
        val fwVersion = data.staticData.fwVersion
        // Items for modes other than the current one are filled from the same readings, so a field
        // such as levelFiltration shows the same value in every mode that displays it.
        return if (fwVersion > 105) {
            DuBleChangeModeUiState.DuBleModesData(
                listOf(
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.HorizontalRotationControl,
                        item = DuBleDataMode.HorizontalRotationControl(
                            formatType = dynamicData.rotationType,
                            rightTrigger = dynamicData.existTriggerValue,
                            leftTrigger = dynamicData.reverseTriggerValue,
                            modeData = DuBleSensorMode.HorizontalRotationControl,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.VerticalRotationControl,
                        item = DuBleDataMode.VerticalRotationControl(
                            formatType = dynamicData.rotationType,
                            rightTrigger = dynamicData.existTriggerValue,
                            leftTrigger = dynamicData.reverseTriggerValue,
                            modeData = DuBleSensorMode.VerticalRotationControl,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.HorizontalInclinometer,
                        item = DuBleDataMode.HorizontalInclinometer(
                            formatType = dynamicData.inclinometerMode,
                            filtrationLevel = dynamicData.levelFiltration,
                            modeData = DuBleSensorMode.HorizontalInclinometer,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.VerticalInclinometer,
                        item = DuBleDataMode.VerticalInclinometer(
                            formatType = dynamicData.inclinometerMode,
                            filtrationLevel = dynamicData.levelFiltration,
                            modeData = DuBleSensorMode.VerticalInclinometer,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.Container,
                        item = DuBleDataMode.Container(
                            topTrigger = dynamicData.topAngle,
                            bottomTrigger = dynamicData.bottomAngle,
                            modeData = DuBleSensorMode.Container,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.Bucket,
                        item = DuBleDataMode.Bucket(
                            filtrationLevel = dynamicData.levelFiltration,
                            delta = dynamicData.bottomAngle,
                            measurementInterval = dynamicData.inclusionDelay,
                            delayOffValue = dynamicData.shutDownDelay,
                            configurableTriggerTop = dynamicData.existTriggerValue,
                            configurableTriggerBottom = dynamicData.noTriggerValue,
                            modeData = DuBleSensorMode.Bucket,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.Plow,
                        item = DuBleDataMode.Plow(
                            filtrationLevel = dynamicData.levelFiltration,
                            topTrigger = dynamicData.topAngle,
                            bottomTrigger = dynamicData.bottomAngle,
                            delayOnValue = dynamicData.inclusionDelay,
                            delayOffValue = dynamicData.shutDownDelay,
                            configurableTriggerTop = dynamicData.existTriggerValue,
                            configurableTriggerBottom = dynamicData.noTriggerValue,
                            modeData = DuBleSensorMode.Plow,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.AngleControl,
                        item = DuBleDataMode.AngleControl(
                            filtrationLevel = data.dynamicData.levelFiltration,
                            topTrigger = data.dynamicData.topAngle,
                            bottomTrigger = data.dynamicData.bottomAngle,
                            configurableTriggerTop = data.dynamicData.existTriggerValue,
                            configurableTriggerBottom = data.dynamicData.noTriggerValue,
                            modeData = DuBleSensorMode.AngleControl,
                            firmware = fwVersion,
                        )
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.Transportation,
                        item = DuBleDataMode.Transportation(
                            modeData = DuBleSensorMode.Transportation,
                            firmware = fwVersion,
                        )
                    )
                )
            )
        } else {
            // Older firmware keeps the same relative order for the modes it supports, with the
            // same field mappings as the newer list.
            DuBleChangeModeUiState.DuBleModesData(
                listOf(
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.HorizontalRotationControl,
                        item = DuBleDataMode.HorizontalRotationControl(
                            formatType = data.dynamicData.rotationType,
                            rightTrigger = data.dynamicData.existTriggerValue,
                            leftTrigger = data.dynamicData.reverseTriggerValue,
                            modeData = DuBleSensorMode.HorizontalRotationControl,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.VerticalRotationControl,
                        item = DuBleDataMode.VerticalRotationControl(
                            formatType = data.dynamicData.rotationType,
                            rightTrigger = data.dynamicData.existTriggerValue,
                            leftTrigger = data.dynamicData.reverseTriggerValue,
                            modeData = DuBleSensorMode.VerticalRotationControl,
                            firmware = fwVersion,
                        ),
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.Bucket,
                        item = DuBleDataMode.Bucket(
                            filtrationLevel = data.dynamicData.levelFiltration,
                            delta = data.dynamicData.bottomAngle,
                            measurementInterval = data.dynamicData.inclusionDelay,
                            delayOffValue = data.dynamicData.shutDownDelay,
                            configurableTriggerTop = data.dynamicData.existTriggerValue,
                            configurableTriggerBottom = data.dynamicData.noTriggerValue,
                            modeData = DuBleSensorMode.Bucket,
                            firmware = fwVersion,
                        )
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.Plow,
                        item = DuBleDataMode.Plow(
                            filtrationLevel = data.dynamicData.levelFiltration,
                            topTrigger = data.dynamicData.topAngle,
                            bottomTrigger = data.dynamicData.bottomAngle,
                            delayOnValue = data.dynamicData.inclusionDelay,
                            delayOffValue = data.dynamicData.shutDownDelay,
                            configurableTriggerTop = data.dynamicData.existTriggerValue,
                            configurableTriggerBottom = data.dynamicData.noTriggerValue,
                            modeData = DuBleSensorMode.Plow,
                            firmware = fwVersion,
                        )
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.AngleControl,
                        item = DuBleDataMode.AngleControl(
                            modeData = DuBleSensorMode.AngleControl,
                            filtrationLevel = data.dynamicData.levelFiltration,
                            topTrigger = data.dynamicData.topAngle,
                            bottomTrigger = data.dynamicData.bottomAngle,
                            configurableTriggerTop = data.dynamicData.existTriggerValue,
                            configurableTriggerBottom = data.dynamicData.noTriggerValue,
                            firmware = fwVersion,
                        )
                    ),
                    SelectItem(
                        isSelected = data.dynamicData.sensorMode == DuBleSensorMode.Transportation,
                        item = DuBleDataMode.Transportation(
                            modeData = DuBleSensorMode.Transportation,
                            firmware = fwVersion,
                        )
                    ),
                )
            )
        }
    }


    /**
     * First connection: show the loader, attach both callbacks and request all data at once,
     * without waiting for the 2.5 second delay.
     */
    override fun onFirstConnectToSensorService() {
        stateLoaderView(true, R.string.connection)
        getSensorService()?.attachCallbacks(
            bleCommandCallback,
            connectionStateCallback
        )
        sendCommandGetAllData()
    }

    /**
     * On reconnect the callbacks are attached again and only the delayed read is scheduled. The
     * loader is not shown, and fresh data arrives about 2.5 seconds later at the earliest.
     */
    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(
            bleCommandCallback,
            connectionStateCallback
        )
        startAutoUpdateAllData()
    }

    /**
     * Replaces whatever state is current with Loading, so the mode list disappears until the next
     * data reply runs mapFromData.
     */
    internal fun stateLoaderView(
        isLoading: Boolean,
        @StringRes tittle: Int
    ) {
        _uiState.update { DuBleChangeModeUiState.Loading }
    }


    /**
     * Queues one immediate read of all DU data, whose reply reaches the BleCmdDUGetAllData branch
     * of BleServiceCommandCallback. Nothing is queued when getSensorService returns null.
     */
    fun sendCommandGetAllData() {
        getSensorService()?.addCommand(
            BleCmdDUGetAllData(false)
        )
    }

    /**
     * Schedules one read 2500 ms from now, not a repeating timer. Repetition depends on the
     * response handlers, which pass this method as a handler. Calling it twice within the delay
     * leaves one pending job, because the earlier one is cancelled first.
     */
    fun startAutoUpdateAllData() {
        stopAutoUpdateAllData()
        autoUpdateJob = launch {
            delay(2500)
            getSensorService()?.addCommand(
                BleCmdDUGetAllData(false)
            )
        }
    }

    /**
     * Cancelling a job that has already finished has no effect, and a null job skips the call.
     * This lets every setter and event handler call it without checks.
     */
    fun stopAutoUpdateAllData() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
    }

    /**
     * Maps the current readings to live-display data for the reported mode. UnknownModeDuBle falls
     * back to Transportation with only mode and firmware. Container passes triggerEvent before
     * angle, while rotation, angle, bucket and plow modes pass angle first. Inclinometers carry
     * slant, pitch and the inclinometer type instead.
     */
    private fun mapFromDomain(
        data: DuBleSensorData
    ): DuBleSpecificData {
        return when (data.dynamicData.sensorMode) {
            DuBleSensorMode.Transportation -> DuBleSpecificData.Transportation(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion
            )
            DuBleSensorMode.Container -> DuBleSpecificData.Container(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
                data.dynamicData.triggerEvent,
                data.dynamicData.angle
            )
            DuBleSensorMode.VerticalRotationControl -> DuBleSpecificData.VerticalRotationControl(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
                data.dynamicData.rotationType,
                data.dynamicData.angle,
                data.dynamicData.triggerEvent
            )
            DuBleSensorMode.HorizontalRotationControl -> DuBleSpecificData.HorizontalRotationControl(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
                data.dynamicData.rotationType,
                data.dynamicData.angle,
                data.dynamicData.triggerEvent
            )
            DuBleSensorMode.AngleControl -> DuBleSpecificData.AngleControl(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
                data.dynamicData.angle,
                data.dynamicData.triggerEvent
            )
            DuBleSensorMode.Bucket -> DuBleSpecificData.Bucket(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
                data.dynamicData.angle,
                data.dynamicData.triggerEvent
            )
            DuBleSensorMode.Plow -> DuBleSpecificData.Plow(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
                data.dynamicData.angle,
                data.dynamicData.triggerEvent
            )
            DuBleSensorMode.VerticalInclinometer -> DuBleSpecificData.VerticalInclinometer(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
                data.dynamicData.slant,
                data.dynamicData.pitch,
                data.dynamicData.inclinometerMode,
            )
            DuBleSensorMode.HorizontalInclinometer -> DuBleSpecificData.HorizontalInclinometer(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
                data.dynamicData.slant,
                data.dynamicData.pitch,
                data.dynamicData.inclinometerMode,
            )
            DuBleSensorMode.UnknownModeDuBle -> DuBleSpecificData.Transportation(
                data.dynamicData.sensorMode,
                data.staticData.fwVersion,
            )
        }
    }


    /**
     * Turns one BleDUAllData reply into currentData and marks the sensor connected. Each missing
     * number becomes -1, a missing battery voltage -1.0f and a missing device id an empty string.
     * For example, a reply without fwVersion gives -1, so mapFromData builds the six-item list.
     */
    fun updateDuBleSensorData(
        response: BleDUAllData
    ) {
        currentData = currentData.copy(
            isAutoUpdate = true,
            connectionData = ConnectionData(
                rssiLevel = response.rssi ?: -1,
                isConnected = true,
            ),
            dynamicData = DynamicData(
                angle = response.angle ?: -1,
                triggerEvent = response.triggerEvent ?: -1,
                sensorMode = DuBleSensorMode.fromBleModel(response.mode),
                levelFiltration = response.levelFiltration ?: -1,
                topAngle = response.topAngle ?: -1,
                bottomAngle = response.bottomAngle ?: -1,
                inclusionDelay = response.inclusionDelay ?: -1,
                shutDownDelay = response.shutDownDelay ?: -1,
                existTriggerValue = response.existTriggerValue ?: -1,
                noTriggerValue = response.noTriggerValue ?: -1,
                reverseTriggerValue = response.reverseTriggerValue ?: -1,
                rotationType = response.rotationType ?: -1,
                slant = response.slant ?: -1,
                pitch = response.pitch ?: -1,
                inclinometerMode = response.inclinometerMode ?: -1,
            ),
            staticData = StaticData(
                serialNumber = response.serialNumber ?: -1,
                fwVersion = response.fwVersion ?: -1,
                vbat = response.vbat ?: -1.0f,
                deviceId = response.deviceId ?: "",
            )
        )

        // The state update runs in a viewModelScope coroutine, so mapFromData reads currentData
        // when that coroutine runs. A newer reply stored before then is what gets shown.
        viewModelScope.launch {
            _uiState.update {
                mapFromData(currentData)
            }
        }
    }


    /**
     * Routes completed command responses. Each branch passes false and lazily launched handlers to
     * handleResponseIfNotUsed, which decides what runs. Parameter commands such as filtration,
     * angle or delay have no branch, so among the writes only completion of the mode command
     * triggers a reload.
     */
    inner class BleServiceCommandCallback : IBleServiceCommandCallback {

        override fun onCompleteResponse(event: BleCommandEvent) {
            val command = event.command
            when {
                // After each of the three password commands, data is requested again, with the
                // delayed poll as the other handler.
                command is BleCmdCheckPasswordIsInstall -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { sendCommandGetAllData() },
                        launchLazy { startAutoUpdateAllData() },
                    )
                }

                command is BleCmdCreatePassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { sendCommandGetAllData() },
                        launchLazy { startAutoUpdateAllData() },
                    )
                }

                command is BleCmdEnterPassword -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { sendCommandGetAllData() },
                        launchLazy { startAutoUpdateAllData() },
                    )
                }

                // Both handlers passed here end in startAutoUpdateAllData, so the polling chain is
                // rescheduled whatever the outcome.
                command is BleCmdDUGetAllData -> {
                    // The reply is handed to applyDuAllData together with this view model instead
                    // of being parsed here.
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { applyDuAllData(this@DuBleChangeModeViewModel, event) },
                        launchLazy { startAutoUpdateAllData() },
                    )
                }

                // Once the mode write completes, all data is read again, so the list shows the
                // mode the sensor now reports rather than the one sent.
                command is BleCmdDUInstallMode -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { sendCommandGetAllData() },
                        launchLazy { startAutoUpdateAllData() },
                    )
                }
            }
        }

    }

    /**
     * Reacts to link changes. Bluetooth turning off or a disconnect cancels the pending poll so no
     * read is scheduled for a gone link. A connect event is passed on with an empty handler.
     */
    inner class BleServiceEventCallback : IBleServiceEventCallback {

        override fun onBluetoothEvent(event: BleEvent) {
            when {
                event is BleEventBluetoothIsDisabled -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { stopAutoUpdateAllData() },
                    )
                }
                event is BleEventDisconnectFromDevice -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { stopAutoUpdateAllData() },
                    )
                }
                event is BleEventConnectToDevice -> {
                    event.handleResponseIfNotUsed(
                        false,
                        launchLazy { },
                    )
                }
            }
        }

        override fun onRssiValueChange(event: BleRssiEvent) {

        }
    }
}
