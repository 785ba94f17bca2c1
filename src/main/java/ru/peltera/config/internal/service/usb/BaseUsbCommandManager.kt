/*
 * Queued USB commands run one after another. addCommand enqueues a command, or drops it, or sends
 * it at once. processTheCommandQueue starts the head of the queue. sendCommandToSensor appends a
 * CRC-8 Maxim checksum and writes the bytes in a coroutine after 350 ms. handleResponseFromSensor
 * feeds incoming bytes to currentCommand and then finishes it, moves to its nextCommand, or
 * reports to the UI. The queue head stays queued while it runs and is removed only by
 * finishCurrentCommand.
 */
package ru.peltera.config.internal.service.usb

import com.felhr.usbserial.UsbSerialDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.peltera.config.data.crc8.Crc8
import ru.peltera.config.internal.manager.CrcCalculator
import ru.peltera.config.internal.util.hexStringToByteArray
import ru.peltera.config.internal.util.toHexString

import timber.log.Timber

abstract class BaseUsbCommandManager(
    private val serviceCoroutineScope: CoroutineScope
) : IUsbCommandManager<IUsbCommand> {
    /**
     * This is the command whose response is being collected. A chain step replaces it with
     * nextCommand, while the queue head stays the command that started the chain.
     */
    var currentCommand: IUsbCommand? = null
    var crcCalculator = CrcCalculator(Crc8.Crc8Maxim)
    private val commandQueue = mutableListOf<IUsbCommand>()


    override fun reset() {
        Timber.d("javaClass.reset()")
        currentCommand = null
        commandQueue.clear()
    }

    override fun addCommand(newCommand: IUsbCommand, usbSerialDevice: UsbSerialDevice) {
        // When the running command says it can replace the new one, the new one is dropped and
        // never queued.
        if (currentCommand?.canIReplace(newCommand) == true) {
            return
        }
        // An interrupting command is written at once and never becomes currentCommand, so its
        // response bytes still go to the running command.
        if (currentCommand?.canInterrupt(newCommand) == true) {
            Timber.d("interrupt current command")
            sendCommandToSensor(newCommand, usbSerialDevice)
        } else {
            commandQueue.add(newCommand)
            Timber.d("addNewCommand, name=${newCommand.name}")
            // A size of 1 means the queue was empty and nothing was running. Otherwise the command
            // waits for finishCurrentCommand to advance the queue.
            if (commandQueue.size == 1) {
                processTheCommandQueue(usbSerialDevice)
            }
        }
    }

    override fun handleResponseFromSensor(response: ByteArray, usbSerialDevice: UsbSerialDevice) {
        Timber.d("responseFromSensor=${response.toHexString()}")

        // последний байт ответа — CRC остальных байтов
        fun isFullResponse(calculator: CrcCalculator, commandResponse: ByteArray): Boolean {
            // The response needs at least one body byte plus the CRC byte.
            if (commandResponse.size < 2) return false
            val body = commandResponse.dropLast(1).toByteArray()
            val lastBytes = commandResponse.last().toHexString()
            // Example: for [A, B, C], the response is valid when Calc over [A, B] equals the hex
            // of C.
            val count = calculator.Calc(body)
            return count == lastBytes
        }

        currentCommand?.let { command ->
            command.updateSensorResponse(response)

            // This is lazy, so the CRC is computed only in branches that still require a checksum.
            val isCrcValid by lazy { isFullResponse(crcCalculator, command.fullResponse) }
            val nextCommand = command.nextCommand

            // Only the first matching branch runs. If none matches, for example while the CRC is
            // not yet valid, the bytes stay stored and the next chunk is checked again.
            when {
                nextCommand == null
                        && command.isNeededCheckChecksum
                        && isCrcValid -> {
                    //если это полный ответ, отправляем результат и выходим
                    if (command.isThisACompleteResponse()) {
                        // send result to UI
                        sendResultIsCompleteToUI(currentCommand = command)
                        finishCurrentCommand(usbSerialDevice)
                    }
                }

                nextCommand == null
                        && !command.isNeededCheckChecksum
                        && command.isThisACompleteResponse() -> {
                    // send result to UI
                    sendResultIsCompleteToUI(currentCommand = command)
                    finishCurrentCommand(usbSerialDevice)
                }

                nextCommand != null
                        && command.isNeededCheckChecksum
                        && isCrcValid -> {
                    if (command.isThisACompleteResponse()) {
                        if (command.isSuccessResponse()) {
                            //имеется следующая команда
                            currentCommand = nextCommand
                            sendCommandToSensor(nextCommand, usbSerialDevice)
                        } else {
                            // error
                            sendResultIsCompleteToUI(currentCommand = command)
                            finishCurrentCommand(usbSerialDevice)
                        }
                    }
                }

                nextCommand != null
                        && !command.isNeededWaitForAnswer -> {
                    currentCommand = nextCommand
                    sendCommandToSensor(nextCommand, usbSerialDevice)
                }
            }
        }
    }

    internal fun finishCurrentCommand(usbSerialDevice: UsbSerialDevice) {
        if (commandQueue.isNotEmpty()) {
            // The head is removed even when a chain step was current, because the chain began from
            // the head.
            commandQueue.removeFirst()
        }
        currentCommand = null
        processTheCommandQueue(usbSerialDevice)
    }

    private fun processTheCommandQueue(usbSerialDevice: UsbSerialDevice) {
        Timber.d("processTheCommandQueue.size = ${commandQueue.size}")

        // The head is read, not removed, so the queue stays non-empty while a command runs.
        currentCommand = if (commandQueue.isNotEmpty()) {
            commandQueue.first()
        } else {
            Timber.d("commandQueue.size == 0 | обнулил current command")
            null
        }
        currentCommand?.let {
            sendCommandToSensor(it, usbSerialDevice)
        }
    }

    internal fun sendCommandToSensor(command: IUsbCommand, usbSerialDevice: UsbSerialDevice) {
        // This is captured before launch because currentCommand may change before the coroutine
        // runs. It decides whether the coroutine may advance the shared state.
        val isCurrent = currentCommand === command
        serviceCoroutineScope.launch {
            // подготовка команды (crc + пауза_перед_посылкой_команды)
            val commandBytes = command.formCommandToSend().hexStringToByteArray()
            val msgCheckSum = crcCalculator.Calc(commandBytes).hexStringToByteArray()
            // The checksum follows the body, matching the response rule that the last part is the
            // CRC of the rest.
            val commandBytesWithCheckSum = commandBytes + msgCheckSum

            // The delay applies to every write, so a chain of 3 no-answer steps takes at least
            // 1050 ms.
            delay(350L)
            // посылка команды
            usbSerialDevice.write(commandBytesWithCheckSum)

            Timber.d("usbSerialDevice.writeByteArray=$commandBytesWithCheckSum")
            Timber.d("usbSerialDevice.write=${commandBytes.toHexString()}${msgCheckSum.toHexString()}")

            // обработка команды, следующей за отправляемой (nextCommand)
            if (!command.isNeededWaitForAnswer && command.nextCommand == null) {
                // A running command that expects no answer and has no follow-up finishes itself
                // right after the write.
                if (isCurrent) finishCurrentCommand(usbSerialDevice)
            } else if (!command.isNeededWaitForAnswer) {
                // команда не ждёт ответа от датчика: сразу отправляем следующую
                command.nextCommand?.let { nextCommand ->
                    if (isCurrent) currentCommand = nextCommand
                    // The next step is always sent, but currentCommand moves only when this
                    // command was current at send time.
                    sendCommandToSensor(nextCommand, usbSerialDevice)
                }
            }
        }
    }
}
