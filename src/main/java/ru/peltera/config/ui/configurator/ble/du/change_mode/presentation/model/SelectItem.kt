/*
 * Pairs a value of any type with a flag marking it selected.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model

data class SelectItem<T> (

    val isSelected: Boolean,
    val item: T
)
