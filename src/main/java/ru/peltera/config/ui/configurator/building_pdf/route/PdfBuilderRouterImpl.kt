/*
 * Carries out PDF builder navigation through a NavController, the host fragment's activity and an
 * injected ChooseDirectoryRequest. The controller and fragment are reached through null-safe
 * calls, so an action does nothing once its reference is gone.
 */
package ru.peltera.config.ui.configurator.building_pdf.route

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.popBackStackToDestination
import ru.peltera.config.model.activity_result_api.ChooseDirectoryRequest
import ru.peltera.config.model.arguments.InstallCardFinishArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class PdfBuilderRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>,
    private val requestDirectoryPicker: ChooseDirectoryRequest
) : BaseMvpRouter(navController), PdfBuilderRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun finishInstallCardActivity() {
        fragment.get()?.activity?.finish()
    }

    /**
     * Pops back to additionalInformationFragment, passing null as the second argument to
     * popBackStackToDestination.
     */
    override fun popBackStackToAdditionalInformation() {
        navController?.popBackStackToDestination(
            R.id.additionalInformationFragment,
            null
        )
    }

    /**
     * The Uri is converted to a String and passed inside InstallCardFinishArguments, which is
     * turned into the navigation bundle.
     */
    override fun navigateToInstallCardFinishScreen(pdfFileUri: Uri) {
        navController?.navigate(
            resId = R.id.action_pdfBuilderFragment_to_finishInstallCardFragment,
            args = InstallCardFinishArguments(pdfFileUri = pdfFileUri.toString()).toBundle()
        )
    }

    /**
     * futureFileName may be null and is forwarded unchanged to the picker request.
     */
    override fun requestDirectoryPicker(futureFileName: String?) {
        requestDirectoryPicker.request(futureFileName)
    }
}
