/*
 * Holds the mode-specific readings shown for a sensor, as one immutable value per kind. Each
 * variant carries the shared sensor mode and firmware number plus its own integer fields, so a
 * caller can branch on the variant and read only the fields that kind has.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state

import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode

/**
 * Because the class is sealed, a `when` expression over it must cover all nine subclasses below
 * (or use `else`), so adding a variant breaks such expressions until they are updated.
 */
sealed class DuBleSpecificData(
    open val duBleSensorMode: DuBleSensorMode,
    open val firmware: Int
) {
    /**
     * AngleControl, Bucket and Plow share the same fields, but data-class equality also checks the
     * type, so equal values in two of them still compare unequal.
     */
    data class AngleControl(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int,
        val currentAngle: Int,
        val triggerEvent: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)

    data class Bucket(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int,
        val currentAngle: Int,
        val triggerEvent: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)

    data class Container(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int,
        val counter: Int,
        val currentAngle: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)

    /**
     * The horizontal and vertical inclinometers, like the two rotation-control variants, differ
     * only by type.
     */
    data class HorizontalInclinometer(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int,
        val slant: Int,
        val pitch: Int,
        val modeType: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)

    data class HorizontalRotationControl(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int,
        val modeType: Int,
        val counter: Int,
        val trigger: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)

    data class Plow(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int,
        val currentAngle: Int,
        val triggerEvent: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)

    /**
     * Transportation carries only the shared mode and firmware, with no readings of its own.
     */
    data class Transportation(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)

    data class VerticalInclinometer(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int,
        val slant: Int,
        val pitch: Int,
        val modeType: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)

    data class VerticalRotationControl(
        override val duBleSensorMode: DuBleSensorMode,
        override val firmware: Int,
        val modeType: Int,
        val counter: Int,
        val trigger: Int
    ) : DuBleSpecificData(duBleSensorMode, firmware)
}
