package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import androidx.compose.runtime.MutableIntState

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

/**
 * Класс действия, передающего в модель данных идентификатор сообщения диалога.
 * @param viewModel - переменная для доступа к модели данных данного вью
 * @param messageId - идентификатор сообщения диалога
 */
internal class SendDialogMessageClick(
    private val viewModel: TdQBleSensorViewModel,
    private val messageId: MutableIntState
) :  () -> Unit{
    override fun invoke() {
        // intValue is read when clicked, not when the action is built, so the id sent is the
        // latest one stored in the state.
        viewModel.sendDialogMessage(messageId.intValue) }
}
