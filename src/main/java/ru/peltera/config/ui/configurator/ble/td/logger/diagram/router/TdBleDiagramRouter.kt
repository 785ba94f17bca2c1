/*
 * Adds file sharing to the base router for the diagram screen.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.router

import java.io.File

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdBleDiagramRouter : IBaseMvpRouter {

    fun shareFile(file: File)

}
