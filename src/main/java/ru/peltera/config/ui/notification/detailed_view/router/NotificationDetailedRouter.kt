/*
 * Declares navigation for the detailed notification screen, adding link opening to the base
 * router.
 */
package ru.peltera.config.ui.notification.detailed_view.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface NotificationDetailedRouter : IBaseMvpRouter {
    /**
     * Переход по указанной ссылке
     */
    fun followTheLink(link: String)
}
