/*
 * Preference-fragment view for the app settings screen. When content is attached, it sets up the
 * action bar and copies the stored language and theme into the matching ListPreferences. Each of
 * those preferences then has its summary set to the entry label for the chosen value. Dialog calls
 * go to the base view, and the keyboard, snackbar and progress calls do nothing here.
 */
package ru.peltera.config.ui.settings.application.view

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.settings.application.screen_content.SettingsAppScreenContent

class SettingsAppViewImpl(
    private val prefFragment: PreferenceFragmentCompat,
    fragment: WeakReference<Fragment>
) : BaseMvpFragmentView<SettingsAppView.PresenterCallback>(fragment), SettingsAppView {

    /**
     * The context is taken from the preference screen, not from the weakly held fragment.
     */
    override val context: Context get() = prefFragment.preferenceScreen.context

    override fun onFinishInflate(presenterCallback: SettingsAppView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        setActionBarState {
            titleRes = R.string.settings
            visibility = true
            navButtonEnabled = true
        }

    }

    /**
     * The action bar setup repeats the one in onFinishInflate, so it is applied again each time
     * content is attached.
     */
    override fun attachScreenContent(screenContent: SettingsAppScreenContent) {
        setActionBarState {
            titleRes = R.string.settings
            visibility = true
            navButtonEnabled = true
        }
        setCurrentLanguage(screenContent.languageKey, screenContent.getCurrentLanguage())
        setCurrentTheme(screenContent.themeKey, screenContent.getCurrentTheme())
    }

    /**
     * Null or blank values and missing preferences are skipped. The value is set before the
     * summary so that entry gives the label for that value; for example, a theme value of night
     * shows the entry paired with night.
     */
    override fun setCurrentLanguage(key: String, language: String?) {
        if (!language.isNullOrBlank()) {
            prefFragment.findPreference<ListPreference>(key)?.let {
                it.value = language
                it.summary = it.entry
            }
        }
    }

    override fun setCurrentTheme(key: String, theme: String?) {
        if (!theme.isNullOrBlank()) {
            prefFragment.findPreference<ListPreference>(key)?.let {
                it.value = theme
                it.summary = it.entry
            }
        }
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    override fun hideKeyboard() {
    }

    override fun showSnackBar(message: Int, args: Any?) {
    }

    override fun showSnackBar(message: String) {
    }

    override fun hideProgress() {
    }

    override fun showProgress() {
    }

}
