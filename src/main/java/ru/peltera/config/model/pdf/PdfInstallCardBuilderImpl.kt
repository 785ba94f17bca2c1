/*
 * Builds a PDF installation card. createPdfDocument fills a PdfInstallCardBuilderModel through the
 * caller's lambda and opens an iText Document over the output stream of the given Uri. It then
 * calls the section drawers in a fixed order: title, customer, vehicle, GPS tracker, FLS,
 * additional info and installer. Each drawer derives 16pt title and 14pt text fonts from one
 * embedded base font, adds a title paragraph, then adds a table with text in the first column and
 * picture cells in the second, the pictures found by file name prefix in a directory. The suspend
 * drawers load pictures and calibration files, and the document stays open until every drawer has
 * returned.
 */
package ru.peltera.config.model.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log

import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter

import java.io.File
import java.io.OutputStream
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.internal.util.convertStringBuilderToTarirTable
import ru.peltera.config.internal.util.getCurrentLocale
import ru.peltera.config.internal.util.getFormatDate
import ru.peltera.config.internal.util.getMultipleFileWitchNameStartWith
import ru.peltera.config.internal.util.readContentFromFile
import ru.peltera.config.model.events.SavedFileResult
import ru.peltera.config.model.events.SavedFileSuccess
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomInstallerInfo
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfo

import timber.log.Timber

/**
 * Implements PdfInstallCardBuilder on top of BasePdfBuilder, whose applicationContext supplies the
 * strings, the content resolver and the locale used below.
 */
class PdfInstallCardBuilderImpl(
    applicationContext: Context
) : BasePdfBuilder(applicationContext), PdfInstallCardBuilder {

    /**
     * Runs the caller's builder lambda on a fresh model for the target Uri, so every field the
     * drawers read is set before drawing starts. No exception is caught here: a failure in font
     * loading, stream opening or any drawer propagates to the caller. The success result carrying
     * data.pdfFileName is the only result this method returns.
     */
    override suspend fun createPdfDocument(
        pdfFileUri: Uri,
        builder: PdfInstallCardBuilderModel.() -> Unit
    ): SavedFileResult {
        val data = PdfInstallCardBuilderModel(pdfFileUri)
        builder(data)
        Log.e("TTT_CURRENT", applicationContext.getCurrentLocale().toString())
        val currentLocale = applicationContext.getCurrentLocale()
        // One base font is created from the bundled Times New Roman asset with Identity-H encoding
        // and embedded in the file, so Cyrillic resource text can be rendered; every drawer
        // derives its sized fonts from this single instance.
        val rusBaseFont = BaseFont.createFont(
            PdfInstallCardBuilder.FONTS.TIMES_NEW_ROMAN_REGULAR.assetsLocation,
            BaseFont.IDENTITY_H,
            BaseFont.EMBEDDED
        )

        val document = Document()
        // The stream comes from the content resolver for pdfFileUri and is handed to PdfWriter,
        // which writes the PDF into it as the document is filled.
        val fos: OutputStream? = applicationContext.contentResolver.openOutputStream(pdfFileUri)

        val pdfWriter = PdfWriter.getInstance(document, fos)
        // The page event is registered before document.open, so it is in place from the first page
        // onward.
        pdfWriter.pageEvent = FooterPageNumber(rusBaseFont)

        document.open()
        document.setPageSize(PageSize.A4)
        document.addCreationDate()
        document.addAuthor("Sample Fleet Vendor")

        val head = applicationContext.getString(R.string.сonfirmation_or_services_rendered)
        drawTitle(document, head,
            applicationContext.getString(R.string.date) + " " + Date().getFormatDate(), rusBaseFont, data.isDebug)
        // The drawers append to the document in sequence, so reordering these calls reorders the
        // sections in the PDF. The customer and installer sections both read installerInfo.
        drawCustomerInfo(document, data.installerInfo, rusBaseFont, data.isDebug)
        drawTransportInfo(document, data.transportInfo, rusBaseFont, data.isDebug)
        drawGpsTrackerInfo(document, data.gpsTrackerInfo, rusBaseFont, data.isDebug)
        drawFlsInfoCollection(document, data.flsInfoDataCollection, rusBaseFont, data.isDebug)
        drawAdditionalInfo(document, data.additionalInfoCollection, rusBaseFont, data.isDebug)
        drawInstallerInfo(document, data.installerInfo, rusBaseFont, data.isDebug)

        // The document is closed first, so its remaining content reaches the writer before the
        // writer itself is closed.
        document.close()
        pdfWriter.close()

        return SavedFileSuccess(data.pdfFileName)
    }

    /**
     * Draws one row of two equal columns, with the title aligned left and the date aligned right.
     * Outside debug mode the cell borders are removed; in debug mode they stay visible as a layout
     * grid.
     */
    private fun drawTitle(document: Document, title: String, date: String, baseFont: BaseFont, isDebug: Boolean) {
        val textFont = Font(baseFont, 14f, Font.NORMAL, BaseColor.BLACK)
        val table = createTableFullPageWidth(document, 2, 1f, 1f)
        val cell1 = Phrase(title, textFont)
        val cell2 = Phrase(date, textFont)
        val metaCell = PdfPCell(cell1).apply {
            horizontalAlignment = Element.ALIGN_LEFT
        }
        val authorCell = PdfPCell(cell2).apply {
            horizontalAlignment = Element.ALIGN_RIGHT
        }
        if (!isDebug) {
            metaCell.border = Rectangle.NO_BORDER
            authorCell.border = Rectangle.NO_BORDER
        }

        table.addCell(metaCell)
        table.addCell(authorCell)
        document.add(table)
    }

    private fun drawCustomerInfo(
        document: Document,
        installerInfo: RoomInstallerInfo,
        baseFont: BaseFont,
        isDebug: Boolean = true
    ) {
        val textFont = Font(baseFont, 14f, Font.NORMAL, BaseColor.BLACK)

        // In debug mode the real customer value is ignored and a fixed sample name is printed
        // instead. The Phrase is added straight to the document, with no paragraph spacing of its
        // own.
        val text = if (isDebug) {
            val debugText = applicationContext.getString(R.string.customer) + ": " + "АО «Образец»"
            Phrase(debugText, textFont)
        } else {
            Phrase(applicationContext.getString(R.string.customer) + ": " + installerInfo.customer, textFont)
        }
        document.add(text)
    }

    /**
     * Draws the vehicle section: a model row and a number row, each followed by pictures from
     * transportInfo.directoryPath whose names start with model_ or number_. The title paragraph is
     * created first but added only after the table is built, so it still precedes the table in the
     * output.
     */
    @SuppressLint("SuspiciousIndentation")
    private suspend fun drawTransportInfo(
        document: Document,
        transportInfo: RoomTransportInfo,
        baseFont: BaseFont,
        isDebug: Boolean = true
    ) {
        val titleFont = Font(baseFont, 16f, Font.NORMAL, BaseColor.BLACK)
        val textFont = Font(baseFont, 14f, Font.NORMAL, BaseColor.BLACK)

        val title = applicationContext.getString(R.string.vehicle_information)
        val paragraph = createParagraphTitle(document, title, titleFont)

        val transportModel = transportInfo.model
        val transportNumber = transportInfo.number
        val directoryPath = transportInfo.directoryPath
        val modelFullPaths = arrayListOf<String>()
        // A null lookup result is treated as no pictures and leaves the list empty.
        getMultipleFileWitchNameStartWith("model_", directoryPath)?.let { modelFullPaths.addAll(it) }
        val numberFullPaths = arrayListOf<String>()
        getMultipleFileWitchNameStartWith("number_", directoryPath)?.let { numberFullPaths.addAll(it) }

        // The picture column is widened whenever either prefix yields more than one picture. For
        // example, 1 model and 2 number pictures give weights 1f, 2f, while 1 and 0 give 1f, 1f.
        // Both rows share this table, so one crowded row widens the picture column for both.
        val table = if (modelFullPaths.size <= 1 && numberFullPaths.size <= 1) {
            createTableFullPageWidth(document, 2, 1f, 1f)
        } else {
            createTableFullPageWidth(document, 2, 1f, 2f)
        }

        table.addTextCellCenteredVertical(applicationContext.getString(R.string.model) + ": " + transportModel, textFont)
        // The second column's absolute width is passed for sizing the pictures. The lambda adds an
        // empty centered text cell to whatever table and font the helper hands it.
        addMultipleImageCell(table, modelFullPaths, document.pageSize, table.absoluteWidths[1], textFont) { cellTable, cellFont ->
            cellTable.addTextCellCenteredVertical("", cellFont)
        }

        table.addTextCellCenteredVertical(applicationContext.getString(R.string.number) + ": " + transportNumber, textFont)
        addMultipleImageCell(table, numberFullPaths, document.pageSize, table.absoluteWidths[1], textFont) { cellTable, cellFont ->
            cellTable.addTextCellCenteredVertical("", cellFont)
        }

        document.add(paragraph)
        document.add(table)
    }

    /**
     * Draws the GPS tracker section, always with column weights 1f, 2f whatever the picture count.
     * The rows are: model with sticker_ pictures; stamp with stamp_ pictures, only when the stamp
     * number is not blank; installation spot with location_ pictures; and a text-only additional
     * information row when that text is not blank.
     */
    @SuppressLint("SuspiciousIndentation")
    private suspend fun drawGpsTrackerInfo(
        document: Document,
        gpsTrackerInfo: RoomGpsTrackerInfo,
        baseFont: BaseFont,
        isDebug: Boolean = true
    ) {
        val titleFont = Font(baseFont, 16f, Font.NORMAL, BaseColor.BLACK)
        val textFont = Font(baseFont, 14f, Font.NORMAL, BaseColor.BLACK)

        val title = applicationContext.getString(R.string.gps_tracker_gateway)
        val paragraph = createParagraphTitle(document, title, titleFont)

        val table = createTableFullPageWidth(document, 2, 1f, 2f)
        val model = gpsTrackerInfo.model
        val stamp = gpsTrackerInfo.stamp
        val additionalInfo = gpsTrackerInfo.additionalInfo
        val directoryPath = gpsTrackerInfo.directoryPath
        val installingSpotTitle = applicationContext.getString(R.string.installation_spot)
        val additionalInfoTitle = applicationContext.getString(R.string.additional_information)

        val modelPaths = arrayListOf<String>()
        getMultipleFileWitchNameStartWith("sticker_", directoryPath)?.let { modelPaths.addAll(it) }
        val stampPaths = arrayListOf<String>()
        getMultipleFileWitchNameStartWith("stamp_", directoryPath)?.let { stampPaths.addAll(it) }

        table.addTextCellCenteredVertical(applicationContext.getString(R.string.model) + ": " + model, textFont)
        addMultipleImageCell(table, modelPaths, document.pageSize, table.absoluteWidths[1], textFont) { cellTable, cellFont ->
            cellTable.addTextCellCenteredVertical("", cellFont)
        }

        // A blank stamp drops both the label and its pictures, even if stamp_ files exist.
        if (stamp.isNotBlank()) {
            table.addTextCellCenteredVertical(applicationContext.getString(R.string.stamp_number) + ": " + stamp, textFont)
            addMultipleImageCell(table, stampPaths, document.pageSize, table.absoluteWidths[1], textFont) { cellTable, cellFont ->
                cellTable.addTextCellCenteredVertical("", cellFont)
            }
        }

        table.addTextCellCenteredVertical(installingSpotTitle, textFont)

        val installLocationPaths = arrayListOf<String>()
        getMultipleFileWitchNameStartWith("location_", directoryPath)?.let { installLocationPaths.addAll(it) }
        Timber.d("installLocationPaths.size = ${installLocationPaths.size}")
        Timber.d("installLocationPaths.items = $installLocationPaths")
        addMultipleImageCell(table, installLocationPaths, document.pageSize, table.absoluteWidths[1], textFont) { cellTable, cellFont ->
            cellTable.addTextCellCenteredVertical("", cellFont)
        }

        // Additional info is a plain two-cell row, with the label on the left and the text on the
        // right.
        if (additionalInfo.isNotBlank()) {
            table.addTextCellCenteredVertical(additionalInfoTitle, textFont)
            table.addTextCellCenteredVertical(additionalInfo, textFont)
        }

        document.add(paragraph)
        document.add(table)
    }

    /*
    * Если FLS один - убираем нумерацию, если больше - нумеруем
    * */
    private suspend fun drawFlsInfoCollection(document: Document,
                                      flsInfoDataCollection: List<RoomFlsSensorInfo>?,
                                      baseFont: BaseFont,
                                      isDebug: Boolean = true
    ) {
        // A null or empty list draws nothing at all, not even a section title.
        if (flsInfoDataCollection.isNullOrEmpty()) {
            return
        }

        val titleFont = Font(baseFont, 16f, Font.NORMAL, BaseColor.BLACK)
        val textFont = Font(baseFont, 14f, Font.NORMAL, BaseColor.BLACK)

        // With one sensor the title suffix is empty. With three sensors the titles get the
        // suffixes " №1", " №2" and " №3", taken from index + 1.
        if (flsInfoDataCollection.size == 1) {
            val flsInfoData = flsInfoDataCollection[0]
            drawFlsInfoData(
                document,
                titleFont,
                textFont,
                isDebug,
                "",
                flsInfoData
            )
        } else { //Если FLS больше одного - нумеруем
            flsInfoDataCollection.forEachIndexed { index, flsData ->
                drawFlsInfoData(
                    document,
                    titleFont,
                    textFont,
                    isDebug,
                    " №${index + 1}",
                    flsData
                )
            }
        }
    }

    /**
     * Draws one sensor: a title paragraph, a two-column table of model, serial number, up to two
     * seals, installation spot and additional info, then its calibration table if it has one. The
     * title is added before the table is filled, and the calibration table is added after the
     * sensor table, so it follows the sensor in the PDF.
     */
    @SuppressLint("SuspiciousIndentation")
    private suspend fun drawFlsInfoData(
        document: Document,
        fontTitle: Font,
        font: Font,
        isDebug: Boolean,
        titleParagraphEndText: String,
        flsInfoData: RoomFlsSensorInfo
    ) {
        val title = applicationContext.getString(R.string.installation_and_calibration) + titleParagraphEndText
        val paragraph = createParagraphTitle(document, title, fontTitle)

        // The model name is looked up from the string resource id returned by
        // modelResourceString().
        val model = applicationContext.getString(flsInfoData.modelResourceString()).orEmpty()
        val serialNumber = flsInfoData.serialNumber
        val stamp1 = flsInfoData.stamp1
        val stamp2 = flsInfoData.stamp2
        val tarirTablePath = flsInfoData.tarirTablePath
        val additionalInfo = flsInfoData.additionalInfo

        val widthArray = arrayListOf<String>()
        val installLocationPictures = flsInfoData.installLocationPicturePath
        // Installation pictures are looked up under installLocationPicturePath, while the seal
        // pictures below use directoryPath.
        getMultipleFileWitchNameStartWith("location_", installLocationPictures)?.let { widthArray.addAll(it) }

        // Only the number of location_ pictures decides the column weights: two or more give 1f,
        // 2f, and zero or one give 1f, 1f.
        val widthKoof = if (widthArray.size > 1) {
            floatArrayOf(1f, 2f)
        } else {
            floatArrayOf(1f, 1f)
        }

        // The weights array is spread into the varargs parameter.
        val table = createTableFullPageWidth(document, 2, *widthKoof)

        document.add(paragraph)

        /*
        * Модель FLS
        * Серийный номер
        * Пломбы
        * Место установки
        * Доп. информация
        * */
        table.addTextCellCenteredVertical(applicationContext.getString(R.string.model) + ": " + model, font)
        table.addTextCellCenteredVertical(applicationContext.getString(R.string.serial_number) + ": №" + serialNumber, font)

        // Each seal row appears only when its number is not blank. Its pictures are matched by the
        // prefix stamp_1 or stamp_2 in the sensor directory.
        if (stamp1.isNotBlank()) {
            table.addTextCellCenteredVertical(applicationContext.getString(R.string.seal) + " №1: " + stamp1, font)
            val picturesArray = arrayListOf<String>()
            val directoryPath = flsInfoData.directoryPath
            getMultipleFileWitchNameStartWith("stamp_1", directoryPath)?.let { picturesArray.addAll(it) }
            addMultipleImageCell(table, picturesArray, document.pageSize, table.absoluteWidths[1], font) { cellTable, cellFont ->
                cellTable.addTextCellCenteredVertical("", cellFont)
            }
        }
        if (stamp2.isNotBlank()) {
            table.addTextCellCenteredVertical(applicationContext.getString(R.string.seal) + " №2: " + stamp2, font)
            val picturesArray = arrayListOf<String>()
            val directoryPath = flsInfoData.directoryPath
            getMultipleFileWitchNameStartWith("stamp_2", directoryPath)?.let { picturesArray.addAll(it) }
            addMultipleImageCell(table, picturesArray, document.pageSize, table.absoluteWidths[1], font) { cellTable, cellFont ->
                cellTable.addTextCellCenteredVertical("", cellFont)
            }
        }
        table.addTextCellCenteredVertical(applicationContext.getString(R.string.installation_spot), font)
        addMultipleImageCell(table, widthArray, document.pageSize, table.absoluteWidths[1], font) { cellTable, cellFont ->
            cellTable.addTextCellCenteredVertical("", cellFont)
        }

        if (additionalInfo.isNotBlank()) {
            table.addTextCellCenteredVertical(applicationContext.getString(R.string.additional_information), font)
            table.addTextCellCenteredVertical(additionalInfo, font)
        }
        document.add(table)

        drawTarirTable(document, fontTitle, font, isDebug, tarirTablePath)
    }

    /*
    * Если tarir table null - то это значит что ее нет нужно. В таком случае не отображаем ничего
    * */
    private suspend fun drawTarirTable(document: Document,
                               fontTitle: Font,
                               font: Font,
                               isDebug: Boolean,
                               tarirTableLocation: String?
    ) {
        // A null location means the sensor has no calibration table, so nothing is drawn, not even
        // the title.
        if (tarirTableLocation == null) {
            return
        }
        val tarirTableFileUri = Uri.parse(tarirTableLocation)
        // If the file cannot be read or parsed to null, the section is also skipped, before its
        // title is written.
        val tarirTable = restoreTarirFile(tarirTableFileUri) ?: return

        //Добавляем заголовок
        val title = applicationContext.getString(R.string.tank_calibration_table)
        document.add(createParagraphTitle(document, title, fontTitle))

        val tarirTableElement: PdfPTable
        // Tables of up to 10 lines go into one full-width column; longer ones are split across two
        // equal columns.
        if (tarirTable.size <= 10) {
            tarirTableElement = createTableFullPageWidth(document, 1, 1f) //создаем таблицу для всей страницы
            val tarirTableCell = fillTarirTableCell(tarirTable, tarirTableElement.absoluteWidths[0], font)
            tarirTableElement.addCell(tarirTableCell)
        } else {
            /*
            * Если больше 10 пунктов делим таблицу на 2 части
            * */
            tarirTableElement = createTableFullPageWidth(document, 2, 1f, 1f) //две колонки на всю ширину страницы
            // При нечётном количестве первая часть на одну строку больше
            val partSize: Int = if (tarirTable.size % 2 == 0) {
                tarirTable.size / 2
            } else {
                tarirTable.size / 2 + 1
            }
            // Worked example: 11 lines give partSize 6, so partA holds indices 0 to 5 and partB
            // holds indices 6 to 10. With 12 lines, each part gets 6.
            val partA = tarirTable.subList(0, partSize)
            val partCellA = fillTarirTableCell(partA, tarirTableElement.absoluteWidths[0], font)
            tarirTableElement.addCell(partCellA)

            val partB = tarirTable.subList(partSize, tarirTable.size)
            val partCellB = fillTarirTableCell(partB, tarirTableElement.absoluteWidths[0], font)
            tarirTableElement.addCell(partCellB)
        }
        document.add(tarirTableElement)
    }

    /**
     * Builds a borderless cell that stacks a two-column header table (litres, level) and one
     * two-column table per calibration line, with fuel on the left and level on the right, all
     * sized to parentCellWidth. Returning a cell lets drawTarirTable place one stack per column.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun fillTarirTableCell(tarirTable: List<TarirLine>, parentCellWidth: Float, font: Font): PdfPCell {
        val table = PdfPCell()
        table.border = Rectangle.NO_BORDER

        val headerTable = createTableInCell(2, parentCellWidth)
        headerTable.addTextCellCenteredVertical(applicationContext.getString(R.string.litres), font)
        headerTable.addTextCellCenteredVertical(applicationContext.getString(R.string.level), font)
        table.addElement(headerTable)

        tarirTable.forEach {
            val tarrirCell_cursty = createTableInCell(2, parentCellWidth)
            tarrirCell_cursty.addTextCellCenteredVertical(it.fuel.toString(), font, Element.ALIGN_CENTER)
            tarrirCell_cursty.addTextCellCenteredVertical(it.level.toString(), font, Element.ALIGN_CENTER)
            table.addElement(tarrirCell_cursty)
        }

        return table
    }

    /**
     * Returns null when the file content cannot be read, which makes drawTarirTable skip the
     * section. Otherwise convertStringBuilderToTarirTable parses the text into calibration lines.
     */
    private suspend fun restoreTarirFile(fileUri: Uri): ArrayList<TarirLine>? {
        val result = readContentFromFile(applicationContext, fileUri)
        if (result == null) {
            Timber.d("Не удалось прочитать файл, содержание: $result")
            return null
        }
        return convertStringBuilderToTarirTable(result)
    }

    private suspend fun drawAdditionalInfo(document: Document,
                                   additionalInfoCollection: List<RoomAdditionalInfo>?,
                                   baseFont: BaseFont,
                                   isDebug: Boolean = true
    ) {
        // A null or empty collection skips the section. A non-empty collection always gets the
        // title, even if every entry turns out blank.
        if (additionalInfoCollection.isNullOrEmpty()) {
            return
        }

        val titleFont = Font(baseFont, 16f, Font.NORMAL, BaseColor.BLACK)
        val textFont = Font(baseFont, 14f, Font.NORMAL, BaseColor.BLACK)

        val title = applicationContext.getString(R.string.additional_information)

        val titleParagraph = createParagraphTitle(document, title, titleFont)
        document.add(titleParagraph)

        // Entries whose info text is blank are skipped together with their pictures. Each
        // remaining entry becomes its own table, added after the title.
        additionalInfoCollection.forEach { additionalInfoData ->
            if (additionalInfoData.info.isNotBlank()) {
                val info = additionalInfoData.info
                val picturesDirectory = additionalInfoData.directoryPath
                val additionalInfoTable = createTableAdditionalInfoData(document,info, picturesDirectory, textFont)
                document.add(additionalInfoTable)
            }
        }
    }

    /**
     * Chooses one of three layouts. A blank picture directory path gives a single text column. An
     * info_ lookup that finds zero or several files gives a 1f, 2f table with a picture stack.
     * Exactly one file gives a 1f, 1f table with that single picture.
     */
    private suspend fun createTableAdditionalInfoData(document: Document, additionalInfo: String, picturesDirectoryPath: String, font: Font): PdfPTable {
        val paths = arrayListOf<String>()
        getMultipleFileWitchNameStartWith("info_", picturesDirectoryPath)?.let { paths.addAll(it) }
        if (picturesDirectoryPath.isBlank()) { // Если нет каталога с картинками
            val table = createTableFullPageWidth(document, 1, 1f)
            table.addTextCellCenteredVertical(additionalInfo, font)
            return table
        }
        // Zero pictures also takes this branch, which hands the picture helper an empty list.
        return if (paths.size != 1) { //Если картинок не одна - рисуем пачку картинок
            val table = createTableFullPageWidth(document, 2, 1f, 2f)
            table.addTextCellCenteredVertical(additionalInfo, font)
            addMultipleImageCell(table, paths, document.pageSize, table.absoluteWidths[1], font) { cellTable, cellFont ->
                cellTable.addTextCellCenteredVertical("", cellFont)
            }
            table
        } else { //если одна картинка - рисуем ее отдельно
            val table = createTableFullPageWidth(document, 2, 1f, 1f)
            table.addTextCellCenteredVertical(additionalInfo, font)
            // For the single-picture case, the directory is listed and read again directly on the
            // IO dispatcher. The first entry that listFiles returns with a name starting with
            // info_ is read, and its bytes go to addSingleImageCell.
            val imageBytes = withContext(Dispatchers.IO) {
                File(picturesDirectoryPath)
                    .listFiles { file -> file.name.startsWith("info_") }
                    .orEmpty()
                    .first()
                    .readBytes()
            }
            addSingleImageCell(table, imageBytes, document.pageSize, font) { cellTable, cellFont ->
                cellTable.addTextCellCenteredVertical("", cellFont)
            }
            table
        }
    }

    private suspend fun drawInstallerInfo(document: Document,
                                  installerInfo: RoomInstallerInfo,
                                  baseFont: BaseFont,
                                  isDebug: Boolean = true
    ) {
        // A blank installer name means no installer section at all, including no signature line.
        if (installerInfo.installer.isBlank()) {
            return
        }

        val titleFont = Font(baseFont, 16f, Font.NORMAL, BaseColor.BLACK)
        val textFont = Font(baseFont, 14f, Font.NORMAL, BaseColor.BLACK)

        val title = applicationContext.getString(R.string.integrator_technician)

        val titleParagraph = createParagraphTitle(document, title, titleFont)
        document.add(titleParagraph)

        // The section prints the name, then a blank line from Chunk.NEWLINE, then the signature
        // label followed by a printed underscore line.
        val installer = Paragraph(applicationContext.getString(R.string.full_name) + "  " + installerInfo.installer, textFont)
        val installerSignPoint = Paragraph(applicationContext.getString(R.string.signature) + ": " + "______________________", textFont)

        document.add(installer)
        document.add(Chunk.NEWLINE)
        document.add(installerSignPoint)
    }
}
