/*
 * Declares suspend operations to check whether GPS tracker models need loading, load them and
 * count them.
 */
package ru.peltera.config.ui.configurator.install_card.about.repository

interface AboutInstallCardRepository {
    suspend fun isNeedAddGpsTrackerModelInDB(): Boolean
    suspend fun loadGpsTrackerModelsFromJson()
    suspend fun getGpTrackerModelSize(): Int
}
