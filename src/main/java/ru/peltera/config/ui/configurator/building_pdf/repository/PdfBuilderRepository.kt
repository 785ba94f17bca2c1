/*
 * Declares the suspend data source for the PDF builder step. It reads the stored transport number,
 * the installer, transport and GPS tracker records, and the Fls sensor and additional info lists.
 * It then creates a PDF file in a chosen directory and writes the install card data into it.
 */
package ru.peltera.config.ui.configurator.building_pdf.repository

import android.net.Uri

import ru.peltera.config.model.events.CreateFileResult
import ru.peltera.config.model.events.SavedFileResult
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfo

/**
 * Single records come back nullable, since none may be stored yet; an empty collection comes back
 * as null.
 */
interface PdfBuilderRepository {
    /**
     * Unlike the getters below, this returns a non-null String.
     */
    suspend fun dbGetTransportNumber(): String
    suspend fun getInstallerInfo(): RoomInstallerInfo?
    suspend fun getTransportInfo(): RoomTransportInfo?
    suspend fun getGpsTrackerInfo(): RoomGpsTrackerInfo?
    suspend fun getFlsInfoCollection(): List<RoomFlsSensorInfo>?
    suspend fun getAdditionalInfoCollection(): List<RoomAdditionalInfo>?

    suspend fun createPdfDocument(directoryUri: Uri, fileName: String): CreateFileResult
    /**
     * Writing is a separate call from creation and takes both the file name and a document Uri, so
     * the document has to exist before this is called.
     */
    suspend fun writeInstallCardDataInPdfDocument(pdfFileName: String, pdfFileDocumentUri: Uri): SavedFileResult
}
