/*
 * Callback run when a password passes validation: it closes the custom dialog, then asks the view
 * model to send the enter-password command with the text field's current value.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

internal class OnValidPassword(
    private val openDialogCustom: MutableState<Boolean>,
    private val viewModel: TgMainPageViewModel,
    private val textPassword: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        openDialogCustom.value = false
        val password: String = textPassword.value
        viewModel.sendCmdEnterPassword(password)
    }
}
