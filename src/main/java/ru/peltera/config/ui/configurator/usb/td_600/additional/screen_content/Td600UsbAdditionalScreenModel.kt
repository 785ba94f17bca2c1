/*
 * Read-only screen state handed to the view: full and empty values in checked containers, password
 * state and text, two checked flags, and whether sensor communication is in progress.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.screen_content

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.screen_content.IBaseMvpScreenContent

interface Td600UsbAdditionalScreenModel : IBaseMvpScreenContent {

    val full: SensorParamCheckedContainer<Long?>
    val empty: SensorParamCheckedContainer<Long?>
    val passwordState: PasswordManager.PasswordState
    val isThermalCompensationCheckedState: Boolean
    val transmitAngleCheckedState: Boolean
    val communicatingWithSensorState: Boolean
    val currentPassword: String?

}
