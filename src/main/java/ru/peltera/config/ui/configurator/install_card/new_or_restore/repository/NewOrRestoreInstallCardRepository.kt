/*
 * Declares the install-card cleanup and the session-destination lookup as suspend operations.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.repository

interface NewOrRestoreInstallCardRepository {
    suspend fun deleteAllInstallCardInfo()
    suspend fun getSessionDestinationId(): Int?
}
