/*
 * Declares a suspend call that lists a directory's files, where null is an allowed result.
 */
package ru.peltera.config.ui.file_manager.files.repository

import java.io.File

interface FmFilesRepository {

    /**
     * Получаем все файлы директории
     */
    suspend fun getDirectoryFiles(dirName: String): List<File>?

}
