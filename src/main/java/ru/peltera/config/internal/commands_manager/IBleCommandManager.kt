/*
 * Contract for a manager that queues BLE commands, writes them in chunks to a GATT characteristic
 * and routes incoming values to the running command; the GATT and service are passed into each
 * call.
 */
package ru.peltera.config.internal.commands_manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService

interface IBleCommandManager<T : IBleCommand> {

    fun reset()

    fun addCommand(
        newCommand: T,
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    )

    fun removeCommand(command: T)

    fun finishCurrentCommand(
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    )

    fun sendCommand(
        command: T,
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    )

    fun processTheCommandQueue(
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    )

    /**
     * As a member extension, request is callable on a command only within an implementation's
     * scope.
     */
    fun T.request(
        bluetoothGatt: BluetoothGatt?,
        bluetoothService: BluetoothGattService?
    )

    fun writeArrayCharacteristic(
        bluetoothGatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    )

    fun handleResponse(
        bluetoothGatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        bluetoothService: BluetoothGattService?,
    )

    /**
     * Called when a response is complete; sendEveryResponseToUI is called for partial responses of
     * streaming commands.
     */
    fun sendResultIsCompleteToUI(command: T)
    fun sendEveryResponseToUI(command: T)
}
