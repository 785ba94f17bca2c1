/*
 * Keys expected inside a notification's JSON payload object, such as its link, image and button
 * action.
 */
package ru.peltera.config.firebase.cloud_message.model

enum class NotificationPayloadsKey(val key: String) {
    TITLE("title"),
    MESSAGE("message"),

    URL_ACTION("url_action"),
    IMAGE_URL("image_url"),

    BUTTON_ACTION("button_action")
}
