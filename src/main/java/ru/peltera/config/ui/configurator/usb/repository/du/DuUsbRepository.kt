/*
 * Extends the base USB repository contract with device commands named after what they set or read:
 * angles, mode, delays, ladle-mode delays, online data and the network address. Each method
 * targets one network address and takes an optional callback that defaults to null.
 */
package ru.peltera.config.ui.configurator.usb.repository.du

import ru.peltera.config.ui.configurator.usb.repository.base.IBaseUsbRepository

/**
 * T : Any keeps the type argument non-null, while every parameter here is T?, so a caller may
 * still pass a missing connection on any single call.
 */
interface DuUsbRepository<T : Any> : IBaseUsbRepository<T> {

    fun sendCmdGetSnAndFw(
        sensorService: T?,
        networkAddress: Int,
        action: (() -> Unit)? = null,
    )

    fun sendCmdGetOnlineData(
        sensorService: T?,
        networkAddress: Int,
        action: (() -> Unit)? = null,
    )

    fun sendCmdInstallZeroAngle(
        sensorService: T?,
        networkAddress: Int,
        action: (() -> Unit)? = null,
    )

    fun sendCmdSetMode(
        sensorService: T?,
        networkAddress: Int,
        mode: Int,
        action: (() -> Unit)? = null,
    )

    fun sendCmdSetTopAngle(
        sensorService: T?,
        networkAddress: Int,
        angleTop: Int,
        action: (() -> Unit)? = null,
    )

    fun sendCmdSetBottomAngle(
        sensorService: T?,
        networkAddress: Int,
        angleBottom: Int,
        action: (() -> Unit)? = null,
    )

    fun sendCmdSetDeltaAngle(
        sensorService: T?,
        networkAddress: Int,
        angleDelta: Int,
        action: (() -> Unit)? = null,
    )

    fun sendCmdSetInclusionDelay(
        sensorService: T?,
        networkAddress: Int,
        delay: Int,
        action: (() -> Unit)? = null,
    )

    fun sendCmdSetShutdownDelay(
        sensorService: T?,
        networkAddress: Int,
        delay: Int,
        action: (() -> Unit)? = null,
    )

    /**
     * Both delays are nullable, so one call can carry one delay, both or neither.
     */
    fun sendCmdUpdateDelayModeLadle(
        sensorService: T?,
        networkAddress: Int,
        inclusionDelayLadle: Int?,
        shutdownDelayLadle: Int?,
        action: (() -> Unit)? = null
    )

    fun sendCmdSetNetworkAddress(
        sensorService: T?,
        networkAddress: Int,
        newNetworkAddress: Int,
        action: (() -> Unit)? = null,
    )

}
