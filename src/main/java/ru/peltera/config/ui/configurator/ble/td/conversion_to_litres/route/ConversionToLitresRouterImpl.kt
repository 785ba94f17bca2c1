/*
 * Routes the conversion screen through the NavController kept by BaseMvpRouter and starts file
 * selection through the injected OpenDocumentRequest. Navigation uses safe calls, so nothing
 * happens when navController is null.
 */
package ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.route

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.BottomMenuFragmentArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class ConversionToLitresRouterImpl(navController: WeakReference<NavController>, private val openDocumentRequest: OpenDocumentRequest
): BaseMvpRouter(navController), ConversionToLitresRouter
{
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToSelectInternalOrExternalDialog() {
        navController?.navigate(R.id.bottomMenuFragment, BottomMenuFragmentArguments(R.menu.select_internal_or_external_storage).toBundle())
    }

    override fun openCsvFileRequest() {
        // The type filter holds only the CSV MIME type.
        openDocumentRequest.request(arrayOf("text/comma-separated-values"))
    }
}
