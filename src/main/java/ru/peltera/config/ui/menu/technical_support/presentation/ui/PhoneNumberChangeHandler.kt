/*
 * Relays each phone number edit, unfiltered and unformatted, to the wrapped onChangedPhoneNumber
 * callback.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui

internal class PhoneNumberChangeHandler(private val onChangedPhoneNumber: (String) -> Unit) : Function1<String, Unit> {
  override fun invoke(value: String) {
    onChangedPhoneNumber.invoke(value)
  }
}
