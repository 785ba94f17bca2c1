/*
 * Checks entered password text by passing it, as a String or null, to the supplied validator.
 */
package ru.peltera.config.ui.base.password_control

class PasswordControlEnterPasswordDialogData (
    val validatingPassword: ((String?) -> Boolean)
){
    fun validatePasswordInput(input: CharSequence?): Boolean =
        validatingPassword(
            input?.toString()
        )
}
