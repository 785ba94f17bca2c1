/*
 * Pairs a spinner's adapter with a selection callback that receives the position and the item,
 * both nullable and settable from Java.
 */
package ru.peltera.config.internal.util

import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

data class TitleCheckSpinner<T>(
    @JvmField var adapter: TextSpinnerArrayAdapter<T>? = null,
    @JvmField var onItemSelected: ((Int, T) -> Unit)? = null
) {
    fun setAdapter(value: TextSpinnerArrayAdapter<T>?) {
        adapter = value
    }

    fun setOnItemSelected(value: ((Int, T) -> Unit)?) {
        onItemSelected = value
    }
}
