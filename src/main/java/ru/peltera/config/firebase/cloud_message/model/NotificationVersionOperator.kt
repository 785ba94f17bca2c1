/*
 * Comparison operators for targeting pushes by app version: substring tests, pattern matching and
 * ordered comparisons. getOperator resolves a raw string by exact, case-sensitive match against
 * each value's operator text, so for example "More" or "more " yields ALL, the catch-all.
 */
package ru.peltera.config.firebase.cloud_message.model

enum class NotificationVersionOperator(val operator: String) {
    CONTAINS("contains"),
    NOT_CONTAINS("not_contains"),
    MATCHES("matches"),

    LESS("less"),
    LESS_OR_EQUAL("less_or_equal"),
    EQUAL("equal"),
    NOT_EQUAL("not_equal"),
    MORE("more"),
    MORE_OR_EQUAL("more_or_equal"),

    ALL("all");

    fun getOperator(operator: String): NotificationVersionOperator = when (operator) {
        CONTAINS.operator -> CONTAINS
        NOT_CONTAINS.operator -> NOT_CONTAINS
        MATCHES.operator -> MATCHES

        LESS.operator -> LESS
        LESS_OR_EQUAL.operator -> LESS_OR_EQUAL
        EQUAL.operator -> EQUAL
        NOT_EQUAL.operator -> NOT_EQUAL
        MORE.operator -> MORE
        MORE_OR_EQUAL.operator -> MORE_OR_EQUAL

        else -> ALL
    }
}
