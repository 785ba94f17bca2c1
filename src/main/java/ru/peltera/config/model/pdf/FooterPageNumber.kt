/*
 * Page event handler that writes the current page number, centered, below the bottom margin each
 * time iText finishes a page.
 */
package ru.peltera.config.model.pdf

import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.ColumnText
import com.itextpdf.text.pdf.PdfPageEventHelper
import com.itextpdf.text.pdf.PdfWriter

class FooterPageNumber(private val baseFont: BaseFont) : PdfPageEventHelper() {

    private var space = 4.5f

    override fun onEndPage(writer: PdfWriter?, document: Document?) {
        super.onEndPage(writer, document)
        // Both arguments are nullable in the overridden signature, and nothing is drawn without
        // them.
        if (document != null && writer != null) {
            val fontSimpleText = Font(baseFont, 12f, Font.NORMAL, BaseColor.BLACK)

            val cb = writer.directContent
            val pageNumber = document.pageNumber

            // x is half the content width plus the left margin, i.e. the content center: margins
            // 36 and 559 give 297.5. y sits 20pt below the content bottom.
            ColumnText.showTextAligned(
                cb, Element.ALIGN_CENTER,
                Phrase(pageNumber.toString(), fontSimpleText), ((document.right() - document.left()) / 2 + document.leftMargin()).toFloat(),
                (document.bottom() - 20).toFloat(), 0f
            )
        }
    }
}
