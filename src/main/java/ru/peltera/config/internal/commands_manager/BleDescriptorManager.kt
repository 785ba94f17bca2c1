/*
 * Tracks descriptor UUIDs still awaiting a write and runs a callback once all are removed.
 */
package ru.peltera.config.internal.commands_manager

import java.util.UUID

class BleDescriptorManager {

    private val descriptorUUIDs = mutableListOf<UUID>()

    fun add(newUUID: UUID) {
        descriptorUUIDs.add(newUUID)
    }

    fun remove(uuid: UUID?) {
        uuid?.let {
            descriptorUUIDs.remove(it)
        }
    }

    fun doIfAllDescriptorsWrite(work: () -> Unit) {
        // With nothing added, work runs at once; the list is cleared before work runs.
        if (isAllDescriptorsWrite()) {
            reset()
            work()
        }
    }

    fun reset() {
        descriptorUUIDs.clear()
    }

    private fun isAllDescriptorsWrite() = descriptorUUIDs.isEmpty()
}
