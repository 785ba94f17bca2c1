package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.repository

import android.content.Context
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Репозиторий данных экрана "Меню" работы с моделями TD(M).
 *
 */
/**
 * Builds the repository used by the presenters: `TdOnlineBleDeviceMenuRepository(applicationContext)`.
 */
fun TdOnlineBleDeviceMenuRepository(applicationContext: Context): TdOnlineBleDeviceMenuRepository = TdOnlineBleDeviceMenuRepositoryImpl(applicationContext)

interface TdOnlineBleDeviceMenuRepository {


	/**
	 * Получение состояния установленности пароля на подключаемом датчике.
	 * @return Установка пароля прошла (true).
	 */
	val sensorPasswordInstallState: Boolean

	/**
	 * Отправка команды на чтение всей информации о расходе.
	 * @param bluetoothService: BleServiceOnCallback? - Bluetooth сервис.
	 * @param password: String - Пароль.
	 * @param action: (()->Unit)? - Action.
	 */
	fun sendCommandGetAllData(
		bluetoothService: BleServiceOnCallback?,
		password: String,
		action: (() -> Unit)? = null
	)

	/**
	 * Отправка команды на чтение данных онлайн расхода
	 * @param bluetoothService: BleServiceOnCallback? - Bluetooth сервис.
	 * @param password: String - Пароль.
	 * @param action: (()->Unit)? - Action.
	 */
	fun sendCommandGetOnlineData(
		bluetoothService: BleServiceOnCallback?,
		password: String,
		action: (() -> Unit)? = null
	)

	/**
	 * Отправка команды на синхронизацию времени.
	 * @param bluetoothService: BleServiceOnCallback? - Bluetooth сервис.
	 * @param password: String? - Пароль.
	 * @param unixTime: Long - UNIX время.
	 * @param action: (()->Unit)? - Action.
	 */
	fun sendCmdSynchronizedTime(
		bluetoothService: BleServiceOnCallback?,
		password: String?,
		unixTime: Long,
		action: (() -> Unit)? = null
	)

	/**
	 * Отправка команды на проверку установленности пароля на датчике.
	 * @param bluetoothService: BleServiceOnCallback? - Bluetooth сервис.
	 * @param action: (()->Unit)? - Action выполняется до отправки команды.
	 */
	fun sendCmdCheckPasswordInstall(
		bluetoothService: BleServiceOnCallback?,
		action: (() -> Unit)? = null
	)

	/**
	 * Отправка команды на создание пароля на датчике.
	 * @param bluetoothService: BleServiceOnCallback? - Bluetooth сервис.
	 * @param password: String - Установленный пароль.
	 * @param actionId: Int - Id действия на которое возникает необходимость в паролях.
	 * @param action: (()->Unit)? - Action. Действие после создания действия (но до отправки
	 * команды).
	 */
	fun sendCmdCreatePassword(
		bluetoothService: BleServiceOnCallback?,
		password: String,
		actionId: Int,
		action: (() -> Unit)? = null
	)

	/**
	 * Отправка команды на ввод пароля на датчике.
	 * @param bluetoothService: BleServiceOnCallback? - Bluetooth сервис.
	 * @param password: String - Установленный пароль.
	 * @param actionId: Int - Id действия на которое возникает необходимость в паролях.
	 * @param action: (()->Unit)? - Action. Действие после создания действия (но до отправки
	 * команды).
	 */
	fun sendCmdEnterPassword(
		bluetoothService: BleServiceOnCallback?,
		password: String,
		actionId: Int,
		action: (() -> Unit)? = null
	)
}
