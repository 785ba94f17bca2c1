/*
 * Drives the application settings screen: it stores the view and router, loads the saved language
 * and theme from the repository in coroutines, and pushes them to the screen content and the view.
 * Preference changes are matched by key against the screen content's keys and passed to the
 * repository, and for language and theme also to the router. Dialog states are saved through
 * callbacks and restored on resume. The view and router are cleared on stop.
 */
package ru.peltera.config.ui.settings.application.presenter

import android.app.Application
import android.content.SharedPreferences

import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.settings.application.repository.SettingsAppRepository
import ru.peltera.config.ui.settings.application.repository.SettingsAppRepositoryImpl
import ru.peltera.config.ui.settings.application.route.SettingsAppRouter
import ru.peltera.config.ui.settings.application.screen_content.SettingsAppScreenContent
import ru.peltera.config.ui.settings.application.view.SettingsAppView

import timber.log.Timber

class SettingsAppPresenterImpl(applicationContext: Application) : BaseMvpPresenter(), SettingsAppPresenter, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    override var view: SettingsAppView? = null
    override var router: SettingsAppRouter? = null

    private val screenContent: SettingsAppScreenContent by lazy { SettingsAppScreenContent() }
    private val repository: SettingsAppRepository by lazy { SettingsAppRepositoryImpl(applicationContext) }

    override fun attachMvpObjects(view: SettingsAppView, router: SettingsAppRouter) {
        this.view = view
        this.router = router

        view.attachScreenContent(screenContent)

        // The language and theme loads run inside doOnFirstLaunch, so whether they run again on a
        // later attach depends on the screen content.
        screenContent.doOnFirstLaunch {
            initCurrentLanguage()
            initCurrentThemeColor()
        }
    }

    private fun initCurrentLanguage() {
        launch {
            val language = repository.getCurrentLanguage()
            setCurrentLanguage(language)
        }
    }

    private fun initCurrentThemeColor() {
        launch {
            val theme = repository.getCurrentTheme()
            setCurrentTheme(theme)
        }
    }

    private fun setCurrentLanguage(languageCode: String) {
        screenContent.setCurrentLanguage(languageCode)
        // The screen content is updated first, and the view then gets the key and code together.
        view?.setCurrentLanguage(screenContent.languageKey, languageCode)
    }

    private fun setCurrentTheme(theme: Int) {
        // The screen content turns the stored theme into the value it returns, and the view gets
        // that value.
        val newTheme = screenContent.setCurrentTheme(theme)
        view?.setCurrentTheme(screenContent.themeKey, newTheme)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Control Language
        if (key == screenContent.languageKey) {
            // A missing or null string ends the branch here, so the locale, repository and router
            // are left unchanged.
            sharedPreferences?.getString(key, null)?.let { changedLanguage ->
                Timber.d("changedLanguage=$changedLanguage")
                screenContent.setCurrentLanguage(changedLanguage)
                repository.setLocale(changedLanguage)
                router?.setAppLocale(changedLanguage)
            }
        }
        // Control Theme
        else if (key == screenContent.themeKey) {
            sharedPreferences?.getString(key, null)?.let { changedTheme ->
                Timber.d("changedTheme=$changedTheme")
                // The preference holds the theme as a string, which the screen content converts to
                // the value given to the repository and router.
                val newTheme = screenContent.setCurrentTheme(changedTheme)
                repository.setTheme(newTheme)
                router?.setAppTheme(newTheme)
            }
        }
        // Control BLE sensor password install
        else if (key == screenContent.bleSensorPasswordKey) {
            sharedPreferences?.let {
                // If no value is stored, install is taken as true.
                val isInstall = it.getBoolean(key, true)
                Timber.d("bleSensorPassword=$isInstall")
                repository.setSensorPasswordInstall(isInstall)
            }
        }
    }

    override fun onBackPressed() {
        // Running coroutines are cancelled before leaving the screen, so pending loads are stopped
        // first.
        cancelCoroutines()
        router?.navigateToPreviousScreen()
    }

    override fun onStart() {}

    override fun onStop() {
        // Cleared so that later coroutine results and callbacks, which use safe calls, skip the
        // detached view and router.
        view = null
        router = null
    }

    override fun onResume() {
        // Dialogs cleared in onPause are rebuilt here from the states saved through
        // onSaveDialogState.
        saveDialogStates?.let { dialogStates -> restoreDialogStates(dialogStates) }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // The saved state is removed as well as the dialog, so the next resume does not bring the
        // dialog back.
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {}
}
