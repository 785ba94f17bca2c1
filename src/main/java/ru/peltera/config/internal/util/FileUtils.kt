/*
 * Helpers for sharing, creating, writing and reading files (plain `File` objects and Storage
 * Access Framework URIs), for parsing two-column CSV text into calibration tables, and for opening
 * PDFs. Most of the read, write and parse functions suspend and switch to `Dispatchers.IO`, so
 * their callbacks also run on that dispatcher rather than on the caller's thread. A CSV import
 * typically reads a URI into a `StringBuilder` and then passes it to one of the two converters.
 */
package ru.peltera.config.internal.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.R
import ru.peltera.config.model.events.FileWriteError
import ru.peltera.config.model.events.SavedFileResult
import ru.peltera.config.model.events.SavedFileSuccess
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.CalibrationTableModel

fun Fragment.shareFile(file: File, mimeType: String = "*/*") {
    // The authority string must match a `FileProvider` declared for this app, and the file must
    // lie in one of its configured paths, or `getUriForFile` throws.
    val fileUri: Uri = FileProvider.getUriForFile(requireContext(), "ru.peltera.config", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "*/*"
        // Without the read grant, the receiving app could not open the content URI.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        putExtra(Intent.EXTRA_STREAM, fileUri)
    }
    startActivity(Intent.createChooser(intent, getString(R.string.share)))
}

fun Context.createOrGetFile(
    directoryUri: Uri,
    fileName: String,
    mimeType: String = "text/plain",
    onSuccess: (createdFileUri: Uri, fileName: String) -> Unit,
    onError: (messageResId: Int) -> Unit
) {
    // Either step can yield null: `fromTreeUri` when no tree document is available, and
    // `createFile` when the provider refuses. Both cases end in `onError`.
    var csvFile: DocumentFile? =
        DocumentFile.fromTreeUri(this, directoryUri)
    csvFile = csvFile?.createFile(mimeType, fileName)
    if (csvFile == null) onError(R.string.failed_to_create_file) else onSuccess(
        csvFile.uri,
        fileName
    )

}

suspend fun Context.writeContentInFile(
    fileUri: Uri,
    content: StringBuilder,
    onError: (messageResId: Int) -> Unit,
    onSuccess: (fileUriString: String) -> Unit,
): Unit = withContext(Dispatchers.IO) {
    val optionsFile = DocumentFile.fromSingleUri(this@writeContentInFile, fileUri)
    // Writing is attempted only when the document exists and reports itself writable.
    if (optionsFile?.canWrite() != true) onError(R.string.recording_failure)
    else try {
        // Mode "wt" truncates, so the new content replaces the old instead of being appended. If
        // the resolver returns no stream, neither callback fires.
        contentResolver.openOutputStream(fileUri, "wt")?.use {
            try {
                // `toByteArray()` encodes as UTF-8.
                it.write(content.toString().toByteArray())
                onSuccess(fileUri.toString())
            } catch (ex: Exception) {
                ex.printStackTrace()
                onError(R.string.recording_failure)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        onError(R.string.recording_failure)
    }
}

suspend fun writeContentInFile(
    file: File,
    content: StringBuilder,
): SavedFileResult = withContext(Dispatchers.IO) {
    return@withContext try {
        // `FileOutputStream(file)` overwrites any existing file and creates it if absent.
        FileOutputStream(file).use {
            it.write(content.toString().toByteArray())
            it.close()
        }
        /** Возврат кодового слова о том, что все норм */
        SavedFileSuccess(file.name)
    } catch (ex: Exception) {
        ex.printStackTrace()
        FileWriteError
    }
}

suspend fun readContentFromFile(file: File): List<String>? =
    withContext(Dispatchers.IO) {
        // Any exception, such as a missing file, gives null, just as an empty file does.
        return@withContext try {
            val inputStream = FileInputStream(file)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val contentList = ArrayList<String>()
            /** Чтение строк из файла и добавление их в contentList*/
            var readingLine: String?
            while (bufferedReader.readLine().also { readingLine = it } != null) {
                // `readLine()` has already stripped the line terminator, so each entry is the bare
                // line text.
                contentList.add(readingLine.toString())
            }
            bufferedReader.close()
            inputStream.close()
            /** Если contentList пустой, то возвращаем null*/
            contentList.ifEmpty { null }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

suspend fun readContentFromFile(context: Context, fileUri: Uri): StringBuilder? =
    withContext(Dispatchers.IO) {
        return@withContext try {
            // A null stream from the resolver makes the whole result null, but an empty file gives
            // an empty `StringBuilder`.
            context.contentResolver.openInputStream(fileUri)?.let { inputStream ->
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val sb = StringBuilder()
                var readingLine: String?
                while (bufferedReader.readLine().also { readingLine = it } != null) {
                    // Every line, the last one included, is re-terminated with "\n", so "\r\n"
                    // input comes back as "\n" endings.
                    sb.append("${readingLine}\n")
                }
                bufferedReader.close()
                inputStream.close()
                sb
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

/** Преобразование содержимого CSV в таблицу тарировки */
suspend fun convertStringBuilderToTarirTable(content: StringBuilder): ArrayList<TarirLine> =
    withContext(Dispatchers.IO) {
        val tarirTable = ArrayList<TarirLine>()
        val strings = content.split("\n")
        val correctRowRegex =
            Regex("\\d+,\\d+") /** Отфильтровываем те строки, которые не являются парами чисел */
        // Strings shorter than 3 characters cannot hold "d,d" and are skipped. Rows without a
        // match add nothing.
        strings.forEach { string ->
            if (string.length >= 3) clearCsvRow(correctRowRegex, string)?.let { rowString ->
                val pairCapacityRecordList = rowString.split(",")
                // For the row "120,35", the first column becomes fuel (120) and the second becomes
                // level (35).
                if (pairCapacityRecordList.size == 2) {
                    tarirTable.add(
                        TarirLine(
                            level = pairCapacityRecordList[1].toIntSecure(0),
                            fuel = pairCapacityRecordList[0].toIntSecure(0),
                        )
                    )
                } else tarirTable.add(TarirLine(level = 0, fuel = 0))
            }
        }
        return@withContext tarirTable
    }

/** Преобразование содержимого CSV в таблицу тарировки i5 */
suspend fun convertStringBuilderToCalibrationTable(content: StringBuilder): ArrayList<CalibrationTableModel> =
    withContext(Dispatchers.IO) {
        val tarirTable = ArrayList<CalibrationTableModel>()
        val strings = content.split("\n")
        val correctRowRegex =
            Regex("\\d+,\\d+") /** Отфильтровываем те строки, которые не являются парами чисел */
        strings.forEach { string ->
            if (string.length >= 3) clearCsvRow(correctRowRegex, string)?.let { rowString ->
                val pairCapacityRecordList = rowString.split(",")
                // Here the first column becomes step and the second becomes level. Every row is
                // created editable (`canChanged = true`).
                if (pairCapacityRecordList.size == 2) {
                    tarirTable.add(
                        CalibrationTableModel(
                            level = pairCapacityRecordList[1].toIntSecure(0),
                            step = pairCapacityRecordList[0].toIntSecure(0),
                            canChanged = true
                        )
                    )
                } else tarirTable.add(CalibrationTableModel(level = 0, step = 0, canChanged = true))
            }
        }
        return@withContext tarirTable
    }

private fun clearCsvRow(clearRowRegex: Regex, dirtyRow: String): String? {
    // `find` returns the first "digits,digits" substring after whitespace removal. For example,
    // "1,2,3" yields "1,2", "-5,3" yields "5,3", and a row with no such pair yields null.
    return clearRowRegex.find(dirtyRow.removeAllWhiteSpaces())?.value
}

fun Context.showPdfDocument(documentUri: Uri, onApplicationNotFound: () -> Unit) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(documentUri, "application/pdf")
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // If no installed app can view PDFs, `startActivity` throws `ActivityNotFoundException`,
        // and the caller is told through `onApplicationNotFound`.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    try {
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        onApplicationNotFound()
    }
}
