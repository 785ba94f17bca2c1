package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.router

import android.net.Uri
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TarirBleStartRouter : IBaseMvpRouter {
    /**
     * Перейти к таблице тарировок
     *
     * @param tarirFileUri Uri файла с табилцей значений тарировок
     * */
    fun navigateToTableScreen(tarirFileUri: Uri)

    /**
     * Ввод имени файла
     *
     * @param directoryUri Folder URI
     * */
    fun navigateToEnterFileNameScreen(directoryUri: Uri)

    /**
     * These only start the system pickers and return nothing. Their results arrive later through
     * the presenter's result callbacks.
     */
    fun requestChooseFileDirectory()
    fun requestChooseExistingFile()
}
