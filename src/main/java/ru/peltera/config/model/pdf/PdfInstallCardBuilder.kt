/*
 * Declares creating an install card PDF at a Uri, configured by a receiver lambda on
 * PdfInstallCardBuilderModel, and lists font asset paths.
 */
package ru.peltera.config.model.pdf

import android.net.Uri

import ru.peltera.config.model.events.SavedFileResult

interface PdfInstallCardBuilder {
    suspend fun createPdfDocument(pdfFileUri: Uri, builder: PdfInstallCardBuilderModel.() -> Unit): SavedFileResult

    /**
     * Each constant carries the path of a TTF file under assets/fonts.
     */
    enum class FONTS(val assetsLocation: String) {
        ARIAL_REGULAR("assets/fonts/arial_regular.ttf"),
        TIMES_NEW_ROMAN_REGULAR("assets/fonts/times_new_roman_regular.ttf"),
    }
}
