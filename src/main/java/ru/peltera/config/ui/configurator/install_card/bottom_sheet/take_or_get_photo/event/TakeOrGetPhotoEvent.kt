/*
 * One-shot event from the photo choice sheet, holding the chosen action, an untyped payload such
 * as the request code, and LiveEvent's isUsed flag.
 */
package ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.event

import ru.peltera.config.data.live_event.LiveEvent

class TakeOrGetPhotoEvent(
    val event: Events,
    val data: Any?,
    override var isUsed: Boolean = false,
) : LiveEvent {

    enum class Events {
        TAKE_PHOTO,
        PICK_FROM_GALLERY,
        ;

        fun create(data: Any?) = TakeOrGetPhotoEvent(this, data)

    }
}
