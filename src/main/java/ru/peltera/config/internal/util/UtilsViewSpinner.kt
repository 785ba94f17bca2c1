/*
 * Spinner extensions that build an AdapterView.OnItemSelectedListener from lambdas, install it on
 * the spinner and return it, so the caller can keep a reference.
 */
package ru.peltera.config.internal.util

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

/**
 * Both callbacks default to no-ops, so callers pass only the ones they need; the new listener
 * replaces any earlier one, because a Spinner holds a single listener.
 */
inline fun Spinner.addItemSelectedListener(
    crossinline onItemSelected: (parent: AdapterView<*>, view: View?, position: Int, id: Long) -> Unit = { _, _, _, _ -> },
    crossinline onNothingSelected: (parent: AdapterView<*>) -> Unit = {}
) = object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) = onItemSelected.invoke(parent, view, position, id)
    override fun onNothingSelected(parent: AdapterView<*>) = onNothingSelected.invoke(parent)
}.also {
    onItemSelectedListener = it
}

/**
 * Shorthand for when only a selection matters: onNothingSelected does nothing.
 */
inline fun Spinner.doOnItemSelected(crossinline action: (parent: AdapterView<*>, view: View?, position: Int, id: Long) -> Unit) =
    object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) = action(parent, view, position, id)
        override fun onNothingSelected(parent: AdapterView<*>) {}
    }.also {
        onItemSelectedListener = it
    }
