/*
 * Callback accepting a selected string and doing nothing with it.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.view_model

object SupportMethodItemSelected4: (String) -> Unit {
    override fun invoke(it: String) {}
}
