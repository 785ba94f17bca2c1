/*
 * Navigation targets of the manual start screen, plus two requests that open system pickers for a
 * folder or an existing file.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.route

import android.net.Uri

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TarirManualStartRouter : IBaseMvpRouter {
    fun navigateToManualTableScreen(tarirFileUri: Uri)
    fun navigateToManualEnterFileNameScreen(directoryUri: Uri)
    fun requestChooseFileDirectory()
    fun requestChooseExistingFile()
}
