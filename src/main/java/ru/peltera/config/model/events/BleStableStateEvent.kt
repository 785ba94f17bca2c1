/*
 * Service event carrying a single boolean stable state, outside the sealed BleEvent family.
 */
package ru.peltera.config.model.events

class BleStableStateEvent(val stableState: Boolean) : BaseBleServiceEvent()
