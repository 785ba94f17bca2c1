package ru.peltera.config.data.live_event

/**
 * Marker interface with no members, implemented by BleLiveEvent.
 */
interface LiveEvent
