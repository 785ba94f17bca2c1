/*
 * Immutable value holder that pairs two Int fields, name and icon, with a String result.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.data

data class FunctionsCharacteristics(
    val name: Int,
    val icon: Int,
    val result: String
)
