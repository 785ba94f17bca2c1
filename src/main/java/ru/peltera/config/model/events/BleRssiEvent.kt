/*
 * Service event carrying one signal-strength reading, outside the sealed BleEvent family.
 */
package ru.peltera.config.model.events

class BleRssiEvent(val rssi: Int) : BaseBleServiceEvent()
