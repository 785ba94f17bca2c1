/*
 * Region-targeting operators; getOperator turns a raw string into a value and treats any string it
 * does not recognise as ALL.
 */
package ru.peltera.config.firebase.cloud_message.model

enum class NotificationRegionOperator(val operator: String) {
    IN("in"),
    NOT_IN("not_in"),
    ALL("all");

    fun getOperator(operator: String): NotificationRegionOperator = when (operator) {
        IN.operator -> IN
        NOT_IN.operator -> NOT_IN
        else -> ALL
    }
}
