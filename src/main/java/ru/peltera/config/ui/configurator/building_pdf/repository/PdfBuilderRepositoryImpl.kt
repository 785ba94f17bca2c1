/*
 * Reads install-card data from the Room database and writes it as a PDF into a document tree the
 * user picked. The installer, transport and GPS tracker records are each read under id 0, and the
 * FLS sensor and additional-info rows are read as lists. Callers first call createPdfDocument with
 * a tree Uri to get the new file's Uri inside CfCreateFileSuccess. They then pass that Uri to
 * writeInstallCardDataInPdfDocument, which gathers the records and hands them to the PDF builder.
 * All database and file work runs on Dispatchers.IO.
 */
package ru.peltera.config.ui.configurator.building_pdf.repository

import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.Instance
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.android.closestKodein

import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.model.events.CfCreateFileFailure
import ru.peltera.config.model.events.CfCreateFileSuccess
import ru.peltera.config.model.events.CfDirectoryNotAccessWrite
import ru.peltera.config.model.events.CfDirectoryNotFound
import ru.peltera.config.model.events.CfOperationNotSupported
import ru.peltera.config.model.events.CreateFileResult
import ru.peltera.config.model.events.NoDataForSave
import ru.peltera.config.model.events.SavedFileResult
import ru.peltera.config.model.pdf.PdfInstallCardBuilder
import ru.peltera.config.model.pdf.PdfInstallCardBuilderImpl
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfo

import timber.log.Timber

class PdfBuilderRepositoryImpl(private val applicationContext: Context) :
    PdfBuilderRepository, KodeinAware {

    /**
     * The database delegate below resolves through this container, found from the application
     * context.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    private val database: PelteraDatabase by Instance(TT(PelteraDatabaseTypeReference()))

    /**
     * Built on first use, so it only exists once a write actually happens.
     */
    private val pdfBuilder: PdfInstallCardBuilder by lazy {
        PdfInstallCardBuilderImpl(applicationContext)
    }

    override suspend fun dbGetTransportNumber(): String = withContext(Dispatchers.IO) {
        // Falls back to this literal when no transport record with id 0 exists.
        getTransportInfo()?.number ?: "unknown_transport_number"
    }

    override suspend fun getInstallerInfo(): RoomInstallerInfo? = withContext(Dispatchers.IO) {
        // Each of the three single-record getters reads the fixed row id 0, so only one record of
        // each kind is ever used here.
        database.roomInstallerInfoDao().getInstallerInfoById(0L)
    }

    override suspend fun getTransportInfo(): RoomTransportInfo? = withContext(Dispatchers.IO) {
        database.roomTransportInfoDao().getTransportInfoById(0L)
    }

    override suspend fun getGpsTrackerInfo(): RoomGpsTrackerInfo? = withContext(Dispatchers.IO) {
        database.roomGpsTrackerInfoDao().getGpsTrackerInfoById(0L)
    }

    // An empty collection is reported as null.
    override suspend fun getFlsInfoCollection(): List<RoomFlsSensorInfo>? = withContext(Dispatchers.IO) {
        // return@withContext leaves the whole IO block from inside also, so a non-empty list
        // passes through unchanged.
        database.roomFlsSensorInfoDao().getFlsSensorInfo().also { flsInfoList ->
            if (flsInfoList.isEmpty()) {
                return@withContext null
            }
        }
    }

    // An empty collection is reported as null.
    override suspend fun getAdditionalInfoCollection(): List<RoomAdditionalInfo>? =
        withContext(Dispatchers.IO) {
            database.roomAdditionalInfoDao().getAdditionalInfo().also { addInfoList ->
                if (addInfoList.isEmpty()) {
                    return@withContext null
                }
            }
        }

    override suspend fun createPdfDocument(
        directoryUri: Uri,
        fileName: String
    ): CreateFileResult = withContext(Dispatchers.IO) {
        val dir = DocumentFile.fromTreeUri(applicationContext, directoryUri)
        // Both log lines use safe calls because they run before the null check below.
        Timber.d("can write = ${dir?.canWrite()}")
        Timber.d("can read = ${dir?.canRead()}")
        // fromTreeUri can return null, for example when the Uri cannot be opened as a tree.
        dir ?: return@withContext CfDirectoryNotFound
        if (!dir.canWrite()) {
            return@withContext CfDirectoryNotAccessWrite
        }
        // A directory that cannot be read maps to the same result as one that cannot be written,
        // so callers cannot tell these two cases apart.
        if (!dir.canRead()) {
            return@withContext CfDirectoryNotAccessWrite
        }
        try {
            // createFile returns null when the provider fails to create the document, which
            // becomes CfCreateFileFailure.
            val result = dir.createFile("application/pdf", fileName)
                ?.let {
                    CfCreateFileSuccess(it.uri)
                } ?: CfCreateFileFailure
            result
        }
        catch (e: UnsupportedOperationException) {
            // An UnsupportedOperationException raised while creating the file is reported as a
            // result instead of propagating.
            CfOperationNotSupported
        }
    }

    override suspend fun writeInstallCardDataInPdfDocument(
        pdfFileName: String,
        pdfFileDocumentUri: Uri
    ): SavedFileResult = withContext(Dispatchers.IO) {

        // These getters each nest their own IO context, and the five reads run one after another.
        val installerInfo = getInstallerInfo()
        val transportInfo = getTransportInfo()
        val gpsTrackerInfo = getGpsTrackerInfo()
        val flsInfoDataCollection = getFlsInfoCollection()
        val additionalInfoCollection = getAdditionalInfoCollection()

        // Transport info is the only required record; a missing installer or tracker record leaves
        // that model field unset. All five reads run before this check.
        if (transportInfo == null) {
            return@withContext NoDataForSave
        }

        // The builder's return value is this method's SavedFileResult. Null FLS or additional-info
        // collections are passed to it as they are.
        pdfBuilder.createPdfDocument(pdfFileDocumentUri) {
            this.pdfFileName = pdfFileName
            installerInfo?.let { this.installerInfo = it }
            this.transportInfo = transportInfo
            gpsTrackerInfo?.let { this.gpsTrackerInfo = it }
            this.flsInfoDataCollection = flsInfoDataCollection
            this.additionalInfoCollection = additionalInfoCollection
        }
    }
}
