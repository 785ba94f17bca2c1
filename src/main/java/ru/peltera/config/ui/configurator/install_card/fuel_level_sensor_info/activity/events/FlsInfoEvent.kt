/*
 * Event carried on the activity's shared LiveData. create wraps the enum constant and data, with
 * isUsed starting false.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.events

import ru.peltera.config.data.live_event.LiveEvent

class FlsInfoEvent (
    val event: Events,
    val data: Any?,
    override var isUsed: Boolean = false
): LiveEvent
{

    enum class Events {
        ON_ACTIVITY_BACK_PRESSED;


        fun create (data: Any?): FlsInfoEvent = FlsInfoEvent (this, data)
    }
}
