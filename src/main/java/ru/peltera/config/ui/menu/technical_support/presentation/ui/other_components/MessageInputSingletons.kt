/*
 * Holds one shared composable lambda that renders a fixed Russian prompt, asking for a comment,
 * through TextFunction.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components

import androidx.compose.runtime.Composable
import ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components.TextFunction

@Suppress("NonAsciiCharacters", "TestFunctionName")
object `ComposableSingletons$MessageInputKt` {
    internal var `lambda-1`: @Composable () -> Unit = {
        TextFunction("Напишите комментарий")
    }
}
