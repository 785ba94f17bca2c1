/*
 * Lists a directory's files by passing the call to an AppFileProvider taken from Kodein. It runs
 * the call on the IO dispatcher so disk access does not block the caller's thread.
 */
package ru.peltera.config.ui.file_manager.files.repository

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.provider.AppFileProvider

class FmFilesRepositoryImpl(applicationContext: Context) : FmFilesRepository, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Resolved from the Kodein container on first access, not at construction.
     */
    private val fileProvider: AppFileProvider by instance()

    /**
     * Returns whatever the provider gives, null included, after switching to Dispatchers.IO; the
     * caller resumes on its own dispatcher.
     */
    override suspend fun getDirectoryFiles(dirName: String): List<File>? = withContext(Dispatchers.IO) {
        fileProvider.getDirectoryFiles(dirName)
    }

}
