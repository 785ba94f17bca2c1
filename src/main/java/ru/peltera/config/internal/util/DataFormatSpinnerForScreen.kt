/*
 * Holds a title and a spinner set through builder blocks, each call replacing the earlier value;
 * nothing here assigns checkIndicator, so it stays null.
 */
package ru.peltera.config.internal.util

class DataFormatSpinnerForScreen<T> {

    var title: TitleCheckTitle? = null; private set
    fun title (block: TitleCheckTitle.() -> Unit) {
        title = TitleCheckTitle().apply(block)
    }

    var spinner: TitleDataFormatSpinner<T>? = null; private set
    fun spinner (block: TitleDataFormatSpinner<T>.() -> Unit) {
        spinner = TitleDataFormatSpinner<T>().apply(block)
    }

    var checkIndicator: TitleCheckIndicator? = null; private set
}
