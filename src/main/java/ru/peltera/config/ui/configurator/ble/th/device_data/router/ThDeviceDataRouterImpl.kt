/*
 * Routes this screen's navigation through the NavController that BaseMvpRouter holds by
 * WeakReference. Each call does nothing if getNavController() returns null.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class ThDeviceDataRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), ThDeviceDataRouter {

    override fun navigateToPreviousScreen() {
        getNavController()?.navigateUp()
    }

    /**
     * Перейти на экран выбора вида подключения.
     * Точка входа в режим конфигуратора
     */
    override fun navigateToSelectTypeConnectionScreen() {
        // With inclusive set to false, this returns to the existing selectTypeConnectionFragment
        // entry and removes every screen above it, while keeping that entry itself.
        getNavController()?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToReferenceScreen() {
        getNavController()?.navigate(R.id.helpFragment)
    }
}
