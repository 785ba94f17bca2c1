/*
 * Implements the repository over the database obtained from Kodein, and runs both methods on the
 * IO dispatcher so callers can invoke them from the main thread.
 */
package ru.peltera.config.ui.configurator.install_card.main.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallCardSession

class InstallCardActivityRepositoryImpl(
    applicationContext: Context
) : InstallCardActivityRepository, KodeinAware {
    /**
     * The Kodein container is resolved from the application context, and the lazy database lookup
     * below depends on it.
     */
    override val kodein by closestKodein(applicationContext)

    private val installCardDb: PelteraDatabase by instance()

    // No saved installer info means a new install card, otherwise it is restored
    override suspend fun getInstallCardMode(): Int = withContext(Dispatchers.IO) {
        if (installCardDb.roomInstallerInfoDao().getInstallerInfo().isEmpty())
            InstallCardActivity.MODE_NEW
        else
            InstallCardActivity.MODE_RESTORE
    }

    override suspend fun saveCurrentDestination(destinationId: Int) {
        withContext(Dispatchers.IO) {
            // The session record is built from the destination id alone.
            val installCard = RoomInstallCardSession(destinationId)
            installCardDb.roomInstallCardSessionDao().insertOrUpdateInstallCardSession(installCard)
        }
    }
}
