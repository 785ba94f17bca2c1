/*
 * Describes a selectable mode for display and converts Name values to and from two integer codes,
 * one read over BLE and one used over USB. The USB code carries a master flag on top of a base
 * mode, which the imported helpers add, test and strip.
 */
package ru.peltera.config.model.sensors

import ru.peltera.config.internal.util.duUsbAddMasterToMode
import ru.peltera.config.internal.util.getModeWithOutMaster
import ru.peltera.config.internal.util.masterIsOn

data class DuMode(
    val name: Name,
    val title: Int,
    val iconRes: Int,
    val modeNumber: Int,
    val isAnimation: Boolean,
    var checked: Boolean
) {
    enum class Name {
        MASTER,
        MUSOROVOZ,
        SAMOSVAL,
        FREQUENCY,
        OTVAL,
        LADLE,
        INACTION,
        AXIS_ROTATION_OF_THE_BODY,
        AXIS_ROTATION_PERPENDICULAR,
        DU,
        CONTAINER;

        /**
         * Returns null when currentMode is null or for names without a USB code; MASTER adds the
         * flag to currentMode, while the other names return fixed codes.
         */
        fun getDuUsbModeInt(currentMode: Int?): Int? {
            currentMode ?: return null
            return when (this) {
                MASTER -> duUsbAddMasterToMode(currentMode)
                MUSOROVOZ -> 0
                SAMOSVAL -> 2
                FREQUENCY -> 4
                OTVAL -> 8
                LADLE -> 16
                else -> null
            }
        }
    }


    companion object {
        /**
         * Any value not listed, null included, falls to OTVAL, e.g. 7 gives OTVAL.
         */
        fun getDuBleModeName(mode: Int?) = when (mode) {
            0 -> Name.INACTION
            4 -> Name.AXIS_ROTATION_OF_THE_BODY
            5 -> Name.AXIS_ROTATION_PERPENDICULAR
            6 -> Name.DU
            9 -> Name.LADLE
            else -> Name.OTVAL
        }

        fun getDuUsbModeName(mode: Int): Name {
            // The master test runs first, so any mode with the flag set is MASTER whatever its
            // base; unknown base values fall back to LADLE.
            if (masterIsOn(mode)) {
                return Name.MASTER
            }
            return when (getModeWithOutMaster(mode)) {
                0 -> Name.MUSOROVOZ
                2 -> Name.SAMOSVAL
                4 -> Name.FREQUENCY
                8 -> Name.OTVAL
                16 -> Name.LADLE
                else -> Name.LADLE
            }
        }
    }
}
