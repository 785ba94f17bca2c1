/*
 * Turns each device-specific request into one or more command objects and hands them to an
 * IUsbServiceConnection. The shared password and address members are inherited from
 * BaseUsbRepository, which also receives the preferences repository. Every method follows the same
 * order: return at once if the connection is null, invoke the optional callback, then call
 * sendCommand. The callback therefore runs before anything is sent and never runs when there is no
 * connection. Only the ladle delay update sends more than one command per call.
 */
package ru.peltera.config.ui.configurator.usb.repository.du

import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.model.command_usb.UsbCmdSetNetworkAddress
import ru.peltera.config.model.command_usb.du.UsbDuCmdGetDelayModeLadle
import ru.peltera.config.model.command_usb.du.UsbDuCmdGetOnlineData
import ru.peltera.config.model.command_usb.du.UsbDuCmdGetSnAndFw
import ru.peltera.config.model.command_usb.du.UsbDuCmdInstallZeroAngle
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetBottomAngle
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetDeltaAngle
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetInclusionDelay
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetInclusionDelayModeLadle
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetMode
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetShutdownDelay
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetShutdownDelayModeLadle
import ru.peltera.config.model.command_usb.du.UsbDuCmdSetTopAngle
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.usb.repository.base.BaseUsbRepository

/**
 * No IBaseUsbRepository member is overridden here, and the class is concrete, so those members
 * come from BaseUsbRepository.
 */
class DuUsbRepositoryImpl(
    sharedPrefRepository: SharedPrefRepository
) : BaseUsbRepository(sharedPrefRepository), DuUsbRepository<IUsbServiceConnection> {

    override fun sendCmdGetSnAndFw(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        action: (() -> Unit)?
    ) {
        // A null connection makes the call a silent no-op: the caller gets no error and its
        // callback is skipped.
        if (sensorService == null) return
        action?.invoke()
        // sendCommand receives a fresh command object built from the address alone, and the method
        // returns right after it without returning or waiting for any reply.
        sensorService.sendCommand(
            UsbDuCmdGetSnAndFw(networkAddress = networkAddress)
        )
    }

    override fun sendCmdGetOnlineData(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(
            UsbDuCmdGetOnlineData(networkAddress = networkAddress)
        )
    }

    override fun sendCmdInstallZeroAngle(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(
            UsbDuCmdInstallZeroAngle(networkAddress = networkAddress)
        )
    }

    override fun sendCmdSetMode(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        mode: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(
            UsbDuCmdSetMode(
                networkAddress = networkAddress,
                mode = mode
            )
        )
    }

    override fun sendCmdSetTopAngle(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        angleTop: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(
            UsbDuCmdSetTopAngle(
                networkAddress = networkAddress,
                angleTop = angleTop
            )
        )
    }

    override fun sendCmdSetBottomAngle(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        angleBottom: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(
            UsbDuCmdSetBottomAngle(
                networkAddress = networkAddress,
                angleBottom = angleBottom
            )
        )
    }

    override fun sendCmdSetDeltaAngle(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        angleDelta: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        // The interface's angleDelta travels as the command's delta argument.
        sensorService.sendCommand(
            UsbDuCmdSetDeltaAngle(networkAddress = networkAddress,
                delta = angleDelta
            )
        )
    }

    override fun sendCmdSetInclusionDelay(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        delay: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(
            UsbDuCmdSetInclusionDelay(
                networkAddress = networkAddress,
                delay = delay
            )
        )
    }

    override fun sendCmdSetShutdownDelay(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        delay: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(
            UsbDuCmdSetShutdownDelay(
                networkAddress = networkAddress,
                delay = delay
            )
        )
    }

    override fun sendCmdUpdateDelayModeLadle(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        inclusionDelayLadle: Int?,
        shutdownDelayLadle: Int?,
        action: (() -> Unit)?
    ) {
        // && binds tighter than ||, so this reads as (both delays null) or (no connection), and
        // either case returns before the callback. For example, inclusion 5 with shutdown null
        // passes the guard, while null and null returns with nothing sent.
        if (inclusionDelayLadle == null && shutdownDelayLadle == null || sensorService == null) return
        // The callback runs once, before the first set command, however many commands follow.
        action?.invoke()
        // Each delay is sent only when present. With both present, the inclusion command goes out
        // before the shutdown one.
        if (inclusionDelayLadle != null) {
            val delay = inclusionDelayLadle.toInt()
            sensorService.sendCommand(
                UsbDuCmdSetInclusionDelayModeLadle(
                    networkAddress = networkAddress,
                    delay = delay
                )
            )
        }

        if (shutdownDelayLadle != null) {
            val delay = shutdownDelayLadle.toInt()
            sensorService.sendCommand(
                UsbDuCmdSetShutdownDelayModeLadle(
                    networkAddress = networkAddress,
                    delay = delay
                )
            )
        }

        // Sent on every call that passes the guard, after whichever set commands went out. A call
        // therefore sends two or three commands in total, all addressed to the same
        // networkAddress.
        sensorService.sendCommand(
            UsbDuCmdGetDelayModeLadle(networkAddress = networkAddress)
        )
    }

    /**
     * Both the current networkAddress and newNetworkAddress go into a single
     * UsbCmdSetNetworkAddress. Nothing in this class updates the stored current address
     * afterwards.
     */
    override fun sendCmdSetNetworkAddress(
        sensorService: IUsbServiceConnection?,
        networkAddress: Int,
        newNetworkAddress: Int,
        action: (() -> Unit)?
    ) {
        if (sensorService == null) return
        action?.invoke()
        sensorService.sendCommand(
            UsbCmdSetNetworkAddress(networkAddress = networkAddress, newNetworkAddress = newNetworkAddress)
        )
    }

}
