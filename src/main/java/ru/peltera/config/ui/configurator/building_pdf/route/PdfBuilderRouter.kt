/*
 * Navigation the PDF builder presenter triggers: back, on to the finish screen, directory picking,
 * or closing the activity.
 */
package ru.peltera.config.ui.configurator.building_pdf.route

import android.net.Uri

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface PdfBuilderRouter: IBaseMvpRouter {
    fun popBackStackToAdditionalInformation()
    fun navigateToInstallCardFinishScreen(pdfFileUri: Uri)
    fun requestDirectoryPicker(futureFileName: String?)
    fun finishInstallCardActivity()
}
