/*
 * Groups an optional sensor password, a child cell number, a nullable current address and the
 * addresses already in use.
 */
package ru.peltera.config.model.arguments

data class DialogArgsTd600EnterChildSensorAddress(
    val sensorPassword: String?,
    val childSensorCellNumber: Int,
    val currentAddress: Int?,
    val usedNetworkAddresses: List<Int>
)
