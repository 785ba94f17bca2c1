/*
 * Payload-free BleEvent whose type alone signals disconnection from the device.
 */
package ru.peltera.config.model.events

class BleEventDisconnectFromDevice : BleEvent()
