/*
 * Declares the detailed-notification presenter contract: it binds the view and router, receives
 * the view's button and dialog callbacks, and accepts the screen's arguments.
 */
package ru.peltera.config.ui.notification.detailed_view.presenter

import ru.peltera.config.model.arguments.NotificationDetailedArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.notification.detailed_view.router.NotificationDetailedRouter
import ru.peltera.config.ui.notification.detailed_view.view.NotificationDetailedView

interface NotificationDetailedPresenter : IBaseMvpPresenter<NotificationDetailedView, NotificationDetailedRouter>, NotificationDetailedView.PresenterCallback {
    /**
     * The implementation reads these arguments when it fills the screen content, so this call has
     * to come before that content is built.
     */
    fun attachFragmentArguments(fragmentsArguments: NotificationDetailedArguments)
}
