package ru.peltera.config.ui.base.loger

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.documentfile.provider.DocumentFile
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * Интерфейс для упрощения работы с временными файлами(прим. tarir file)
 */
interface ILoggerDirectoryPicker {

    /**
     * Request codes that tell picker results apart; only 11 is handled in
     * handleDirectoryPickerResult.
     */
    enum class Constants(val id: Int) {
        REQUEST_SELECT_EXISTING_TARIR_FILE(10),
        REQUEST_SELECT_DIR_FOR_NEW_TATIR_FILE(11)
    }

    /**
     * Формирование Intent для открытия нужной системной активити
     * прим.: выбор папки для сохранения файла
     */
    fun chooseDirectory() {
        // ACTION_OPEN_DOCUMENT_TREE returns the URI of the chosen folder, not of a file; the log
        // file is created inside it when the result arrives.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        openSystemActivityForResult(intent, Constants.REQUEST_SELECT_DIR_FOR_NEW_TATIR_FILE.id)
    }

    fun openSystemActivityForResult(intent: Intent, requestCode: Int)

    /**
     * Обработка данных, которые вернула системная активити
     */
    fun Context.handleDirectoryPickerResult(requestCode: Int, data: Intent?) {
        // Results with other request codes or with no data, as when the picker is cancelled, are
        // ignored.
        if (requestCode == Constants.REQUEST_SELECT_DIR_FOR_NEW_TATIR_FILE.id && data != null) {
            //вернулась выбранная папка => создать в ней файл
            data.onDirectoryPickerResult(this)
        }
    }

    private fun Intent.onDirectoryPickerResult(context: Context) {
        data?.also { uri ->
            Timber.d("uri = $uri")
            Timber.d("uri.path = ${uri.path}")

            Bundle().putString("directory_uri", uri.toString())

            // ! в uri приходит путь к выбранной папке, значит ,что неоюходимо создать здесь файл
            val loggerFileName = createFileName()

            //создаем файл и получаем его uri
            val loggerFileUri = createOrGetLoggerFile(context, uri, loggerFileName)

            // writeToFile runs only if the file was created; otherwise the result is dropped
            // without an error.
            loggerFileUri?.apply {
                writeToFile(this, loggerFileName)
            }
        }
    }

    /**
     * Мы выбираем папку(documentTreeUri) и создаем в ней файл
     */
    private fun createOrGetLoggerFile(
        context: Context,
        documentTreeUri: Uri,
        fileName: String = ""
    ): String? {
        val documentFile = DocumentFile.fromTreeUri(context, documentTreeUri)

        // The file is created as text/plain and then renamed to add the .csv extension; if
        // renaming fails it keeps the provider's name.
        val loggerFileDocument = documentFile?.createFile("text/plain", fileName)

        loggerFileDocument?.renameTo("$fileName.csv")

        // Null when the tree cannot be opened or the file cannot be created.
        return loggerFileDocument?.uri?.toString()
    }

    private fun createFileName(): String {
        // For example, a device name D gives D_dd_MM_yyyy-HH_mm_ss_log, and the rename adds
        // ".csv".
        return "${getDeviceName()}_${getFormatedDate()}_log"
    }

    /**
     * Имя устройства, используемое в имени файла лога
     */
    fun getDeviceName(): String

    private fun getFormatedDate(): String {
        val currentDate: Long = System.currentTimeMillis()
        // Underscores and a hyphen instead of slashes and colons keep the timestamp valid in a
        // file name; the default locale and time zone are used.
        val formatDate: String =
            SimpleDateFormat("dd_MM_yyyy-HH_mm_ss", Locale.getDefault()).format(currentDate)
        return formatDate
    }

    /**
     * Метод для инициации записи информации в файл по uri data
     */
    fun writeToFile(uriString: String, fileName: String)
}
