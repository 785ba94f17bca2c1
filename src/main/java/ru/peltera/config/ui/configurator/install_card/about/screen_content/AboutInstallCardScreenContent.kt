/*
 * Holds screen state for the about screen, extending the base content with a theme flag.
 */
package ru.peltera.config.ui.configurator.install_card.about.screen_content

import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.ObservableField

import ru.peltera.config.App
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class AboutInstallCardScreenContent : BaseMvpScreenContent() {
    /**
     * Set once at construction: true only when the app theme equals MODE_NIGHT_YES.
     */
    val decorViewVisibility = ObservableField(App.instance.appTheme == AppCompatDelegate.MODE_NIGHT_YES)
}
