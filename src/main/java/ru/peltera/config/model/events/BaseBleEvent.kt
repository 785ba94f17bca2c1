/*
 * Keeps the private handled flag for BLE events. It starts false and is changed only through
 * setEventUsed.
 */
package ru.peltera.config.model.events

abstract class BaseBleEvent
{
    private var isUsed: Boolean = false

    fun eventIsUsed(): Boolean {
        return isUsed
    }

    fun setEventUsed(state: Boolean) {
        isUsed = state
    }
}
