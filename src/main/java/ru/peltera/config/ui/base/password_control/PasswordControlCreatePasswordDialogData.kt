/*
 * Checks the two password fields of a create-password dialog and turns their state into a pair of
 * string resource ids, one per field, passed to a callback, where empty_text means the field shows
 * no error.
 */
package ru.peltera.config.ui.base.password_control

import ru.peltera.config.R

class PasswordControlCreatePasswordDialogData {

    /**
     * Matches one or more digits that are not all zeros: "0012" matches, while "000" and "" do
     * not.
     */
    val digitsRegex =
        Regex(pattern = "^(?!0+\$)\\d+\$")

    /**
     * A null input is tested as an empty string, so it fails.
     */
    fun validatePasswordInput(input: CharSequence?): Boolean =
        digitsRegex.matches(
            input = input ?: ""
        )

    /**
     * Compares text content; two nulls count as equal.
     */
    fun checkPasswordsForIdentity(passwordInput1: CharSequence?, passwordInput2: CharSequence?): Boolean =
        passwordInput1?.toString() == passwordInput2?.toString()

    /**
     * The callback is invoked exactly once per call. A mismatch is reported only when both fields
     * are valid: "12" and "13" give passwords_not_indentity twice, while "12" and "0" give
     * empty_text and incorrect_value.
     */
    fun onPasswordInputTextChanged(
        passwordInput1: CharSequence?,
        passwordInput2: CharSequence?,
        callbackResult: ((isValidate: Int, isValidate2: Int) -> Unit)
    ) {

        if (!validatePasswordInput(
                input = passwordInput1
            )
        ) {

            val firstMessage = R.string.incorrect_value
            val secondMessage = if (validatePasswordInput(
                    input = passwordInput2
                )
            )
                R.string.empty_text
            else
                R.string.incorrect_value
            callbackResult.invoke(
                firstMessage, secondMessage
            )

        } else if (
            validatePasswordInput(
                input = passwordInput2
            )
            &&
            !checkPasswordsForIdentity(
                passwordInput1 = passwordInput1,
                passwordInput2 = passwordInput2
            )
        ) {

            callbackResult.invoke(

                R.string.passwords_not_indentity,
                R.string.passwords_not_indentity

            )

        } else {
            val firstMessage = R.string.empty_text
            val secondMessage = if (
                validatePasswordInput(
                    input = passwordInput2
                )
            )
                R.string.empty_text
            else
                R.string.incorrect_value
            callbackResult.invoke(
                firstMessage, secondMessage
            )
        }
    }
}
