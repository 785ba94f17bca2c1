/*
 * Holds an integer destination id together with a nullable Bundle of arguments.
 */
package ru.peltera.config.model.navigation

import android.os.Bundle

data class UtilStartDestination(
    val destinationId: Int,
    val arguments: Bundle?
)
