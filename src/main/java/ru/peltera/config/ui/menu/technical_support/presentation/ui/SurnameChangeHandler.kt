/*
 * Forwards each surname edit to its callback; SurnameFieldItem remembers one instance per
 * callback.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui

internal class SurnameChangeHandler(private val onChangedSurname: (String) -> Unit) : Function1<String, Unit> {
  override fun invoke(value: String) {
    onChangedSurname.invoke(value)
  }
}
