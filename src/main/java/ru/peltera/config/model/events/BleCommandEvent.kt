package ru.peltera.config.model.events

import ru.peltera.config.internal.commands_manager.BaseBleCommand

/**
 * Concrete BLE command event that adds nothing beyond the inherited response handling.
 */
class BleCommandEvent( command: BaseBleCommand ) : BaseBleCommandEvent( command )
