/*
 * Wraps a single string property with no SerializedName annotation on it.
 */
package ru.peltera.config.model.api_request

data class CustomParameters(
    val code2: String
)
