/*
 * Forwards each confirm-password edit to its callback; the field item remembers one instance per
 * callback.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui

internal class PasswordConfirmChangeHandler(private val onChangedPasswordConfirm: (String) -> Unit) : Function1<String, Unit> {
  override fun invoke(value: String) {
    onChangedPasswordConfirm.invoke(value)
  }
}
