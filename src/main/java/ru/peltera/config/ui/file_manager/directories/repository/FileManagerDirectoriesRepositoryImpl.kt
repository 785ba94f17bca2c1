/*
 * Counts files per directory by handing each call to an AppFileProvider taken from the Kodein
 * container reached through the application context. Every method moves the work onto the IO
 * dispatcher with withContext, so the file system access does not run on the caller's thread. The
 * four category methods only supply fixed directory names to the same provider call used by
 * getDirectoryFilesCount.
 */
package ru.peltera.config.ui.file_manager.directories.repository

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.provider.AppFileProvider

class FileManagerDirectoriesRepositoryImpl(applicationContext: Context) : FileManagerDirectoriesRepository, KodeinAware {
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Resolved lazily on first access, so the Kodein container must already be reachable from
     * applicationContext when the first count is requested.
     */
    private val fileProvider: AppFileProvider by instance()

    override suspend fun getDirectoryFilesCount(dirName: String) = withContext(Dispatchers.IO) {
        fileProvider.getDirectoryFilesCount(dirName)
    }

    /**
     * Same as getDirectoryFilesCount("BlackBoxes"); the other category methods below follow this
     * pattern with their own literal names.
     */
    override suspend fun getBlackBoxFilesCount() = withContext(Dispatchers.IO) {
        fileProvider.getDirectoryFilesCount("BlackBoxes")
    }

    override suspend fun getInstallCardFilesCount() = withContext(Dispatchers.IO) {
        fileProvider.getDirectoryFilesCount("InstallCards")
    }

    override suspend fun getCalibrationTableFilesCount() = withContext(Dispatchers.IO) {
        fileProvider.getDirectoryFilesCount("CalibrationTables")
    }

    override suspend fun getFirmwareFilesCount() = withContext(Dispatchers.IO) {
        fileProvider.getDirectoryFilesCount("Firmwares")
    }
}
