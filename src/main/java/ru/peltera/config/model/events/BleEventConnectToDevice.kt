/*
 * Payload-free BleEvent whose type alone signals a connection to the device.
 */
package ru.peltera.config.model.events

class BleEventConnectToDevice : BleEvent()
