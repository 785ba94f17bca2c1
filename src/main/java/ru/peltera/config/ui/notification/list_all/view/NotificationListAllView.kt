/*
 * Declares what the notifications list screen's view must do for its presenter, plus the callbacks
 * the view sends back to the presenter.
 */
package ru.peltera.config.ui.notification.list_all.view

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.notification.list_all.screen_content.NotificationListAllScreenContent

interface NotificationListAllView : IBaseMvpScreenContentView<NotificationListAllScreenContent> {

    //region controls

    fun setDefaultViewState(state: Boolean)

    fun showDialogNetworkError(tag: String, message: String)

    fun cancelNotification(pushId: Long)

    fun controlDefaultView(recyclerViewItemsCount: Int)

    //endregion controls


    interface PresenterCallback : IBaseMvpViewCallback {
        // Both dialog callbacks are the presenter's side of showDialogNetworkError; the repeat
        // click carries a tag like the one the dialog is shown with.
        fun onDialogNetworkErrorRepeatClick(tag: String)
        fun onDialogNetworkErrorCancelClick()
        fun onNewNotificationReceived(notificationBundle: Bundle)
        fun onSwipeForRefreshList()
    }
}
