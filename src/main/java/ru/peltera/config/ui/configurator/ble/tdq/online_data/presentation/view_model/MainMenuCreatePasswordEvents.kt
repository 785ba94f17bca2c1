/*
 * Asks the view model's password manager whether a password must be created, and posts a
 * NeedCreatePassword event to the view model's UI events only when it must.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf.TdQBleMainUiEvent

class MainMenuCreatePasswordEvents(
    private val model: TdQBleSensorViewModel,
) {
    suspend operator fun invoke() {
        val result = model.passwordManager.neededCreatePassword()
        // When no password is needed, no event is sent.
        if (result) {
            model._uiEvents.send(TdQBleMainUiEvent.NeedCreatePassword)
            model._uiEvents.send(TdQBleMainUiEvent.NeedCreatePassword)
        }
    }
}
