/*
 * Push type values sent in the data map's type field; the informational type is sent as "info".
 */
package ru.peltera.config.firebase.cloud_message.model

enum class NotificationTypeKey(val key: String) {
    UPDATE("update"),
    UPDATE_MOBILE("update_mobile"),

    EVENT("event"),
    SALE("sale"),
    NEW_PRODUCT("new_product"),
    SERVICE("service"),
    PROMOTION("promotion"),

    INFORMATIONAL("info"),

}
