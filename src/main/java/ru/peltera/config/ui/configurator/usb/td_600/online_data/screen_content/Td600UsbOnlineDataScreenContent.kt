/*
 * Read-only state for the TD-600 USB online data screen; the implementation changes these values
 * through its own methods, while code that holds this type can only read them.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data.screen_content

import ru.peltera.config.model.sensors.SensorTdUsbMode
import ru.peltera.config.ui.base.mvp.screen_content.IBaseMvpScreenContent

interface Td600UsbOnlineDataScreenContent : IBaseMvpScreenContent {

    val firmwareVersionInt: Int

    val temperature: Int?

    val fuelLevel: Int?

    val fuelLevelMax: Int

    /**
     * Kept apart from fuelLevel: the implementation writes the sensor's level reading either here
     * or into fuelLevel, never both in one call.
     */
    val angle: Int?

    val errorStringRes: Int?

    val filtrationType: Int?

    val modeValue: SensorTdUsbMode?

    val isStable: Boolean?

    val communicationWithSensorState: Boolean

    val filtrationValue: Int?

    val haveError: Boolean

    val serialNumber: String?

    val voltage: String?

    val frequency: String?

    val firmwareVersion: String?

    val netWorkAddressForDisplay: String?

    val isNeededCalibrate: Boolean

    val isAngleValueDisplay: Boolean

}
