/*
 * Toggle callback that inverts the shared Boolean visibility state on each call, so two calls
 * restore the original value.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

private class DialogNeededCreatePasswordConfirmVisibilityToggle(private val passwordVisibleConfirm: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        passwordVisibleConfirm.value = !passwordVisibleConfirm.value
    }
}
