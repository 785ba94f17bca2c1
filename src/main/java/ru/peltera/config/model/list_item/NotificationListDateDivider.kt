/*
 * Date divider entry in the notification list; itemId keeps the raw milliseconds.
 */
package ru.peltera.config.model.list_item

data class NotificationListDateDivider(
    val millisecond: Long
) : NotificationListItem() {
    /**
     * Truncates to seconds: 1500 ms gives 1.
     */
    override val unixTime: Long
        get() = millisecond / 1000
    override val itemId: Long
        get() = millisecond
}
