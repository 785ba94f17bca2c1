/*
 * Holds observable state for data binding: a loading flag, the next-button visibility and the
 * decor visibility.
 */
package ru.peltera.config.ui.configurator.install_card.finish.screen_content

import androidx.databinding.ObservableField
import ru.peltera.config.App
import ru.peltera.config.ui.base.ScreenContent

class FinishInstallCardScreenContent: ScreenContent {

    private val isLoading = ObservableField(false)

    /**
     * Set once from the app theme at construction; later theme changes don't reach it.
     */
    val decorViewVisibility = ObservableField(App.instance.appTheme == 2)

    val btnNextVisibility = ObservableField(true)

    override fun updateTitles(deviceType: Int) {
        TODO("not implemented")
    }

    override fun isLoading() = isLoading
}
