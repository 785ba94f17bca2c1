/*
 * Payload-free BleEvent reported once the needed characteristic subscription succeeds.
 */
package ru.peltera.config.model.events

class BleEventSubscribeToNeededCharacteristic : BleEvent()
