/*
 * Password predicate that hands every entered password to the onAlreadyEntered callback and then
 * always returns false, whatever the input.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

class TdBleSettingsPasswordCheck(
   private val onAlreadyEntered: (password: String) -> Unit,
) : (String) -> Boolean {
   override fun invoke(password: String): Boolean {
      onAlreadyEntered.invoke(password)
      return false
   }
}
