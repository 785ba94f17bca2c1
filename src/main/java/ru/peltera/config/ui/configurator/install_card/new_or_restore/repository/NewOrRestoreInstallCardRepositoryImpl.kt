/*
 * Clears all stored install-card data through the Room DAOs on the IO dispatcher, then deletes the
 * directory of temporary tarir tables. It also reads the destination id of the session saved under
 * id 0. The database comes from Kodein, found from the application context.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.repository

import android.content.Context

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.internal.util.getDirectoryPath

class NewOrRestoreInstallCardRepositoryImpl(
    applicationContext: Context
) : NewOrRestoreInstallCardRepository, KodeinAware {
    override val kodein by closestKodein(applicationContext)

    /**
     * Resolved lazily on first use, so the Kodein container must hold a database binding before
     * either method runs.
     */
    private val database: PelteraDatabase by instance()

    override suspend fun deleteAllInstallCardInfo() {
        return withContext(Dispatchers.IO) {
            database.roomInstallerInfoDao().deleteAllItems()
            database.roomTransportInfoDao().deleteAllItems()
            database.roomGpsTrackerInfoDao().deleteAllItems()
            database.roomFlsSensorInfoDao().deleteAllItems()
            database.roomAdditionalInfoDao().deleteAllItems()
            database.roomInstallCardSessionDao().deleteAllItems()

            removeAllTempTarirTableFiles()
            Unit
        }
    }

    private suspend fun removeAllTempTarirTableFiles() {
        val flsSensorsTarirDirectoryPath = getDirectoryPath("install_card", "fls_sensors_tarir_tables")
        val directory = File(flsSensorsTarirDirectoryPath)
        // Skips the deletion when no tables were ever saved; deleteRecursively removes the folder
        // with all its files.
        if (directory.exists()) {
            directory.deleteRecursively()
        }
    }

    override suspend fun getSessionDestinationId(): Int? =
        withContext(Dispatchers.IO) {
            // Returns null when no session row with id 0 exists.
            database.roomInstallCardSessionDao().getInstallCardSessionById(0L)?.destinationId
        }
}
