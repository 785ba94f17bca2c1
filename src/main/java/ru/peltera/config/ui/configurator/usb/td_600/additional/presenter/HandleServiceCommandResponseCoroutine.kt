/*
 * Supplies a suspend callback over a CoroutineScope whose body is empty, so running it returns
 * immediately.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

import kotlinx.coroutines.CoroutineScope

private class HandleServiceCommandResponseCoroutine: suspend (CoroutineScope) -> Unit
{
    // Intentionally does nothing.
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
