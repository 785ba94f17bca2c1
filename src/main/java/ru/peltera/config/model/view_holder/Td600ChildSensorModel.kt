/*
 * Holds one numbered cell's network address, which is null until known, and its enabled flag; both
 * change only through the update overloads.
 */
package ru.peltera.config.model.view_holder

/**
 * Only cellNumber is in the primary constructor, so equals, hashCode and copy ignore the address
 * and the flag.
 */
data class Td600ChildSensorModel(val cellNumber: Int) {
    var networkAddress: Int? = null
        private set

    var isEnabled: Boolean = false
        private set

    fun update(networkAddress: Int?, isEnabled: Boolean) {
        this.networkAddress = networkAddress
        this.isEnabled = isEnabled
    }

    fun update(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    fun update(networkAddress: Int?) {
        this.networkAddress = networkAddress
    }

}
