package ru.peltera.config.ui.configurator.ble.td.td_device_data.repository

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDGetAllData
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TdBleDeviceDataRepositoryImpl(applicationContext: Context) : TdBleDeviceDataRepository, KodeinAware {

    /**
     * sharedPref is resolved lazily through this container on first access, so a missing binding
     * fails only when getSensorPasswordInstallState is first called.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref: SharedPrefRepository by instance()

    /**
     * Возвращает состояние офереванности датчика
     */
    override fun getSensorPasswordInstallState(): Boolean {
        // Reads the stored flag instead of asking the sensor, so it reflects the last saved value,
        // not necessarily the connected device.
        return sharedPref.sensorPasswordInstall
    }

    /**
     * Отправляет команду на проверку, истановлен ли пароль
     * @param bluetoothService интерфейс с методом добавления команд в сервис
     */
    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.apply {
            // The action runs before the command is queued, so it sees state from before the
            // command. With a null service, neither the action nor the command happens.
            action?.let { it() }
            addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    /**
     * Отправляет команду на ввод пароля
     * @param password введеный пароль
     * @param actionId идентификатор действия
     * @param bluetoothService интерфейс с методом добавления команд в сервис
     */
    override fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.let { it() }
            addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    /**
     * Отправляет команду на созданния пароля
     * @param password придуманный пароль
     * @param actionId идентификатор действия
     * @param action дейсвтие выполняемое с отправкой команды
     */
    override fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.let { it() }
            addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    /**
     * Отправляет комаду на получение всех данынх с характеристики
     * @param bluetoothService интерфейс с методом добавления команд в сервис
     * @param action дейсвтие выполняемое с отправкой команды
     */
    override fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.let { it() }
            // Unlike the online variant, this passes the repository's class name as the second
            // argument. Both variants pass false and request RSSI after queuing the command.
            addCommand(BleCmdTDGetAllData(false, this@TdBleDeviceDataRepositoryImpl.javaClass.name))
            sendMeRssi()
        }
    }

    /**
     * Отправляет комаду на получение Онлайн данынх с характеристики
     */
    override fun sendCommandGetOnlineData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.let { it() }
            addCommand(BleCmdTDGetAllData(false))
            sendMeRssi()
        }
    }

    /**
     * Отправляет команду на синхронизацию времени
     * @param bluetoothService интерфейс с методом добавления команд в сервис
     * @param password введенный пароль
     * @param unixTime current time
     * @param action дейсвтие выполняемое с отправкой команды
     */
    override fun sendCmdSynchronizedTime(bluetoothService: BleServiceOnCallback?, password: String?, unixTime: Long, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.let { it() }
            // The password may be null and is passed through unchanged; unixTime is forwarded as
            // given, with no unit conversion here.
            addCommand(BleCmdTDSynchronizeTime(unixTime, password))
        }
    }

}
