/*
 * Turns a list of BleLogRow items into one string and writes a string to a document Uri, reporting
 * whether the write happened. Implementers supply writeToFile.
 */
package ru.peltera.config.ui.base.loger

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.App
import ru.peltera.config.ui.configurator.ble.td.logger.data.BleLogRow
import timber.log.Timber

/**
 * Интерфейс для упрощения работы с временными файлами(прим. tarir file)
 */
interface ILoggerWriteToFile {

    fun ArrayList<BleLogRow>.getAllItemsForWriteToFile(): String {
        val stringBuilder = StringBuilder()
        // Rows are joined in list order with no separator added, so an empty list yields an empty
        // string.
        forEach {
            stringBuilder.append(it.toStringForWriteToFile())
        }
        return stringBuilder.toString()
    }

    /**
     * Логика записи данных в файл по fileUri
     */
    suspend fun writeStringInFile(fileUri: String, file: String): Boolean =
        withContext(Dispatchers.IO) {
            val tarirFile = run {
                return@run DocumentFile.fromSingleUri(App.getInstance(), Uri.parse(fileUri))
            }

            // The write is attempted only when fromSingleUri returned a document and canWrite is
            // true; otherwise the function returns false.
            if (tarirFile != null && tarirFile.canWrite()) {
                Timber.d("tarirFile.uri = ${tarirFile.uri}")

                val outputStream =
                    App.getInstance().contentResolver.openOutputStream(tarirFile.uri)

                // A null stream skips this block and falls through to false; true is returned only
                // after write and close, and any exception they throw propagates to the caller.
                outputStream?.apply {
                    write(file.toByteArray())
                    close()
                    return@withContext true
                }
            } else {
                Timber.d("I don't have permission to write in this file")
            }
            return@withContext false
        }

    fun writeToFile(uriString: String, fileName: String)
}
