/*
 * Gives addPicturePlaceHolder of the held builder the shape of a (PdfPTable, Font) -> Unit
 * function, forwarding both arguments.
 */
package ru.peltera.config.model.pdf

import com.itextpdf.text.Font
import com.itextpdf.text.pdf.PdfPTable

private class DrawTransportInfo5PlaceHolder(
    private val installCardBuilder: PdfInstallCardBuilderImpl,
) : (PdfPTable, Font) -> Unit {
    override fun invoke(pdfPTable: PdfPTable, placeHolderFont: Font) =
        installCardBuilder.addPicturePlaceHolder(pdfPTable, placeHolderFont)
}
