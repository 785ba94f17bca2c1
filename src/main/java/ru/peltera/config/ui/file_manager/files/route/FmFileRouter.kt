/*
 * Navigation contract for the directory file list, adding a jump to a diagram screen.
 */
package ru.peltera.config.ui.file_manager.files.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface FmFileRouter : IBaseMvpRouter {

    fun navigateToTdBleBlackBoxDiagramScreen(sensorName: String, dirName: String, fileName: String)

}
