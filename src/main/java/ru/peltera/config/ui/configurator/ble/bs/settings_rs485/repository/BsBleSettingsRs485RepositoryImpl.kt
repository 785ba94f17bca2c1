/*
 * Turns each repository call into one BLE command object and appends it to the given service
 * through addCommand. Every send method does nothing when the service is null. Otherwise it runs
 * the optional action first and only then queues the command. The password install flag is read
 * from SharedPrefRepository on every access rather than cached.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository

import android.content.Context

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSChangeLLSParamAddress
import ru.peltera.config.model.command_ble.bs.BleCmdBSDisableLLSParam
import ru.peltera.config.model.command_ble.bs.BleCmdBSEnableLLSParam
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/**
 * Имплементация BsBleSettingsRs485Repository, ставящая BLE команды в очередь сервиса.
 */
class BsBleSettingsRs485RepositoryImpl(applicationContext: Context) :
    BsBleSettingsRs485Repository, KodeinAware {
    /**
     * The container is found from the context passed to the constructor, and the instance()
     * delegate for sharedPref resolves against it.
     */
    override val kodein by closestKodein(applicationContext)

    //region injection
    private val sharedPref by instance<SharedPrefRepository>()

    //endregion

    /** Возвращает состояние наличия установленного пароля в датчиках БС. */
    override val sensorPasswordInstallState get() = sharedPref.sensorPasswordInstall

    /** Отправка команды ввода пароля. */
    override fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int,
                                      action: (() -> Unit)?
    ) {
        // With a null service the call does nothing: the action does not run, no command is
        // queued, and the caller gets no error.
        if (bluetoothService != null) {
            // The action runs before addCommand, so if it throws, the command is never queued.
            action?.invoke()
            bluetoothService.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    /** Отправка команды создания пароля. */
    override fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String,
                                       actionId: Int, action: (() -> Unit)?
    ) {
        if (bluetoothService != null) {
            action?.invoke()
            bluetoothService.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    /** Отправка команды для получения конфигурации плат LLS. */
    override fun sendCmdGetLlsConfig(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean,
                                     action: (() -> Unit)?
    ) {
        if (bluetoothService != null) {
            action?.invoke()
            // this.javaClass.name is the same fully qualified string on every call:
            // ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485RepositoryImpl.
            bluetoothService.addCommand(BleCmdBSGetLlsConfig(isFirstRequest, this.javaClass.name))
        }
    }

    /** Отправка команды для включения платы. */
    override fun sendCmdEnableLlsParam(bluetoothService: BleServiceOnCallback?, llsParamSetId: Int,
                                       password: String?, cellNumber: Int, networkAddress: Int,
                                       cellFunction: Int, sensorCellNumber: Int, action: (() -> Unit)?
    ) {
        if (bluetoothService != null) {
            action?.invoke()
            // The six values are forwarded by position, so swapping any two of the Int arguments
            // would not be caught by the compiler. A null password is passed on as is.
            bluetoothService.addCommand(
                BleCmdBSEnableLLSParam(
                    llsParamSetId, password, cellNumber, networkAddress,
                    cellFunction, sensorCellNumber
                )
            )
        }
    }

    /** Отправка команды изменения сетевого адреса платы. */
    override fun sendCmdChangeLlsParam(bluetoothService: BleServiceOnCallback?, llsParamSetId: Int,
                                       password: String?, cellNumber: Int, networkAddress: Int,
                                       action: (() -> Unit)?
    ) {
        if (bluetoothService != null) {
            action?.invoke()
            // Only the address is changed here, so unlike enabling, no cell function or sensor
            // cell number is sent.
            bluetoothService.addCommand(
                BleCmdBSChangeLLSParamAddress(llsParamSetId, password, cellNumber, networkAddress)
            )
        }
    }

    /** Отправка команды для отключения платы. */
    override fun sendCmdDisableLlsParam(
        bluetoothService: BleServiceOnCallback?, llsParamSetId: Int,
        password: String?, cellNumber: Int,
        action: (() -> Unit)?
    ) {
        if (bluetoothService != null) {
            action?.invoke()
            // Unlike the other board commands, this one gets a fixed fourth argument of 0 instead
            // of a value from the caller.
            bluetoothService.addCommand(
                BleCmdBSDisableLLSParam(llsParamSetId, password, cellNumber, 0)
            )
        }
    }

    /** Отправка команды для получения всех данных от датчика I5. */
    override fun sendCommandGetAllDataFromI5Sensor(bluetoothService: BleServiceOnCallback?,
                                                   isFirstRequest: Boolean, action: (() -> Unit)?
    ) {
        if (bluetoothService != null) {
            action?.invoke()
            // This command is built like the LLS config request, from the first-request flag and
            // the same class name string.
            bluetoothService.addCommand(BleCmdI5GetAllData(isFirstRequest, this.javaClass.name))
        }
    }
}
