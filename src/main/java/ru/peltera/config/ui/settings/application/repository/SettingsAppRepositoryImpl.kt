/*
 * Gives the settings screen access to its data by passing every read and write to a
 * shared-preferences repository that it gets from Kodein. The two reads suspend and run on the IO
 * dispatcher, while the three writes run on the caller's thread.
 */
package ru.peltera.config.ui.settings.application.repository

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/**
 * Репозиторий фрагмента настроек приложения
 */
class SettingsAppRepositoryImpl(
    applicationContext: Context
) : SettingsAppRepository, KodeinAware {
    /**
     * The Kodein container is found through the application context, and the delegated repository
     * is resolved from it on first use.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    private val repository: SharedPrefRepository by instance()

    /**
     * Only the getters switch dispatcher; the setters below assign the preference properties
     * directly on whatever thread calls them.
     */
    override suspend fun getCurrentLanguage(): String = withContext(Dispatchers.IO) {
        repository.currentLanguage
    }

    override suspend fun getCurrentTheme(): Int = withContext(Dispatchers.IO) {
        repository.currentTheme
    }

    override fun setLocale(localeCode: String) {
        repository.currentLanguage = localeCode
    }

    override fun setTheme(newTheme: Int) {
        repository.currentTheme = newTheme
    }

    override fun setSensorPasswordInstall(state: Boolean) {
        repository.sensorPasswordInstall = state
    }

}
