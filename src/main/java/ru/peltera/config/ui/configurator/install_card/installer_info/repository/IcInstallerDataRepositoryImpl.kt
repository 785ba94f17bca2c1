/*
 * Saves and loads the installer and customer names through the Room DAO on the IO dispatcher. It
 * maps between the InstallerData model and RoomInstallerInfo rows. The database is resolved from
 * the Kodein container reached from the application context.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.repository

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.model.install_card.InstallerData
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfo

class IcInstallerDataRepositoryImpl(applicationContext: Context) :
    IcInstallerDataRepository, KodeinAware {

    override val kodein by closestKodein(applicationContext)
    /**
     * Looked up through the Kodein container bound in the kodein property above.
     */
    private val dataBase: PelteraDatabase by instance<PelteraDatabase>()

    var id: Long = 0L
    val context: Context = applicationContext


    // The installer data is kept in a single row with id 0
    override suspend fun dbLoadSavingInstallerData(): InstallerData? {
        return withContext(Dispatchers.IO) {
            val roomInstallerInfoDao = dataBase.roomInstallerInfoDao()
            // An empty table yields null. A non-empty table is read only at id 0, the row that
            // dbSaveInstallerData writes.
            if (roomInstallerInfoDao.getInstallerInfo().isNotEmpty()) {
                val savedData = roomInstallerInfoDao.getInstallerInfoById(0L)!!
                InstallerData(
                    installer = savedData.installer,
                    customer = savedData.customer
                )
            } else {
                null
            }
        }
    }


    override suspend fun dbSaveInstallerData(
        data: InstallerData,
        randId: Long
    ): Long {
        return withContext(Dispatchers.IO) {
            val roomInstallerInfoDao = dataBase.roomInstallerInfoDao()
            // Always writes id 0, the row the load reads back. The Long returned here comes
            // unchanged from the DAO call.
            roomInstallerInfoDao.insertOrUpdateInstallerInfo(
                RoomInstallerInfo(
                    id = 0L,
                    installer = data.installer,
                    customer = data.customer
                )
            )
        }
    }
}
