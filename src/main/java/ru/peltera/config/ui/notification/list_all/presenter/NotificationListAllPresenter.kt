/*
 * Declares what the notifications list screen's presenter must offer: it handles the view's
 * callbacks, loads the full list, and toggles a progress state with an optional title resource.
 */
package ru.peltera.config.ui.notification.list_all.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.notification.list_all.route.NotificationListAllRouter
import ru.peltera.config.ui.notification.list_all.view.NotificationListAllView

interface NotificationListAllPresenter :
    NotificationListAllView.PresenterCallback,
    IBaseMvpPresenter<NotificationListAllView, NotificationListAllRouter> {

    fun loadAllNotificationList()

    fun setProgressState(state: Boolean, titleRes: Int? = null)

}
