/*
 * Holds and checks this screen's state. updateByAllDataResponse copies the empty and full values,
 * the compensation flag, the smoothing-type bits and the mode from a device response. The
 * generator then packs the mode and smoothing bits, with the current compensation flag, into one
 * hex string. Both validators return a string resource id for the first problem found, or null
 * when the input is accepted.
 */
package ru.peltera.config.ui.configurator.usb.td.additional_features.screen_content

import ru.peltera.config.R
import ru.peltera.config.data.usb.UsbAllDataResponse
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TdUsbAdditionalScreenModelImpl : BaseMvpScreenContent(), TdUsbAdditionalScreenModel {
	override var communicatingWithSensorState: Boolean = false
		private set
	/**
	 * Unlike the neighbouring fields, this setter is public, so currentPassword can change outside
	 * updatePasswordState.
	 */
	override var currentPassword: String? = null
	override var offThermalCompensationCheckedState: Boolean = false
		private set
	private var mode = 0
	override val full by lazy { SensorParamCheckedContainer<Long?>(null) }
	override val empty by lazy { SensorParamCheckedContainer<Long?>(null) }
	/**
	 * Must hold only '0' and '1' characters, because toInt(2) in the generator throws
	 * NumberFormatException on anything else.
	 */
	private var typeSmoothingBinary: String = ""

	override var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE

	fun setCommunicatingState(state: Boolean) {
		communicatingWithSensorState = state
	}

	fun updatePasswordState(state: PasswordManager.PasswordState, password: String?) {
		passwordState = state
		currentPassword = password
	}

	fun updateOffThermalCompensationState(state: Boolean) {
		offThermalCompensationCheckedState = state
	}

	/**
	 * Also overwrites the compensation flag, so a value set through
	 * updateOffThermalCompensationState is replaced when a new response arrives.
	 */
	fun updateByAllDataResponse(response: UsbAllDataResponse) {
		empty.originalValue = response.empty
		full.originalValue = response.full
		offThermalCompensationCheckedState = response.thermalCompensationAsBoolean
		typeSmoothingBinary =  response.typeSmoothingBinary
		mode = response.modeAsInt
	}

	fun getMode(): Int = mode
	fun getTypeSmoothingBinary(): String = typeSmoothingBinary
	/**
	 * Call this only after updateByAllDataResponse. With the initial empty string, setCharAt(0)
	 * throws. Example: "0101" with compensation off becomes "1101", which is 13, or "d" before
	 * padding.
	 */
	fun generateWmValueHexWithThermalCompensationState(): String {
		// toString(16) yields lowercase hex, so mode 10 gives "a" before addZeroToStartForU8.
		val fourPart =  mode.toString(16).addZeroToStartForU8()
		// first bit of the smoothing type holds the inverted thermal compensation flag
		val lastPart = StringBuilder(typeSmoothingBinary).run {
			setCharAt(0, if (offThermalCompensationCheckedState) '0' else '1')
			toString().toInt(2).toString(16).addZeroToStartForU8()
		}
		return "$fourPart$lastPart"
	}

	/**
	 * Blank text and anything that does not parse as a nonzero Int get the same message: "abc" and
	 * "0" both fail, while "42" returns null.
	 */
	fun validatePassword(password: String?): Int? {
		return when {
			(password == null || password.isBlank()) -> {
				return R.string.password_accepts_values_from_1_to_2000000000
			}
			(password.toIntOrNull() == 0 || password.toIntOrNull() == null) -> {
				return R.string.password_accepts_values_from_1_to_2000000000
			}
			else -> {
				null
			}
		}
	}

	fun validateFullAndEmpty(full: Long?, empty: Long?): Int? {
		return when  {
			// The checks run in order and the first failure wins. For example, full 5 with empty 0
			// passes the comparison but fails the empty range, and equal values are allowed.
			full == null || empty == null -> {
				R.string.enter_value
			}

			full < empty -> {
				R.string.full_must_highter_then_empty
			}

			empty !in 1..Int.MAX_VALUE.toLong() -> {
				R.string.empty_accepts_values_from
			}

			full !in 1..Int.MAX_VALUE.toLong() -> {
				R.string.full_accepts_values_from
			}

			else -> null
		}
	}
}
