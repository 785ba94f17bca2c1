/*
 * Models a sensor's settings as one variant per operating mode. Each variant holds only its own
 * mode's integer parameters and also carries a DuBleSensorMode value and a firmware number through
 * the shared base. Because the base is sealed, a `when` over it can cover all ten variants without
 * an else branch. Adding a variant makes such exhaustive `when` expressions fail to compile until
 * it is handled.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model

import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode

/**
 * modeData and firmware are open, so each variant redeclares them in its own primary constructor.
 * This puts both into that variant's equals, hashCode and copy.
 */
sealed class DuBleDataMode(
    open val modeData: DuBleSensorMode,
    open val firmware: Int
) {

    data class Bucket(
        val filtrationLevel: Int,
        val delta: Int,
        val measurementInterval: Int,
        val delayOffValue: Int,
        val configurableTriggerTop: Int,
        val configurableTriggerBottom: Int,
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    data class Container(
        val topTrigger: Int,
        val bottomTrigger: Int,
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    data class Plow(
        val filtrationLevel: Int,
        val topTrigger: Int,
        val bottomTrigger: Int,
        val delayOffValue: Int,
        val delayOnValue: Int,
        val configurableTriggerTop: Int,
        val configurableTriggerBottom: Int,
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    data class AngleControl(
        val filtrationLevel: Int,
        val topTrigger: Int,
        val bottomTrigger: Int,
        val configurableTriggerTop: Int,
        val configurableTriggerBottom: Int,
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    /**
     * HorizontalInclinometer and VerticalInclinometer have identical fields, but instances of the
     * two are never equal, because data class equals also checks the runtime class.
     */
    data class HorizontalInclinometer(
        val formatType: Int,
        val filtrationLevel: Int,
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    data class VerticalInclinometer(
        val formatType: Int,
        val filtrationLevel: Int,
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    /**
     * Horizontal and vertical rotation control share fields the same way, and instances of the two
     * are likewise never equal.
     */
    data class HorizontalRotationControl(
        val formatType: Int,
        val rightTrigger: Int,
        val leftTrigger: Int,
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    data class VerticalRotationControl(
        val formatType: Int,
        val rightTrigger: Int,
        val leftTrigger: Int,
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    /**
     * Transportation and UnknownMode carry only the shared pair, so their equality depends on
     * modeData and firmware alone.
     */
    data class Transportation(
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)

    data class UnknownMode(
        override val modeData: DuBleSensorMode,
        override val firmware: Int
    ) : DuBleDataMode(modeData, firmware)
}
