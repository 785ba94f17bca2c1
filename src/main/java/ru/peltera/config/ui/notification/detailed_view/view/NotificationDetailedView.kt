/*
 * Sets the contract between the detailed-notification presenter and its view. The presenter pushes
 * content and cancels the system notification by push id, and the view reports back presses and
 * action-button clicks through PresenterCallback.
 */
package ru.peltera.config.ui.notification.detailed_view.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.notification.detailed_view.screen_content.NotificationDetailedScreenContent

interface NotificationDetailedView : IBaseMvpView {

    fun attachScreenContent(screenContent: NotificationDetailedScreenContent)

    fun cancelNotification(pushId: Long)

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()
        // The view implementation only calls this with a non-blank URL.
        fun onBtnActionClick(urlAction: String)
    }

}
