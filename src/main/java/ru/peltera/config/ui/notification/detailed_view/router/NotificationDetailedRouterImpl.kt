/*
 * Implements that router over weak references to the NavController and the hosting fragment. Once
 * the fragment has been collected, navigation and link opening do nothing.
 */
package ru.peltera.config.ui.notification.detailed_view.router

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class NotificationDetailedRouterImpl(
        navController: WeakReference<NavController>,
        private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), NotificationDetailedRouter {

    override fun navigateToPreviousScreen() {
        // When the back stack has nothing to pop, the hosting activity is finished instead, which
        // closes the screen.
        if (navController?.popBackStack() == false) {
            fragment.get()?.requireActivity()?.finish()
        }
    }

    override fun followTheLink(link: String) {
        // Hands the parsed URI to whichever app handles ACTION_VIEW for it.
        fragment.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
