package ru.peltera.config.ui.configurator.usb.td.device_data.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.IBaseMvpScreenContent

/**
 * Read-only view of the values the online data screen shows, many of them nullable.
 * firmwareVersionInt, fuelLevelMax and the flag properties always hold a value.
 */
interface TdUsbOnlineDataScreenModel : IBaseMvpScreenContent {
    val temperature: String?
    val modeValue: Int?
    val voltage: String?
    val frequency: String?
    val deviceType: Int?
    val serialNumber: String?
    val netWorkAddressForDisplay: String?

    val filtrationType: Int?
    val filtrationValue: Int?
    val firmwareVersion: String?
    val firmwareVersionInt: Int

    val isStable: Boolean?
    val fuelLevel: Int?
    val fuelLevelMax: Int
    /**
     * haveError goes with errorStringRes, which names the message resource when haveError is true.
     */
    val haveError: Boolean
    val errorStringRes: Int?
    val communicationWithSensorState: Boolean
    val isNeededCalibrate: Boolean
}
