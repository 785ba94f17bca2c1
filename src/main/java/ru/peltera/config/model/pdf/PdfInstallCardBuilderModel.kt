/*
 * Gathers the inputs for one PDF build as mutable properties that the builder lambda sets before
 * the document is written.
 */
package ru.peltera.config.model.pdf

import android.net.Uri

import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfo

/**
 * Only pdfFileUri is a constructor property, so generated equals, hashCode, toString and copy use
 * just it, and copy drops every body property.
 */
data class PdfInstallCardBuilderModel(var pdfFileUri: Uri) {
    var isDebug: Boolean = false

    /**
     * Null marks a list never supplied, which stays distinct from an empty list.
     */
    var flsInfoDataCollection: List<RoomFlsSensorInfo>? = null

    var additionalInfoCollection: List<RoomAdditionalInfo>? = null

    /**
     * Reading any of these four lateinit properties before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfFileName: String

    lateinit var installerInfo: RoomInstallerInfo

    lateinit var transportInfo: RoomTransportInfo

    lateinit var gpsTrackerInfo: RoomGpsTrackerInfo
}
