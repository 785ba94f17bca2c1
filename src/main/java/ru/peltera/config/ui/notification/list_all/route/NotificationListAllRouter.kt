/*
 * Declares the notifications list screen's routes beyond the base router: to the main menu and to
 * one notification's detailed screen.
 */
package ru.peltera.config.ui.notification.list_all.route

import ru.peltera.config.model.arguments.NotificationDetailedArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface NotificationListAllRouter : IBaseMvpRouter {

    fun navigateMainMenuScreen()

    fun navigateToDetailedScreen(args: NotificationDetailedArguments)

}
