/*
 * Adapts the enter-password callback of the set-zero flow: invoke is not suspending, so it
 * launches the suspending event send in the given scope and ignores the old password state.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.peltera.config.internal.manager.PasswordManager

internal class OnSetZeroEnterPasswordStateHandler(
    private val scope: CoroutineScope,
    private val viewModel: DuBleSensorViewModel
) {

    operator fun invoke(oldPasswordState: PasswordManager.PasswordState){
        scope.launch {
            OnSetZeroEnterPasswordEvent(viewModel).invoke()
        }
    }

}
