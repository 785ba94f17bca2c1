/*
 * Returns a text-change handler that writes each new comment straight into the shared state.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

fun createReclamationCommentChange(
    textInputCommentDelegate: MutableState<String>
): (String) -> Unit = { comment ->
    textInputCommentDelegate.value = comment
}
