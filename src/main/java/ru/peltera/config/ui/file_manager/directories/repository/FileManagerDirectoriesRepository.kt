/*
 * Declares suspending queries that return how many files a directory holds, either by name or for
 * four fixed categories.
 */
package ru.peltera.config.ui.file_manager.directories.repository

interface FileManagerDirectoriesRepository {
    suspend fun getDirectoryFilesCount(dirName: String): Int
    suspend fun getBlackBoxFilesCount(): Int
    suspend fun getInstallCardFilesCount(): Int
    suspend fun getCalibrationTableFilesCount(): Int
    suspend fun getFirmwareFilesCount(): Int
}
