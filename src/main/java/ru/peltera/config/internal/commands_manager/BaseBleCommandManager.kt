/*
 * Runs BLE commands one at a time. Commands wait in commandQueue, and its head is the running
 * currentCommand. Each command is written to the GATT characteristic in chunks through
 * requestQueue. handleResponse appends every incoming value to the running command; once that
 * command reports a complete response, it notifies the UI and calls finishCurrentCommand, which
 * drops the head and requests the next. Subclasses supply the two UI callbacks.
 */
package ru.peltera.config.internal.commands_manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.util.UUID
import ru.peltera.config.internal.util.getBluetoothServiceId
import timber.log.Timber

abstract class BaseBleCommandManager<T : IBleCommand> : IBleCommandManager<T> {

    /**
     * Nothing is written to the device here; the next command starts with a later addCommand,
     * since the queue is then empty.
     */
    override fun reset() {
        Timber.d("BaseBleCommandManager.reset()")
        commandQueue.clear()
        requestQueue.clear()
        currentCommand = null
    }

    private var currentCommand: T? = null

    private val commandQueue: MutableList<T> = mutableListOf()
    private val requestQueue: IBleCommandRequestQueue = BleCommandRequestQueue(20)

    override fun addCommand(
        newCommand: T,
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    ) {


        // If the running command covers the new one, the new one is dropped and never queued; with
        // no running command, both checks are false.
        if (currentCommand?.canIReplace(newCommand) == true) {
            return
        }

        if (currentCommand?.canInterrupt(newCommand) == true) {

            Timber.d("interrupt current command")
            // The interrupting command is written at once but is not queued, and currentCommand is
            // unchanged, so responses still go to the running command; its request refills
            // requestQueue and drops the running command's unsent chunks.
            sendCommand(newCommand, bluetoothGatt, bluetoothService)

        } else {
            commandQueue.add(newCommand)
            Timber.d("addNewCommand, name=${newCommand.name}")

            if (bluetoothGatt == null) {
                Timber.d("bluetoothGatt is NULL")
            }
            if (bluetoothService == null) {
                Timber.d("bluetoothService is NULL")
            }

            // A size of 1 means nothing was running, so the new command starts now; otherwise it
            // waits for finishCurrentCommand.
            if (commandQueue.size == 1) {
                processTheCommandQueue(bluetoothGatt, bluetoothService)
            }
        }
    }

    /**
     * Leaves currentCommand and the request queue as they are; the running head stays in
     * commandQueue until finishCurrentCommand removes it.
     */
    override fun removeCommand(command: T) {
        // The running head is skipped so it is not removed mid-request. Example: for [A running,
        // B, C], removing B gives start 1 and sublist index 0, so position 1 is removed; only the
        // first equal match goes.
        val start = if (currentCommand != null && commandQueue.firstOrNull() === currentCommand) 1 else 0
        val index = commandQueue.subList(start, commandQueue.size).indexOf(command)
        if (index >= 0) {
            commandQueue.removeAt(start + index)
        }
    }

    fun finishCommandAsComplete(
        commandClass: Class<out T>,
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    ) {
        // Matches the exact runtime class only, so a subclass of commandClass finishes nothing.
        if (currentCommand?.javaClass == commandClass) {
            sendResultIsCompleteToUI(currentCommand!!)
            finishCurrentCommand(bluetoothGatt, bluetoothService)
        }
    }

    override fun finishCurrentCommand(
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    ) {
        Timber.d("call finishCurrentCommand()")
        if (commandQueue.isNotEmpty()) {
            commandQueue.removeAt(0)
        }
        currentCommand = null
        processTheCommandQueue(bluetoothGatt, bluetoothService)
    }


    override fun sendCommand(
        command: T,
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    ) {
        command.request(bluetoothGatt, bluetoothService)
    }

    override fun processTheCommandQueue(
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    ) {
        Timber.d("processTheCommandQueue.size = ${commandQueue.size}")
        when (commandQueue.size) {
            0 -> {
                currentCommand = null
                Timber.d("commandQueue.size == 0 | обнулил current command")
            }
            else -> {
                // The head stays in commandQueue while it runs and is removed only by
                // finishCurrentCommand.
                currentCommand = commandQueue[0]
                Timber.d("processTheCommandQueue.name = ${currentCommand?.name}")
                if (currentCommand != null) {
                    currentCommand!!.request(bluetoothGatt, bluetoothService)
                } else {
                    Timber.d("processTheCommandQueue.currentCommand is Null")
                }
            }
        }
    }

    override fun T.request(
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    ) {
        // Example: with a limit of 20 and suffix "\r", a 25-character command becomes a
        // 20-character chunk plus a 5-character chunk ending in "\r".
        requestQueue.updateQueue(
            newRequestString = formCommandToSend(),
            commandSuffix = suffix
        )

        if (bluetoothGatt == null) {
            Timber.d("bluetoothGatt is Null")
        }

        val char = bluetoothService?.let {
            it.getCharacteristic(UUID.fromString("6E400002-B5A3-F393-E0A9-${getBluetoothServiceId(it.uuid)}"))
        }
        // Only the first chunk is written here; each later writeArrayCharacteristic call writes
        // the next one until isAllRequestsSent is true.
        writeArrayCharacteristic(bluetoothGatt, char)
    }

    override fun writeArrayCharacteristic(
        bluetoothGatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        if (requestQueue.isAllRequestsSent()) {
            Timber.d("очередь запросов вся отправлена ")
            return
        }

        if (currentCommand != null) {
            Timber.d("currentCommand is not null| name=${currentCommand?.name}")
        } else {
            Timber.d("currentCommand is NULL")
        }
        // The chunk is consumed before the characteristic is checked, so when the characteristic
        // is null that chunk is skipped, not retried.
        val arrayToSend = requestQueue.getNextRequest()

        characteristic?.let {
            it.setValue(arrayToSend)
            val state = bluetoothGatt?.writeCharacteristic(it)
            Timber.d("writeArrayCharacteristic.state = $state")
        } ?: Timber.d("BluetoothGattCharacteristic is null | некуда отправлять")
    }

    override fun handleResponse(
        bluetoothGatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        bluetoothService: BluetoothGattService?,
    ) {
        currentCommand?.let { command ->
            Timber.d("handleResponse command response| name=${command.name}")
            // A null characteristic appends an empty string.
            command.updateSensorResponse(characteristic?.getStringValue(0) ?: "")
            // A complete response takes priority: it is reported once, and the queue advances.
            // Partial responses reach the UI only when sendToUIEveryResponse is true.
            when {
                command.isThisACompleteResponse() -> {
                    Timber.d("this a complete response")
                    sendResultIsCompleteToUI(command)
                    finishCurrentCommand(bluetoothGatt, bluetoothService)
                }
                command.sendToUIEveryResponse() -> {
                    sendEveryResponseToUI(command)
                }
            }
        } ?: Timber.d("current command is null")
    }
}
