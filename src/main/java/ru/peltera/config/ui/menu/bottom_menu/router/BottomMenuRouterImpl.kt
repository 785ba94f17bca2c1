/*
 * Navigation and result delivery for the bottom menu screen. Both the navigation controller and
 * the hosting fragment are held through weak references, so each call is skipped without error
 * once its target is gone. Selecting an item closes the screen and posts the chosen id to whoever
 * listens for the result.
 */
package ru.peltera.config.ui.menu.bottom_menu.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.model.fragment_result.BottomMenuFragmentResult
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BottomMenuRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>

): BaseMvpRouter(navController), BottomMenuRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun sendResult(menuItemId: Int) {
        // Navigation happens even if the fragment reference has been cleared, in which case no
        // result is posted.
        navController?.navigateUp()
        // The key string must match the request key the receiving screen registers for, or the
        // result is never delivered.
        fragment.get()?.setFragmentResult(
            "BottomMenuFragmentResult",
            BottomMenuFragmentResult(menuItemId).toBundle()
        )
    }
}
