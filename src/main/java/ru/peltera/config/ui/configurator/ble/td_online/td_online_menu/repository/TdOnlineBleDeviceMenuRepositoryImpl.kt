/*
 * Queues BLE commands for the TD online menu on a Bluetooth service and reads a stored
 * password-install flag from shared preferences. Every send method does nothing when the service
 * is null. Otherwise it runs the optional action first and then adds one command, so the action
 * always runs before the command is queued. The two data requests also call sendMeRssi after
 * adding their command.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/**
 * Репозиторий данных экрана "Меню" работы с моделями TD(M).
 * @param applicationContext Контекст приложения.
 */
class TdOnlineBleDeviceMenuRepositoryImpl(applicationContext: Context) :
	TdOnlineBleDeviceMenuRepository,
	KodeinAware {

	/**
	 * Resolved from the application context, so the Kodein container must be set up there before
	 * sharedPref is first read.
	 */
	override val kodein: Kodein by closestKodein(applicationContext)

	private val sharedPref by instance<SharedPrefRepository>()

	/**
	 * The getter reads the preference on every access and keeps no local copy.
	 */
	override val sensorPasswordInstallState: Boolean
		get() = sharedPref.sensorPasswordInstall

	override fun sendCmdCheckPasswordInstall(
		bluetoothService: BleServiceOnCallback?,
		action: (() -> Unit)?
	) {
		// A null service skips both the action and the command, and the caller gets no sign of
		// this.
		bluetoothService?.apply {
			action?.invoke()
			addCommand(BleCmdCheckPasswordIsInstall())
		}
	}

	override fun sendCmdEnterPassword(
		bluetoothService: BleServiceOnCallback?,
		password: String,
		actionId: Int,
		action: (() -> Unit)?
	) {
		bluetoothService?.apply {
			action?.invoke()
			addCommand(BleCmdEnterPassword(password, actionId))
		}
	}

	override fun sendCmdCreatePassword(
		bluetoothService: BleServiceOnCallback?,
		password: String,
		actionId: Int,
		action: (() -> Unit)?
	) {
		bluetoothService?.apply {
			action?.invoke()
			addCommand(BleCmdCreatePassword(password, actionId))
		}
	}

	override fun sendCommandGetAllData(
		bluetoothService: BleServiceOnCallback?,
		password: String,
		action: (() -> Unit)?
	) {
		bluetoothService?.apply {
			action?.invoke()
			addCommand(BleCmdTDOnlineGetOnlineData(false, password = password))
			sendMeRssi()
		}
	}

	override fun sendCommandGetOnlineData(
		bluetoothService: BleServiceOnCallback?,
		password: String,
		action: (() -> Unit)?
	) {
		bluetoothService?.apply {
			action?.invoke()
			addCommand(BleCmdTDOnlineGetOnlineData(false, password = password))
			sendMeRssi()
		}
	}

	override fun sendCmdSynchronizedTime(
		bluetoothService: BleServiceOnCallback?,
		password: String?,
		unixTime: Long,
		action: (() -> Unit)?
	) {
		bluetoothService?.apply {
			action?.invoke()
			// The password may be null here, unlike in the other commands, and it is passed to the
			// command as given.
			addCommand(BleCmdTDSynchronizeTime(unixTime, password))
		}
	}
}
