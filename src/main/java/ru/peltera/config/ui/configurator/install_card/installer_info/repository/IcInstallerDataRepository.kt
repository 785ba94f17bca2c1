/*
 * Declares suspend operations that save installer data and load the saved copy, or null.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.repository

import ru.peltera.config.model.install_card.InstallerData

interface IcInstallerDataRepository {

    suspend fun dbSaveInstallerData(data: InstallerData, randId: Long): Long

    suspend fun dbLoadSavingInstallerData(): InstallerData?

}
