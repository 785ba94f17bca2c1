/*
 * Holds the entered password and three flags for which password action the screen is in, and
 * checks a password before it is used. validatePassword reports its result only through onValid or
 * onInvalid, and setPasswordState sets all three flags in one call.
 */
package ru.peltera.config.ui.configurator.ble.i5.additional_features.screen_content

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class I5AdditionalFeaturesScreenContent: BaseMvpScreenContent() {
    var password: String? = null
    /*
    Password actions state
    */
    var isRemovePasswordState = false
    var isEnterPasswordState = false
    var isInstallPasswordState = false

    fun validatePassword(
        password: String,
        repeatedPassword: String? = null,
        onValid: (String) -> Unit,
        onInvalid: (Int) -> Unit
    ) {
        // Digits only, not all zeros
        val regex = "^(?!0+\$)\\d+\$".toRegex()
        // The mismatch check comes first, so two different entries report passwords_not_indentity
        // even when both are well formed.
        when {
            (repeatedPassword != null && password != repeatedPassword) -> {
                onInvalid(R.string.passwords_not_indentity)
            }
            // A null repeatedPassword skips the match check; "0012" is valid, while "000", "" and
            // "12a" fall through to incorrect_value.
            password.matches(regex) -> onValid(password)
            else -> onInvalid(R.string.incorrect_value)
        }
    }

    /**
     * Every argument defaults to false, so a call naming one flag clears the other two.
     */
    fun setPasswordState(isRemovePassword: Boolean = false, isEnterPassword: Boolean = false, isInstallPassword: Boolean = false) {
        isRemovePasswordState = isRemovePassword
        isEnterPasswordState = isEnterPassword
        isInstallPasswordState = isInstallPassword
    }
}
