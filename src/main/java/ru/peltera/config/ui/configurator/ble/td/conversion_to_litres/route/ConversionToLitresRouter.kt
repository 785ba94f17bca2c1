/*
 * Navigation contract for the conversion screen: choosing a storage location and asking for a CSV
 * file.
 */
package ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface ConversionToLitresRouter: IBaseMvpRouter
{
    fun navigateToSelectInternalOrExternalDialog()
    fun openCsvFileRequest()
}
