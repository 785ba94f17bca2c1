/*
 * Carries out the notifications list screen's navigation using a NavController and the hosting
 * Fragment, both held through weak references.
 */
package ru.peltera.config.ui.notification.list_all.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.NotificationDetailedArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class NotificationListAllRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), NotificationListAllRouter {


    //region navigate

    override fun navigateToPreviousScreen() {
        // Going back finishes the whole hosting activity rather than popping a back stack entry;
        // if the fragment has already been collected, nothing happens.
        fragment.get()?.run {
            requireActivity().finish()
        }
    }

    override fun navigateMainMenuScreen() {
        getNavController()?.run {
            navigate(R.id.action_notificationListAllFragment_to_mainMenuFragment)
        }
    }

    override fun navigateToDetailedScreen(args: NotificationDetailedArguments) {
        getNavController()?.run {
            // The arguments travel to the detailed screen as a Bundle built by toBundle.
            navigate(
                R.id.action_notificationListAllFragment_to_notificationDetailedFragment,
                args.toBundle()
            )
        }
    }

    //endregion navigate

}
