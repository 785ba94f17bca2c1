/*
 * Routes the two result hooks of BaseBleCommandManager to lambdas supplied in the constructor. The
 * completion hook goes to onCompleteResponseEvent and the per-response hook to
 * onEveryResponseEvent, each passing the command through unchanged.
 */
package ru.peltera.config.internal.service.bluetooth

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.BaseBleCommandManager

/**
 * Класс для отправки результатов команд в сервис
 */
internal class BleServiceCommandManager(
    private val onCompleteResponseEvent: (BaseBleCommand) -> Unit,
    private val onEveryResponseEvent: (BaseBleCommand) -> Unit,
) : BaseBleCommandManager<BaseBleCommand>() {

    override fun sendResultIsCompleteToUI(command: BaseBleCommand) {
        onCompleteResponseEvent(command)
    }

    override fun sendEveryResponseToUI(command: BaseBleCommand) {
        onEveryResponseEvent(command)
    }
}
