/*
 * Wraps a no-argument sign-in click callback and calls it once per invoke.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui

internal class SignInClickHandler(private val onClickSignIn: () -> Unit) : Function0<Unit> {
  override fun invoke() {
    onClickSignIn.invoke()
  }
}
