/*
 * Collects a password field's screen configuration through lambda builders: each section builder
 * makes a fresh settings object, runs the lambda on it, then stores it. Properties have private
 * setters, so only these builders and onInputText change them, and a section that is never built
 * stays null.
 */
package ru.peltera.config.internal.util

class PasswordControlForScreen {
    var text: PasswordControlText? = null
        private set

    var hint: PasswordControlHint? = null
        private set
    var error: PasswordControlError? = null
        private set

    var passwordToggle: PasswordControlToggle? = null
        private set

    var counter: PasswordControlCounter? = null
        private set

    var onInputTextChange: ((String) -> Unit)? = null
        private set

    fun text(action: PasswordControlText.() -> Unit) {
        val config = PasswordControlText()
        // The assignment comes after the lambda, so a throwing lambda leaves the earlier value in
        // place; calling the builder again replaces the whole object rather than merging into it.
        action.invoke(config)
        this.text = config
    }

    fun hint(action: PasswordControlHint.() -> Unit) {
        val config = PasswordControlHint()
        action.invoke(config)
        this.hint = config
    }

    fun error(action: PasswordControlError.() -> Unit) {
        val config = PasswordControlError()
        action.invoke(config)
        this.error = config
    }

    fun passwordToggle(action: PasswordControlToggle.() -> Unit) {
        val config = PasswordControlToggle()
        action.invoke(config)
        this.passwordToggle = config
    }

    fun counter(action: PasswordControlCounter.() -> Unit) {
        val config = PasswordControlCounter()
        action.invoke(config)
        this.counter = config
    }

    fun onInputText(action: (String) -> Unit) {
        this.onInputTextChange = action
    }
}
