/*
 * Maps integer mode codes from the Bluetooth model to named device modes.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.domain

enum class DeviceMode {
    Transportation,
    VerticalRotationControl,
    HorizontalRotationControl,
    AngleControl,
    Bucket,
    Plow,
    Container,
    VerticalInclinometer,
    HorizontalInclinometer,
    UnknownMode;

    companion object {
        /**
         * Only codes 0, 4, 5, 6, 9 and 10 have a match. Null or any other code, such as 7, gives
         * UnknownMode, so Container and both inclinometer modes never come from this method.
         */
        fun fromBleModel(mode: Int?): DeviceMode {
            return when (mode) {
                0 -> Transportation
                4 -> VerticalRotationControl
                5 -> HorizontalRotationControl
                6 -> AngleControl
                9 -> Bucket
                10 -> Plow
                else -> UnknownMode
            }
        }
    }

}
