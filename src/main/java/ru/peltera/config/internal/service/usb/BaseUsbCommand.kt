package ru.peltera.config.internal.service.usb

import ru.peltera.config.internal.util.addZeroToStart
import ru.peltera.config.internal.util.toHexString

abstract class BaseUsbCommand : IUsbCommand {
    protected val commandPrefix = "31"
    protected val specialSymbols = "a51bc7"

    protected val sensorResponse = ArrayList<Byte>()
    protected val fullResponseStructure: UsbSensorResponseStructure
        get() = UsbSensorResponseStructure(fullResponse)

    override val name: String
        get() = javaClass.name

    override fun updateSensorResponse(partOfResponse: ByteArray) {
        // Responses arrive in chunks. Each chunk is appended in arrival order, and nothing here
        // clears the buffer, so fullResponse holds every chunk received so far.
        sensorResponse.addAll(partOfResponse.toTypedArray())
    }
    override val fullResponse: ByteArray
        get() = sensorResponse.toByteArray()


    protected fun formCommand(
        prefix: String,
        networkAddress: Int? = null,
        command: String,
        specialSymbols: String?,
        data: String?
    ): String {
        // Fields go in this fixed order, and any null part is skipped.
        val resultCommand = StringBuilder().apply {
            append(prefix)
            if (networkAddress != null) append(addZeroToStart(networkAddress.toHexString(), 2))
            append(command)
            if (specialSymbols != null) append(specialSymbols)
            if (data != null) append(data)
        }.toString()

        return resultCommand
    }
    protected abstract fun getCommand(): String
}
