/*
 * Base for USB commands. Response chunks are gathered into one byte list, which is exposed as a
 * single array and as a parsed structure. The outgoing hex string is built by joining the prefix,
 * the hex address, the command, the marker and the content, in that order.
 */
package ru.peltera.config.internal.service.usb

import ru.peltera.config.internal.util.addZeroToStart
import ru.peltera.config.internal.util.toHexString

abstract class BaseUsbCommand : IUsbCommand {
    protected val commandPrefix = "31"
    protected val specialSymbols = "a51bc7"

    /**
     * Chunks are appended in arrival order. Nothing here clears the list, so one instance keeps
     * every byte it was ever given.
     */
    protected val sensorResponse = ArrayList<Byte>()
    protected val fullResponseStructure: UsbSensorResponseStructure
        get() = UsbSensorResponseStructure(fullResponse)

    override val name: String
        get() = javaClass.name

    /**
     * These defaults (checksum checked, answer awaited, no follow-up, every response complete)
     * decide which branch the manager takes. Subclasses override them to change that.
     */
    override val isNeededCheckChecksum: Boolean = true
    override val isNeededWaitForAnswer: Boolean = true
    override val nextCommand: IUsbCommand? = null

    override fun isThisACompleteResponse(): Boolean = true

    override fun updateSensorResponse(partOfResponse: ByteArray) {
        sensorResponse.addAll(partOfResponse.toTypedArray())
    }
    override val fullResponse: ByteArray
        get() = sensorResponse.toByteArray()


    protected fun formCommand(
        commandPrefix: String,
        deviceAddress: Int? = null,
        command: String,
        specialSymbols: String?,
        content: String?
    ): String {
        val resultCommand = StringBuilder().apply {
            append(commandPrefix)
            // Null parts are skipped, so with no address the command text follows the prefix
            // directly.
            if (deviceAddress != null) append(deviceAddress.toHexString().addZeroToStart(2))
            append(command)
            if (specialSymbols != null) append(specialSymbols)
            if (content != null) append(content)
        }.toString()

        return resultCommand
    }
    protected abstract val command: String
}
