package ru.peltera.config.firebase.cloud_message.model

/**
 * The string values are what is matched; renaming a constant leaves the wire key unchanged.
 */
enum class NotificationPayloadsKey(val key: String) {
    TITLE("update"),
    MESSAGE("update_mobile"),

    URL_ACTION("event"),
    IMAGE_URL("sale"),

    BUTTON_ACTION("button_action")
}
