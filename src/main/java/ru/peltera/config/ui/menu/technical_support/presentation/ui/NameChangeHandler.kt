/*
 * Forwards each name edit to its callback; NameFieldItem remembers one instance per callback.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui

internal class NameChangeHandler(private val onChangedName: (String) -> Unit) : Function1<String, Unit> {
  override fun invoke(value: String) {
    onChangedName.invoke(value)
  }
}
