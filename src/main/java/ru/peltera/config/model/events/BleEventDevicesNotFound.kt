/*
 * Payload-free BleEvent whose type alone signals that no devices were found.
 */
package ru.peltera.config.model.events

class BleEventDevicesNotFound : BleEvent()
