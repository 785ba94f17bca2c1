/*
 * Pairs an Event kind with untyped data; Event.create builds an instance for that kind with isUsed
 * false, so it starts unhandled.
 */
package ru.peltera.config.data.live_event

class BleLiveEvent(val event:Event, val data: Any, override var isUsed: Boolean = false): LiveEvent {
    companion object{
        enum class Event{
            ENTER_PASSWORD,
            SHOW_SNACK_BAR,
            SHOW_DIAGRAM,
            SHOW_DIALOG_RECORDING;

            fun create(data: Any): BleLiveEvent {
                return BleLiveEvent(this, data = data)
            }
        }
    }
}
