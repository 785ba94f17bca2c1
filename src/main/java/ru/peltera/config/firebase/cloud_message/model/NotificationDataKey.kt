/*
 * Names the keys read from an incoming push's data map when building a notification.
 */
package ru.peltera.config.firebase.cloud_message.model

enum class NotificationDataKey(val key: String) {
    TYPE("type"),
    TITLE("title"),
    MESSAGE("message"),
    PAYLOADS("payloads"),
    LANGUAGE("language"),

    PUSH_ID("push_id")
}
