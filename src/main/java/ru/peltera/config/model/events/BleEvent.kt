package ru.peltera.config.model.events

/**
 * Sealed root for payload-free BLE state events, so a when over them can be exhaustive.
 */
sealed class BleEvent : BaseBleServiceEvent()
