/*
 * Exposes the screen's state read-only: password and its state, the thermal compensation flag,
 * empty and full value containers, and whether the sensor link is active.
 */
package ru.peltera.config.ui.configurator.usb.td.additional_features.screen_content

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.screen_content.IBaseMvpScreenContent

interface TdUsbAdditionalScreenModel : IBaseMvpScreenContent {
	val currentPassword: String?

	val offThermalCompensationCheckedState: Boolean
	val empty: SensorParamCheckedContainer<Long?>
	val full: SensorParamCheckedContainer<Long?>

	// password
	val passwordState: PasswordManager.PasswordState

	// on, off
	val communicatingWithSensorState: Boolean
}
