/*
 * Suspending contract for storing the current destination and reading the card mode.
 */
package ru.peltera.config.ui.configurator.install_card.main.repository

interface InstallCardActivityRepository {
    suspend fun saveCurrentDestination(destinationId: Int)
    suspend fun getInstallCardMode(): Int
}
