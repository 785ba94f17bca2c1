package ru.peltera.config.model.events

/**
 * Payload-free BleEvent whose type alone signals that Bluetooth is disabled.
 */
class BleEventBluetoothIsDisabled : BleEvent()
