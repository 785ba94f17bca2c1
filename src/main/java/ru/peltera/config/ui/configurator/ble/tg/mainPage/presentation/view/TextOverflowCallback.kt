/*
 * Fits text to its available width as a text-layout callback: on overflow it first breaks after
 * the first word, then shrinks the font each pass until a layout fits.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class TextOverflowCallback(
    private val makeFirstLineBreakOnOverflowDelegate: MutableState<Boolean>,
    private val textDelegate: MutableState<String>,
    private val textStyleOnOverflowDelegate: MutableState<TextStyle>,
    private val readyToDrawDelegate: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {

    override fun invoke(it: TextLayoutResult) {
        if (it.didOverflowWidth) {
            // The break happens only once, and only if there is a space; otherwise each overflow
            // falls through to shrinking.
            if (!makeFirstLineBreakOnOverflowDelegate.value && textDelegate.value.contains(' ')) {
                val text = textDelegate.value
                // With limit 2, later spaces stay in the second part, e.g. "a b c" becomes "a\nb
                // c".
                val words = text.split(" ", limit = 2)
                textDelegate.value = words[0] + '\n' + words[1]  //Делаем перенос на новую строку после первого слова
                makeFirstLineBreakOnOverflowDelegate.value = true
            } else {
                // Shrinking compounds per pass, e.g. 20sp, 19sp, 18.05sp.
                textStyleOnOverflowDelegate.value = textStyleOnOverflowDelegate.value
                    .copy(fontSize = textStyleOnOverflowDelegate.value.fontSize * 0.95f) // Понижаем шрифт на 5%
            }
        } else {
            readyToDrawDelegate.value = true
        }
    }

}
