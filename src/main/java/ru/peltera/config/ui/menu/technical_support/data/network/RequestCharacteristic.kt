/*
 * Data class with mutable topic, description and Int numberRequest fields.
 */
package ru.peltera.config.ui.menu.technical_support.data.network

data class RequestCharacteristic(
    var topic: String,
    var description: String,
    var numberRequest: Int
)
