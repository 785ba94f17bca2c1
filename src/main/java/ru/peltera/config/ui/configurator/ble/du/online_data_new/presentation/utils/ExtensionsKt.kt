/*
 * Maps sensor modes and trigger states to the string and drawable resource ids the screen shows.
 * Both functions attach to the companions, so callers write DuBleSensorMode.titleId(mode) without
 * an instance. The JvmName annotation sets the Java-facing class name to ExtensionsKt.
 */
@file:JvmName("ExtensionsKt")

package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.TriggerEvent

/**
 * This expression-bodied when has no else branch, so it must cover every mode. A new mode stops
 * the build until it is mapped here and in imageId.
 */
fun DuBleSensorMode.Companion.titleId(mode: DuBleSensorMode) = when (mode) {
    DuBleSensorMode.Transportation -> R.string.du_mode_inaction
    DuBleSensorMode.VerticalRotationControl -> R.string.du_mode_axis_rotation_of_the_body
    DuBleSensorMode.HorizontalRotationControl -> R.string.du_mode_axis_rotation_perpendecular
    DuBleSensorMode.AngleControl -> R.string.du_mode_du
    DuBleSensorMode.Bucket -> R.string.du_mode_ladle
    DuBleSensorMode.Plow -> R.string.du_mode_otval
    DuBleSensorMode.Container -> R.string.du_mode_container
    DuBleSensorMode.VerticalInclinometer -> R.string.du_mode_vertical_inclinometer
    DuBleSensorMode.HorizontalInclinometer -> R.string.du_mode_horizontal_inclinometer
    // Unknown modes reuse the transportation title.
    DuBleSensorMode.UnknownModeDuBle -> R.string.du_mode_inaction
}

fun DuBleSensorMode.Companion.imageId(mode: DuBleSensorMode) = when (mode) {
    DuBleSensorMode.Transportation -> R.drawable.ic_du_ble_mode_transportation
    DuBleSensorMode.VerticalRotationControl -> R.drawable.ic_du_ble_mode_vertical_rotation
    DuBleSensorMode.HorizontalRotationControl -> R.drawable.ic_du_ble_mode_horizontal_rotation
    DuBleSensorMode.AngleControl -> R.drawable.ic_du_ble_mode_angle_control
    DuBleSensorMode.Bucket -> R.drawable.ic_du_ble_mode_bucket
    DuBleSensorMode.Plow -> R.drawable.ic_du_ble_mode_plow
    DuBleSensorMode.Container -> R.drawable.ic_du_ble_mode_container
    DuBleSensorMode.VerticalInclinometer -> R.drawable.ic_du_ble_mode_vertical_inclinometer
    DuBleSensorMode.HorizontalInclinometer -> R.drawable.ic_du_ble_mode_horizontal_inclinom
    // Unknown modes also reuse the transportation icon, so they look the same as transportation on
    // screen.
    DuBleSensorMode.UnknownModeDuBle -> R.drawable.ic_du_ble_mode_transportation
}

/**
 * Only InActive and Active have their own text. Every other trigger value, including one not yet
 * read, shows the loading text.
 */
fun TriggerEvent.Companion.titleId(trigger: TriggerEvent) = when (trigger) {
    TriggerEvent.InActive -> R.string.do_nothing
    TriggerEvent.Active -> R.string.working
    else -> R.string.param_loading
}
