/*
 * Carries out the diagram screen's navigation and system requests through weakly held references,
 * so each action does nothing once the fragment or controller is gone. Going back calls navigateUp
 * on the controller from the base router, while folder picking and sharing launch intents from the
 * parent fragment.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.router

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class ThBleDiagramRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : ThBleDiagramRouter, BaseMvpRouter(navController) {

    override fun navigateToPreviousScreen() {

        getNavController()?.navigateUp()

    }


    override fun requestChooseFileDirectory(requestCode: Int) {

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)

        // The picked folder's tree URI comes back to the fragment's onActivityResult under the
        // caller's requestCode.
        parentFragment.get()?.startActivityForResult(intent, requestCode)

    }

    override fun requestShareTable(tableFileUriString: String) {

        parentFragment.get()?.let {

            val shareIntent = Intent(Intent.ACTION_SEND)
            // The wildcard type lets the chooser offer any app that accepts a stream, and the file
            // itself travels as EXTRA_STREAM.
            shareIntent.type = "*/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(tableFileUriString))

            val chooser = Intent.createChooser(shareIntent, it.requireContext().getString(R.string.share_data))
            it.startActivity(chooser)

        }

    }

}
