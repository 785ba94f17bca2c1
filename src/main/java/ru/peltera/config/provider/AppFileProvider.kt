package ru.peltera.config.provider

import java.io.File
import ru.peltera.config.model.events.SavedFileResult

interface AppFileProvider {

    fun getDirectory(dirName: String): File

    fun isDirectoryEmpty(dirName: String): Boolean

    /**
     * Implementations return null rather than an empty list when the directory holds nothing.
     */
    fun getDirectoryFiles(dirName: String) : List<File>?

    fun getDirectoryFilesCount(dirName: String) : Int

    fun createNewFileInDirectory(dirName: String, fileName: String, extension: String): File?

    fun findFileInDirectory(dirName: String, fileName: String): File?

    fun isFileExistInDirectory(dirName: String, fileName: String) : Boolean

    /**
     * [fileName] is the full name with its extension, looked up in the public Downloads folder.
     */
    fun checkFileOnExistence(fileName: String): Boolean

    /**
     * Writes [content] to the file [fileName] (full name with extension) in the public Downloads
     * folder, replacing an existing file of that name.
     */
    fun saveFile(fileName: String, content: String): SavedFileResult

    /**
     * Subdirectory names to pass as dirName.
     */
    companion object {

        const val DIR_NAME_BLACK_BOX = "BlackBoxes"
        const val DIR_NAME_FIRMWARES = "Firmwares"
        const val DIR_NAME_TARIR_TABLES = "CalibrationTables"
        const val DIR_NAME_INSTALL_CARDS = "InstallCards"

    }

}
