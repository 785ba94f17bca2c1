/*
 * Records whether the sensor already has a password and which password was entered, and routes
 * callers to the create, enter or already-entered callback. Create is chosen whenever the sensor
 * has no password. Enter is chosen when it has one but the stored password is blank. Otherwise the
 * stored password is passed on.
 */
package ru.peltera.config.internal.manager

import timber.log.Timber

class PasswordManager {

    enum class PasswordState { NEEDED_CREATE, NEEDED_ENTER, ALREADY_ENTER }

    /**
     * The JvmName gives the getter its own JVM name, so it does not clash with the explicit
     * getPassword below.
     */
    @get:JvmName("passwordValue")
    var password: String = ""
        private set

    fun getPassword() = password
    private var isSensorHavePassword: Boolean = false

    /**
     * After a reset, control picks the create branch until changePasswordState(true) is called.
     */
    fun reset() {
        password = ""
        isSensorHavePassword = false
    }

    fun control(createPassword: () -> Boolean,
                enterPassword: () -> Boolean,
                alreadyEntered: ((String) -> Boolean)? = null,) : Boolean {
        when {
            neededCreatePassword() -> return createPassword.invoke()
            neededEnterPassword() -> return enterPassword.invoke()
            else -> return alreadyEntered?.invoke(password) ?: false
        }
    }

    fun controlState(createPassword: (PasswordState) -> Unit,
                     enterPassword: (PasswordState) -> Unit,
                     alreadyEntered: ((PasswordState, String) -> Unit)? = null) {
        when {
            neededCreatePassword() -> return createPassword.invoke(PasswordState.NEEDED_CREATE)
            neededEnterPassword() -> return enterPassword.invoke(PasswordState.NEEDED_ENTER)
            else -> alreadyEntered?.invoke(PasswordState.ALREADY_ENTER, password)
        }
    }

    fun neededCreatePassword(): Boolean {
        return !isSensorHavePassword
    }

    fun neededEnterPassword(): Boolean {
        // Because isBlank is used, a password made only of whitespace also counts as not entered.
        return isSensorHavePassword && password.isBlank()
    }

    fun changePasswordState(state: Boolean) {
        isSensorHavePassword = state
    }

    fun changePassword(password: String) {
        Timber.d("password changed")
        this.password = password
    }
}
