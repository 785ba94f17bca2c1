/*
 * Collects the settings for one screen row: a title, a text input, its hint, a check indicator and
 * a text-change callback. Each block method creates a fresh object, runs the lambda on it as
 * receiver, and stores it only afterwards, so a repeated call replaces the earlier object instead
 * of merging into it.
 */
package ru.peltera.config.internal.util

class TitleCheckEdittextForScreen {

    var title: TitleCheckTitle? = null
        private set
    var inputText: TitleCheckEditText? = null
        private set
    var inputHint: TitleCheckInputHint? = null
        private set
    var checkIndicator: TitleCheckIndicator? = null
        private set
    var onInputTextChange: ((String) -> Unit)? = null
        private set

    fun title(action: TitleCheckTitle.() -> Unit) {
        val outValue = TitleCheckTitle()
        action(outValue)
        title = outValue
    }

    fun inputText(action: TitleCheckEditText.() -> Unit) {
        val ret = TitleCheckEditText()
        action(ret)
        inputText = ret
    }

    fun inputHint(action: TitleCheckInputHint.() -> Unit) {
        val ret = TitleCheckInputHint()
        action(ret)
        inputHint = ret
    }

    /**
     * Stores the callback without calling it; a later call overwrites it.
     */
    fun onInputText(action: (String) -> Unit) {
        onInputTextChange = action
    }

    fun checkIndicator(action: TitleCheckIndicator.() -> Unit) {
        val ret = TitleCheckIndicator()
        action(ret)
        this.checkIndicator = ret
    }
}
