/*
 * Immutable data class pairing two Int values, name and icon.
 */
package ru.peltera.config.ui.menu.technical_support.data.network

data class FunctionsCharacteristicsSecondary(
    val name: Int,
    val icon: Int
)
