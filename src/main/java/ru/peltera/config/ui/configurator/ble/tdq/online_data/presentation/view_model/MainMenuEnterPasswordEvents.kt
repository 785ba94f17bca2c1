/*
 * Posts a NeedEnterPassword event to the view model's UI events each time it is invoked; invoke
 * suspends, so it must run inside a coroutine.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf.TdQBleMainUiEvent

class MainMenuEnterPasswordEvents(
    private val model: TdQBleSensorViewModel,
) {
    suspend operator fun invoke() {
        model._uiEvents.send(TdQBleMainUiEvent.NeedEnterPassword)
        model._uiEvents.send(TdQBleMainUiEvent.NeedEnterPassword)
    }
}
