/*
 * Sealed base for notification list entries; each subtype supplies a time and an id.
 */
package ru.peltera.config.model.list_item

sealed class NotificationListItem {
    abstract val unixTime: Long
    abstract val itemId: Long
}
