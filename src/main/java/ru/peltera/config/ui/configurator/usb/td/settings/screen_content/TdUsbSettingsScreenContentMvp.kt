/*
 * Keeps the state the settings screen shows and edits for one sensor. Editable parameters live in
 * SensorParamCheckedContainer objects: response handlers set their originalValue, the UI changes
 * currentValue, and the isXxxChanged checks report the differences. Raw counts (empty, full, cnt)
 * and temperature feed calibrateState, stableAndErrorState and the auto-calibration helpers.
 * generateNewWmValue packs the current max level, mode, filtration type and value into one hex
 * string, and updateAfterNewWmResponse later adopts those values as the new originals.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.screen_content

import ru.peltera.config.data.usb.UsbAllDataResponse
import ru.peltera.config.internal.util.SensorsAutoCalibrateData
import ru.peltera.config.internal.util.addZeroToStartForU32
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.internal.util.autoCalibrateEmpty
import ru.peltera.config.internal.util.autoCalibrateFull
import ru.peltera.config.internal.util.flag0
import ru.peltera.config.internal.util.flag10
import ru.peltera.config.internal.util.flag12
import ru.peltera.config.internal.util.flag2
import ru.peltera.config.internal.util.flag4
import ru.peltera.config.internal.util.flag8
import ru.peltera.config.internal.util.modeSetMaxLevel
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorTdCalibrateState
import ru.peltera.config.model.sensors.SensorTdStableAndErrorState
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TdUsbSettingsScreenContentMvp : BaseMvpScreenContent() {
	/**
	 * Starts true, and only setAutoCalibrateState changes it.
	 */
	var autoCalibrateState: Boolean = true
		private set
	var communicatingWithSensorState: Boolean = false
		private set
	val networkAddress = SensorParamCheckedContainer<Int?>(null)
	val maxLevel = SensorParamCheckedContainer<Int?>(null)
	val filtrationType = SensorParamCheckedContainer<Int?>(null)
	val filtrationValue = SensorParamCheckedContainer<Int?>(null)
	val mode = SensorParamCheckedContainer<Int?>(null)
	val calibrateState = SensorTdCalibrateState()
	var empty: Long? = null
		private set

	var full: Long? = null
		private set
	var cnt: Int? = null
		private set
	val stableAndErrorState = SensorTdStableAndErrorState()

	var isThermalCompensationEnable: Boolean = false
		private set
	/**
	 * Last reported temperature, 0 until a response arrives; only the auto-calibrate generators
	 * use it.
	 */
	private var temperature: Int = 0

	fun setCommunicatingState(state: Boolean) {
		communicatingWithSensorState = state
	}

	fun setAutoCalibrateState(state: Boolean) {
		autoCalibrateState = state
	}

	fun updateAllDataResponse(response: UsbAllDataResponse) {
		// Full refresh that overwrites the originals of every parameter. The network address
		// becomes null if its string is not an integer.
		networkAddress.originalValue = response.networkAddress.toIntOrNull()
		maxLevel.originalValue = response.maxLevel
		// Compensation counts as enabled when the device reports 0, so generateFiltrationValue
		// writes 0 for enabled, matching this encoding.
		isThermalCompensationEnable = response.thermalCompensation == 0
		// Any nonzero smoothing position collapses to type 1, which keeps the type a single binary
		// digit for generateFiltrationValue.
		val type = if (response.typeSmoothingPosition == 0) {
			0
		} else {
			1
		}
		filtrationType.originalValue = type
		filtrationValue.originalValue = response.filtration
		mode.originalValue = response.mode
		empty = response.empty
		full = response.full
		cnt = response.currentLevel.toIntOrNull()
		temperature = response.temperature
		calibrateState.update(
			empty = response.empty,
			full = response.full,
			cnt = cnt
		)
		stableAndErrorState.updateLevel(
			newLevel = response.level,
			maxLevel = response.maxLevel
		)
	}

	/**
	 * Measurement-only refresh that updates counts, temperature and the derived states but leaves
	 * parameter originals alone, so pending user edits survive.
	 */
	fun updateEmptyFullCntResponse(response: UsbAllDataResponse) {
		empty = response.empty
		full = response.full
		cnt = response.currentLevel.toIntOrNull()
		temperature = response.temperature
		calibrateState.update(
			empty = response.empty,
			full = response.full,
			cnt = cnt
		)
		stableAndErrorState.updateLevel(
			newLevel = response.level,
			maxLevel = response.maxLevel
		)
	}

	fun updateByNetworkAddressChangeResponse(networkAddress: Int) {
		this.networkAddress.originalValue = networkAddress
	}

	/**
	 * Adopts the current values of the four WM parameters as originals; the network address is
	 * tracked separately.
	 */
	fun updateAfterNewWmResponse() {
		maxLevel.makeCurrentValueAsOriginal()
		filtrationType.makeCurrentValueAsOriginal()
		filtrationValue.makeCurrentValueAsOriginal()
		mode.makeCurrentValueAsOriginal()
	}

	fun changeStableState(newState: Boolean) {
		stableAndErrorState.updateStableState(state = newState)
	}

	fun updateEmptyValue(newEmptyValue: Long) {
		empty = newEmptyValue
	}

	fun updateFullValue(newFullValue: Long) {
		full = newFullValue
	}

	fun isWmParamsChanged(): Boolean {
		return maxLevel.isParamChanged ||
			filtrationType.isParamChanged ||
			filtrationValue.isParamChanged ||
			mode.isParamChanged
	}

	fun isNetworkAddressChanged(): Boolean {
		return networkAddress.isParamChanged
	}

	fun generateAutoCalibrateEmpty(deviceType: Int): Long {
		return autoCalibrateEmpty(
			temperature = temperature,
			cnt = cnt ?: 1,
			calibrateData = SensorsAutoCalibrateData.fromModel(sensorModel = deviceType)
		).toLong()
	}

	fun generateAutoCalibrateFull(deviceType: Int): Long {
		return autoCalibrateFull(
			temperature = temperature,
			cnt = cnt ?: 1,
			calibrateData = SensorsAutoCalibrateData.fromModel(sensorModel = deviceType)
		).toLong()
	}

	/**
	 * Returns the mode hex string followed by the filtration hex string, or null if any of the
	 * four current values is unset.
	 */
	fun generateNewWmValue(): String? {
		return if (filtrationType.currentValue != null &&
			filtrationValue.currentValue != null &&
			maxLevel.currentValue != null &&
			mode.currentValue != null
		) {
			val filtration =
				generateFiltrationValue(
					filtrationTypeValue = filtrationType.currentValue!!,
					filtrationValueValue = filtrationValue.currentValue!!,
					isThermalCompensationEnable = isThermalCompensationEnable
				)
			val modeValue = generateMode(
				maxLevel = maxLevel.currentValue!!,
				mode = mode.currentValue!!
			)
			modeValue + filtration
		} else {
			null
		}
	}

	private fun generateFiltrationValue(
		filtrationTypeValue: Int,
		filtrationValueValue: Int,
		isThermalCompensationEnable: Boolean
	): String {
		val filtrationValue = filtrationValueValue.toString(16)
		val thermalCompensationValue = if (!isThermalCompensationEnable) {
			1
		} else {
			0
		}.toString()
		val typeValue = filtrationTypeValue.toString()
		// Builds four bits: compensation (1 = off), type, then 00. The type must be 0 or 1,
		// otherwise toInt(2) throws. Example: type 1, value 10, compensation on gives "0100" = 4,
		// plus "a", so "4a"; with compensation off, "1100" = c gives "ca". The value part is
		// unpadded hex, so its length varies.
		val filtrationTypeAndThermalCompensationValue =
			"$thermalCompensationValue${typeValue}00".toInt(2).toString(16)
		return filtrationTypeAndThermalCompensationValue + filtrationValue
	}

	private fun generateMode(maxLevel: Int, mode: Int): String {
		// Max level 1023 maps to the digit "0", 4095 to "1", and any other value to "-1"; unlisted
		// modes use flag0.
		val maxLevelMode = when (maxLevel) {
			1023 -> "0"
			4095 -> "1"
			else -> "-1"
		}
		val wmMode = when (mode) {
			0 -> 0
			2 -> flag2
			4 -> flag4
			8 -> flag8
			10 -> flag10
			12 -> flag12
			else -> flag0
		}.toString(2)

		// The mode bits are padded by addZeroToStartForU32 and receive the max-level digit through
		// modeSetMaxLevel. They are then parsed back as binary, printed as hex and padded by
		// addZeroToStartForU8.
		return wmMode.addZeroToStartForU32()
			.modeSetMaxLevel(maxLevelNumber = maxLevelMode)
			.toInt(2)
			.toString(16)
			.addZeroToStartForU8()
	}
}
