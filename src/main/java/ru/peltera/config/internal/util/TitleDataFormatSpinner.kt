/*
 * Holds a spinner adapter and a position-and-item selection callback as plain nullable properties.
 */
package ru.peltera.config.internal.util

import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

data class TitleDataFormatSpinner<T>(
    var adapter: TextSpinnerArrayAdapter<T>? = null,
    var onItemSelected: ((Int, T) -> Unit)? = null
)
