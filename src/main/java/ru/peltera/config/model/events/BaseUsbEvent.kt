/*
 * Root of the USB event types. It keeps a handled flag that anyone can read, while the property's
 * own setter is private, so changes go only through setEventUsed.
 */
package ru.peltera.config.model.events

/***********************************************************************************************************************
 *                                                      Event
 ***********************************************************************************************************************/
abstract class BaseUsbEvent{

    /**
     * Starts false, so a new event is handled on the first guarded call.
     */
    var isUsed: Boolean = false
        private set

    fun setEventUsed(state: Boolean){
        isUsed = state
    }
}
