/*
 * Payload-free BleEvent whose type alone signals that Bluetooth is enabled.
 */
package ru.peltera.config.model.events

class BleEventBluetoothIsEnabled : BleEvent()
