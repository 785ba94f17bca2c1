package ru.peltera.config.provider

import android.content.Context
import android.os.Environment
import java.io.File
import ru.peltera.config.model.events.FileWriteError
import ru.peltera.config.model.events.SavedFileResult
import ru.peltera.config.model.events.SavedFileSuccess

class AppFileProviderImpl(private val context: Context) : AppFileProvider {

    /**
     * Возвращает директорию с именем [dirName] по абсолютному пути из контекста приложения.
     * Если такой директории еще не существует, создает ее.
     *
     * @param dirName Имя запрашиваемой директории.
     * @return Запрашиваемая директория.
     */
    override fun getDirectory(dirName: String): File {
        val dir = File(context.filesDir.absolutePath, dirName)
        if (!dir.exists()) {
            // The mkdirs result is ignored, so if creation fails the returned path may not exist.
            dir.mkdirs()
        }

        return dir
    }

    /**
     * Возвращает признак того, что директория с именем [dirName] пуста.
     *
     * @see getDirectoryFiles
     *
     * @param dirName Имя директории.
     *
     * @return Признак того, что директория с именем [dirName] пуста.
     */
    override fun isDirectoryEmpty(dirName: String): Boolean {
        val firmwareFiles = getDirectoryFiles(dirName)
        // The null case is the usual "no entries" result of getDirectoryFiles.
        return firmwareFiles == null || firmwareFiles.isEmpty()
    }

    /**
     * Возвращает список файлов, находящихся в директории с именем [dirName].
     * Сначала идут вложенные директории, отсортированные по имени,
     * затем файлы, отсортированные по дате последнего изменения (свежие в начале).
     * Если запрашиваемой директории не существует, создаст ее.
     *
     * @param dirName Имя запрашиваемой директории.
     * @return Список файлов внутри запрашиваемой директории или null, если она пуста.
     */
    override fun getDirectoryFiles(dirName: String): List<File>? {
        var files: ArrayList<File>? = null

        val dir = getDirectory(dirName)
        if (dir.isDirectory) {
            val dirs = dir.listFiles()?.filter { it.isDirectory }?.sortedBy { it.name }
            val descFiles = dir.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }
            // Yields null, never an empty list, when the directory has no entries or cannot be
            // listed.
            if (!dirs.isNullOrEmpty() || !descFiles.isNullOrEmpty()) {
                files = ArrayList()
                dirs?.let { files.addAll(it) }
                descFiles?.let { files.addAll(it) }
            }
        }

        return files
    }

    /**
     * Возвращает количество файлов, находящихся в директории с именем [dirName].
     * Если запрашиваемой директории не существует, создаст ее.
     * Если файлов нет, вернет 0.
     *
     * @param dirName Имя запрашиваемой директории.
     * @return Количество файлов внутри запрашиваемой директории.
     */
    override fun getDirectoryFilesCount(dirName: String) =
        getDirectoryFiles(dirName)?.size ?: 0

    /**
     * The file name is "$fileName.$extension", e.g. "card" and "pdf" give "card.pdf".
     */
    override fun createNewFileInDirectory(dirName: String, fileName: String, extension: String): File? {
        try {

            // Имя "null" означает общую папку загрузок
            val parentFile = when (dirName) {
                "null" -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                else -> getDirectory(dirName)
            }

            // Создание нового файла в выбранной директории
            val newFile = File(parentFile, "$fileName.$extension")
            // Returns false if the file already exists; that result is ignored, so the existing
            // file is returned unchanged.
            newFile.createNewFile()

            return newFile

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure here gives null, which callers report as a failed file creation.
            return null
        }
    }

    /**
     * Возвращает файл в директории с именем [dirName] и именем файла [fileName].
     * Если такого файла нет, вернет null.
     *
     * @param dirName Имя запрашиваемой директории.
     * @param fileName Имя запрашиваемого файла.
     * @return Запрашиваемый файл internal/[dirName]/[fileName] или null.
     */
    override fun findFileInDirectory(dirName: String, fileName: String) =
        getDirectoryFiles(dirName)?.find { it.nameWithoutExtension == fileName }

    /**
     * Only names without extension are compared, so "report" matches "report.csv"; the first match
     * in listing order wins, directories before the newest files.
     */
    override fun isFileExistInDirectory(dirName: String, fileName: String) =
        findFileInDirectory(dirName, fileName) != null

    /**
     * Возвращает признак того, что файл [fileName] (имя с расширением) есть в общей папке загрузок.
     */
    override fun checkFileOnExistence(fileName: String): Boolean =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).exists()

    /**
     * Записывает [content] в файл [fileName] (имя с расширением) в общей папке загрузок.
     * The success result carries the file name; any failure gives FileWriteError.
     */
    override fun saveFile(fileName: String, content: String): SavedFileResult {
        return try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!dir.exists()) dir.mkdirs()
            File(dir, fileName).writeText(content)
            SavedFileSuccess(fileName)
        } catch (e: Exception) {
            e.printStackTrace()
            FileWriteError
        }
    }

}
