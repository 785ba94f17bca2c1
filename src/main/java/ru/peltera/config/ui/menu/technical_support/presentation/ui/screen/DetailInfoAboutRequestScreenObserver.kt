/*
 * Adapts a plain Kotlin function into a lifecycle Observer, passing each changed value straight to
 * it.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.lifecycle.Observer

class DetailInfoAboutRequestScreenObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
