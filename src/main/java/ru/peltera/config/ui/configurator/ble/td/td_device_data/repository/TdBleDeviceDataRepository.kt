package ru.peltera.config.ui.configurator.ble.td.td_device_data.repository

import android.content.Context
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Every send method takes a nullable service, and the implementations do nothing at all when it is
 * null. The optional action runs just before the command is queued, not after a reply arrives.
 */
/**
 * Builds the repository used by the presenters: `TdBleDeviceDataRepository(applicationContext)`.
 */
fun TdBleDeviceDataRepository(applicationContext: Context): TdBleDeviceDataRepository = TdBleDeviceDataRepositoryImpl(applicationContext)

interface TdBleDeviceDataRepository {

    /**
     * Возвращает состояние офереванности датчика
     */
    fun getSensorPasswordInstallState(): Boolean

    /**
     * Отправляет команду на проверку, истановлен ли пароль
     * @param bluetoothService интерфейс с методом добавления команд в сервис
     */
    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

     /**
     * Отправляет команду на ввод пароля
     * @param password введеный пароль
     * @param actionId идентификатор действия
     * @param bluetoothService интерфейс с методом добавления команд в сервис
     */
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)

    /**
     * Отправляет команду на созданния пароля
     * @param password придуманный пароль
     * @param actionId идентификатор действия
     * @param action дейсвтие выполняемое с отправкой команды
     */
    fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)

    /**
     * Отправляет команду на получение данных с датчика
     * @param action дейсвтие выполняемое с отправкой команды
     */
    fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

    /**
     * Отправляет команду на получение онлайн данных
     * @param bluetoothService интерфейс с методом добавления команд в сервис
     * @param action дейсвтие выполняемое с отправкой команды
     */
    fun sendCommandGetOnlineData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

    /**
     * Отправляет команду на синхронизацию времени
     * @param bluetoothService интерфейс с методом добавления команд в сервис
     * @param password введенный пароль
     * @param unixTime current time
     * @param action дейсвтие выполняемое с отправкой команды
     */
    fun sendCmdSynchronizedTime(bluetoothService: BleServiceOnCallback?, password: String?, unixTime: Long, action: (() -> Unit)?  = null)

    // Команды
    enum class Actions {
        // Reordering these entries changes their ordinal values, which matters wherever ordinals
        // are stored or compared.
        CONVERSION_LITRES,
        SYNCHRONIZE_TIME,
        BTN_HORIZONTAL_CALIBRATE,
        BTN_TARIROVKA,
        BTN_BLACK_BOX,
        BTN_DEVICE_DATA,
        BTN_SETTINGS,
        INSTALL_RS485,
        BTN_CONFIRM_OFF_THERMAL;
    }

}
