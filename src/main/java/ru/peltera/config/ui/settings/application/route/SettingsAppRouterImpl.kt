/*
 * Applies settings changes to the running app through the activity of the hosting fragment, which
 * is held by weak reference. A theme change sets the activity's local night mode and then
 * recreates it. A locale change starts the token update service first and then recreates the
 * activity. When the fragment reference has been cleared, these calls do nothing.
 */
package ru.peltera.config.ui.settings.application.route

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.internal.service.token_update.TokenUpdateService
import ru.peltera.config.model.arguments.TokenUpdateServiceArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class SettingsAppRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>

) : BaseMvpRouter(navController), SettingsAppRouter {

    override fun navigateToPreviousScreen() {
        super.getNavController()?.navigateUp()
    }

    override fun setAppTheme(newAppTheme: Int) {
        // The cast expects the host to be an AppCompatActivity, and recreate rebuilds it so the
        // new night mode takes effect.
        fragment.get()?.activity?.let { activity ->
            (activity as AppCompatActivity).delegate.localNightMode = newAppTheme
            activity.recreate()
        }
    }

    override fun setAppLocale(newLocaleCode: String) {
        startTokenUpdateService(newLocaleCode)
        fragment.get()?.requireActivity()?.let { activity ->
            activity.recreate()
        }
    }

    override fun startTokenUpdateService(newLocaleCode: String) {
        // The intent's arguments set isUpdateToken to false, and nothing starts when the fragment
        // or its activity is gone.
        fragment.get()?.activity?.let { activity ->

            Intent(activity, TokenUpdateService::class.java).let { intent ->
                TokenUpdateServiceArguments(
                    isUpdateToken = false,
                    token = ""
                ).addToIntent(intent)

                activity.startService(intent)
            }
        }
    }
}
