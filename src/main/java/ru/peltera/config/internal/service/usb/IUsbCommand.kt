package ru.peltera.config.internal.service.usb

/**
 * A binary command for a USB (RS-485) sensor. The manager sends formCommandToSend() with a CRC
 * appended, feeds every chunk read back into updateSensorResponse and asks the command whether the
 * accumulated response is complete and successful.
 */
interface IUsbCommand {

    /**
     * Used for logging.
     */
    val name: String

    /**
     * Every chunk received so far, in arrival order.
     */
    val fullResponse: ByteArray

    /**
     * When true the last response byte must be the CRC of the bytes before it.
     */
    val isNeededCheckChecksum: Boolean

    /**
     * When false the command is done once written.
     */
    val isNeededWaitForAnswer: Boolean

    /**
     * Sent after this one succeeds (for example the command that a password unlocks).
     */
    val nextCommand: IUsbCommand?

    // новая команда отправляется сразу, прерывая текущую
    fun canInterrupt(otherCommand: IUsbCommand): Boolean

    // такая же команда уже выполняется: новую не добавляем
    fun canIReplace(otherCommand: IUsbCommand): Boolean

    // команда в виде hex-строки, без CRC
    fun formCommandToSend(): String

    fun isThisACompleteResponse(): Boolean

    fun isSuccessResponse(): Boolean

    fun updateSensorResponse(partOfResponse: ByteArray)
}
