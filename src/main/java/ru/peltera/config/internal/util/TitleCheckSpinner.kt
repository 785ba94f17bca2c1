package ru.peltera.config.internal.util

import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

/**
 * Both fields default to null until set inside a spinner block.
 */
data class TitleCheckSpinner<T>(
    var adapter: TextSpinnerArrayAdapter<T>? = null,
    var onItemSelected: ((Int, T) -> Unit)? = null
)
