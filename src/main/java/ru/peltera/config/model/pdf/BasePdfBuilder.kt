/*
 * Shared helpers for iText PDF builders that lay out tables sized to the page, centered titles,
 * text cells and photo cells. Photos arrive either as raw bytes or as paths read through
 * getInternalFileByteArray on the IO dispatcher. When a photo is missing or fails to decode, the
 * caller's negativeResult callback fills the slot; addPicturePlaceHolder fits that callback's
 * signature. Multi-photo cells nest two-column child tables inside one parent cell, and the child
 * width must come from the caller.
 */
package ru.peltera.config.model.pdf

import android.content.Context

import com.itextpdf.text.BadElementException
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.internal.util.getInternalFileByteArray

abstract class BasePdfBuilder(protected val applicationContext: Context) {
    protected fun createTableFullPageWidth(
        document: Document,
        columns: Int,
        vararg columnsWidth: Float
    ): PdfPTable {
        val pdfPTable = PdfPTable(columns)
        // Usable width is the page width minus both margins, so the locked table spans exactly the
        // text area.
        val recalculateWidth = document.pageSize.width - document.leftMargin() - document.rightMargin()
        pdfPTable.totalWidth = recalculateWidth
        pdfPTable.isLockedWidth = true
        val sum = columnsWidth.sum()
        // Relative weights are scaled in place to absolute widths that sum to the usable width;
        // weights 1 and 3 on a 400pt area become 100 and 300.
        columnsWidth.forEachIndexed { index, fl -> columnsWidth[index] = fl * recalculateWidth / sum }
        pdfPTable.setWidths(columnsWidth)
        return pdfPTable
    }

    protected fun createParagraphTitle(
        document: Document,
        titleText: String,
        fontTitle: Font,
    ): Paragraph {
        val paragraphTitle = Paragraph(Chunk(titleText, fontTitle))
        paragraphTitle.alignment = Element.ALIGN_CENTER
        // Fixed 14pt gap below the title, before the next element.
        paragraphTitle.spacingAfter = 14f
        return paragraphTitle
    }

    /**
     * Vertical centering keeps short text aligned with tall photo cells in the same row.
     */
    protected fun PdfPTable.addTextCellCenteredVertical(
        text: String,
        font: Font,
        horizontalAlignment: Int = Element.ALIGN_LEFT,
    ) {
        val pdfCell = PdfPCell(Phrase(text, font))
        pdfCell.horizontalAlignment = horizontalAlignment
        pdfCell.verticalAlignment = Element.ALIGN_MIDDLE
        this.addCell(pdfCell)
    }

    protected fun addSingleImageCell(
        pdfPTable: PdfPTable,
        pictureByteArray: ByteArray?,
        pageSize: Rectangle,
        font: Font,
        negativeResult: (table: PdfPTable, font: Font) -> Unit
    ) {
        // Decode failures fall back to negativeResult, so the table always receives a cell for
        // this slot.
        try {
            if (pictureByteArray == null) {
                negativeResult(pdfPTable, font)
            } else {
                val image = Image.getInstance(pictureByteArray)
                val pdfCell = image.getSingleImageCell(pageSize)
                pdfPTable.addCell(pdfCell)
            }
        } catch (ex: BadElementException) {
            negativeResult(pdfPTable, font)
        } catch (ex: IOException) {
            negativeResult(pdfPTable, font)
        }
    }

    protected suspend fun addMultipleImageCell(
        pdfPTable: PdfPTable,
        picturesPaths: ArrayList<String>?,
        pageSize: Rectangle,
        parentCellWidth: Float,
        font: Font,
        negativeResult: (table: PdfPTable, font: Font) -> Unit
    ) {
        try {
            if (picturesPaths.isNullOrEmpty()) {
                negativeResult(pdfPTable, font)
            } else {
                // A single photo takes the full-width, fixed-height path instead of the two-column
                // grid.
                if (picturesPaths.size == 1) {
                    val pictureByteArray = withContext(Dispatchers.IO) {
                        getInternalFileByteArray(picturesPaths[0], null)
                    }
                    addSingleImageCell(pdfPTable, pictureByteArray, pageSize, font, negativeResult)
                } else {
                    val pdfCell = PdfPCell()
                    // Each child table holds one row of two images and is replaced after every
                    // completed row.
                    var childTable = createTableInCell(2, parentCellWidth)
                    picturesPaths.forEachIndexed { index, picturePath ->
                        val pictureByteArray = withContext(Dispatchers.IO) {
                            getInternalFileByteArray(picturePath, null)
                        }
                        // An unreadable file still occupies a grid slot through negativeResult, so
                        // later images keep their row positions.
                        if (pictureByteArray == null) {
                            negativeResult(childTable, font)
                        } else {
                            val image = Image.getInstance(pictureByteArray)
                            val childTableCell = image.getMultipleImageCell(pageSize)
                            childTable.addCell(childTableCell)
                        }
                        // A row closes after every second image or at the last one. With three
                        // paths, index 1 closes the first row; index 2 is last and odd, so a blank
                        // borderless cell completes the second row.
                        if (((index + 1) % 2 == 0) or (index == picturesPaths.lastIndex)) {
                            if ((index + 1) % 2 != 0) {
                                val cell = PdfPCell()
                                cell.border = Rectangle.NO_BORDER
                                childTable.addCell(cell)
                            }
                            pdfCell.addElement(childTable)
                            childTable = createTableInCell(2, parentCellWidth)
                        }
                    }
                    // All child rows are stacked inside one parent cell, so the group fills a
                    // single column of the outer table.
                    pdfPTable.addCell(pdfCell)
                }
            }
        } catch (ex: BadElementException) {
            ex.printStackTrace()
            negativeResult(pdfPTable, font)
        } catch (ex: IOException) {
            ex.printStackTrace()
            negativeResult(pdfPTable, font)
        }
    }

    private fun Image.getSingleImageCell(pageSize: Rectangle): PdfPCell {
        val pdfCell = PdfPCell(this, true)
        // The height is a quarter of the page height, e.g. 842pt gives 210.5pt, and the image is
        // scaled to fit it.
        pdfCell.fixedHeight = pageSize.height / 4f
        pdfCell.horizontalAlignment = Element.ALIGN_CENTER
        pdfCell.setPadding(2f)
        return pdfCell
    }

    private fun Image.getMultipleImageCell(pageSize: Rectangle): PdfPCell {
        val pdfCell = PdfPCell(this, true)
        pdfCell.horizontalAlignment = Element.ALIGN_CENTER
        pdfCell.verticalAlignment = Element.ALIGN_MIDDLE
        pdfCell.setPadding(2f)
        // Borders are removed so the grid of images reads as one framed parent cell.
        pdfCell.border = Rectangle.NO_BORDER
        return pdfCell
    }

    protected fun createTableInCell(
        columns: Int,
        parentCellWidth: Float
    ): PdfPTable {
        val table = PdfPTable(columns)
        // The width is locked to the parent cell width because a nested table cannot measure its
        // container.
        table.totalWidth = parentCellWidth
        table.isLockedWidth = true
        return table
    }

    /**
     * Its signature matches negativeResult, so it can be passed as the fallback to both image
     * methods.
     */
    fun addPicturePlaceHolder(pdfPTable: PdfPTable, font: Font) {
        val text = applicationContext.getString(R.string.no_photo)
        pdfPTable.addTextCellCenteredVertical(text, font, Element.ALIGN_CENTER)
    }
}
