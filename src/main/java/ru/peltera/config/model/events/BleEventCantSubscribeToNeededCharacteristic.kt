/*
 * Payload-free BleEvent reported when subscribing to the needed characteristic fails.
 */
package ru.peltera.config.model.events

class BleEventCantSubscribeToNeededCharacteristic : BleEvent()
