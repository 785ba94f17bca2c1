/*
 * Builds the title, check indicator and spinner settings of one screen row through receiver
 * lambdas, with the spinner typed by its item type T.
 */
package ru.peltera.config.internal.util

class TitleCheckSpinnerForScreen<T> {

    var title: TitleCheckTitle? = null
        private set
    var checkIndicator: TitleCheckIndicator? = null
        private set
    var spinner: TitleCheckSpinner<T>? = null
        private set

    fun title(action: TitleCheckTitle.() -> Unit) {
        val outValue = TitleCheckTitle()
        action(outValue)
        title = outValue
    }

    fun checkIndicator(action: TitleCheckIndicator.() -> Unit) {
        val outValue = TitleCheckIndicator()
        action(outValue)
        checkIndicator = outValue
    }

    /**
     * As with the other blocks, the object is configured first and assigned after, so a repeated
     * call drops the previous spinner settings.
     */
    fun spinner(action: TitleCheckSpinner<T>.() -> Unit) {
        val outValue = TitleCheckSpinner<T>()
        action(outValue)
        spinner = outValue
    }
}
