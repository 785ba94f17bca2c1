/*
 * Payload-free BleEvent reported when the needed service is not found.
 */
package ru.peltera.config.model.events

class BleEventCantFindNeededService : BleEvent()
