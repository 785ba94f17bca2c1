package ru.peltera.config.data.live_event

/**
 * An event handled once: isUsed marks it as handled.
 */
interface LiveEvent {
    var isUsed: Boolean
}
