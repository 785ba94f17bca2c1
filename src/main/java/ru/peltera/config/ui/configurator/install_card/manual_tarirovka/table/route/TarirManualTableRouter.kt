/*
 * Declares the table screen's navigation: opening the diagram screen with the table items as a
 * string, and closing the host activity with a result.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TarirManualTableRouter : IBaseMvpRouter {
    fun navigateToManualDiagramScreen(tableItems: String, tarirType: String, maxLevel: Int)
    fun finishActivityAndSetResult(resultState: Boolean, tarirFileUri: String)
}
