/*
 * Text-change callback that copies the new text into the shared state only when it fits a length
 * limit.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

class NamespaceIdChangeAction(
    private val maxCharNamespace: Int,
    private val namespaceId: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // With a limit of 20, input of 20 characters is stored; input of 21 is ignored and the
        // state keeps its old value.
        if (value.length <= maxCharNamespace){
            namespaceId.value = value
        }
    }
}
