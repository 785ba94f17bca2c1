/*
 * Wraps an install-card event kind and an untyped payload in a LiveEvent whose isUsed flag starts
 * false. Each enum constant builds its own event through create.
 */
package ru.peltera.config.ui.configurator.install_card

import ru.peltera.config.data.live_event.LiveEvent

internal class InstallCardLiveEvent(
    val event: Events,
    val data: Any?,
    override var isUsed: Boolean = false
): LiveEvent
{
    internal enum class Events
    {
        NEW_OR_RESTORE_CARD,
        PICTURE_IS_SAVE_IN_STORAGE,
        ON_BACKPRESSED_MODE_RESTORE,
        SAVE_AND_EXIT,
        SHARE,
        GPS_TRACKER_INSTALL_LOCATION_PICTURE,
        ADD_NEW_FLS_ITEM,
        UPDATE_FLS_ITEM,
        AUTOCOMPLETE;
        // Passes this constant as the event, so callers need only supply the payload.
        fun create(data: Any?) =
            InstallCardLiveEvent(this, data)
    }
}
