/*
 * Holds the validation rules and error state for the installer name and customer fields, and maps
 * their text to InstallerData. The check methods match text against the regexes and pass an error
 * string resource and a done flag to a callback. These values fit the setters, which store them in
 * read-only properties. A null argument to a setter leaves that stored value unchanged.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.screen_content

import ru.peltera.config.R
import ru.peltera.config.model.install_card.InstallerData
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class IcInstallerDataScreenContent : BaseMvpScreenContent() {

    // Full name: Latin or Cyrillic words separated by a space, dot or comma
    private val fioRegex = ("^[a-zA-Zа-яА-ЯёЁ]{1,} [a-zA-Zа-яА-ЯёЁ]{1,}[., ]?[a-zA-Zа-яА-ЯёЁ]{1,}[., ]?\$").toRegex()
    /**
     * Customer: at least three digits, Latin or Cyrillic letters, hyphens, whitespace or dots,
     * e.g. "AB-1" matches but "AB" does not.
     */
    private val customerRegex = ("^[0-9a-zA-Zа-яА-яёЁ\\-\\s.]{3,}\$").toRegex()

    /**
     * False until a check result is stored; after that it holds the last stored result.
     */
    var checkDoneFioState: Boolean = false
        private set
    var checkDoneCustomerState: Boolean = false
        private set

    /**
     * String resource id of the error text shown for the field; empty_text means no error.
     */
    var inputErrorFio: Int = R.string.empty_text
        private set
    var inputErrorCustomer: Int = R.string.empty_text
        private set

    fun setInputFioState(errorMessage: Int?, checkDoneState: Boolean?) {
        errorMessage?.let { inputErrorFio = it }
        checkDoneState?.let { checkDoneFioState = it }
    }

    fun setInputCustomerState(errorMessage: Int?, checkDoneState: Boolean?) {
        errorMessage?.let { inputErrorCustomer = it }
        checkDoneState?.let { checkDoneCustomerState = it }
    }

    /**
     * Null texts become empty strings. The text is not validated here.
     */
    fun mapToInstallerData(textFio: CharSequence?, textCustomer: CharSequence?, randId: Long): InstallerData {
        return InstallerData(
            installer = textFio?.toString() ?: "",
            customer = textCustomer?.toString() ?: ""
        )
    }

    /**
     * A match reports empty_text and true; anything else reports incorrect_value and false, the
     * argument pair that setInputFioState takes.
     */
    fun checkInputTextFio(text: CharSequence?, action: (errorMessage: Int, checkDoneState: Boolean) -> Unit) {
        if (validateFio(text.toString())) {
            action(R.string.empty_text, true)
        } else {
            action(R.string.incorrect_value, false)
        }
    }

    fun checkInputTextCustomer(text: CharSequence?, action: (errorMessage: Int, checkDoneState: Boolean) -> Unit) {
        if (validateCustomer(text.toString())) {
            action(R.string.empty_text, true)
        } else {
            action(R.string.incorrect_value, false)
        }
    }

    /**
     * Applies the same rules and results as the single-field checks and reports both fields in one
     * callback, e.g. a valid name with customer "AB" gives empty_text, true, incorrect_value,
     * false.
     */
    fun checkAllInputData(
        textFio: CharSequence?,
        textCustomer: CharSequence?,
        action: (
            errorMsgFio: Int,
            checkDoneFio: Boolean,
            errorMsgCustomer: Int,
            checkDoneCustomer: Boolean
        ) -> Unit
    ) {
        val (errorMsgFio, checkDoneFio) = if (validateFio(textFio.toString())) {
            R.string.empty_text to true
        } else {
            R.string.incorrect_value to false
        }

        val (errorMsgCustomer, checkDoneCustomer) = if (validateCustomer(textCustomer.toString())) {
            R.string.empty_text to true
        } else {
            R.string.incorrect_value to false
        }

        action(errorMsgFio, checkDoneFio, errorMsgCustomer, checkDoneCustomer)
    }

    /**
     * Needs at least two words: "Ivan Petrov" and "Ivan Petrov Sidorovich" match, while "Ivan" and
     * "Ivan P" fail. Blank text is rejected before the regex runs.
     */
    private fun validateFio(text: String?): Boolean {
        return !text.isNullOrBlank() && text.matches(fioRegex)
    }

    private fun validateCustomer(text: String?): Boolean {
        return !text.isNullOrBlank() && text.matches(customerRegex)
    }
}
