/*
 * Drives the screen that lists all notifications. Attaching a view and router hands the view a
 * shared screen content, and that content's first-launch block starts the initial load. A load
 * fetches notifications over the network, saves them, and maps the stored entities into list
 * items. If the request fails, it shows the stored history instead and registers a retry under a
 * dialog tag. Full list replacements are diffed against a copy of the current items, while
 * incoming pushes are saved and either inserted directly or trigger a reload from storage.
 */
package ru.peltera.config.ui.notification.list_all.presenter

import android.app.Application
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import ru.peltera.config.model.arguments.NotificationDetailedArguments
import ru.peltera.config.model.arguments.NotificationSaveServiceArguments
import ru.peltera.config.model.list_item.NotificationListDateDivider
import ru.peltera.config.model.list_item.NotificationListItem
import ru.peltera.config.model.list_item.NotificationListItemImpl
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseNetworkPresenter
import ru.peltera.config.ui.notification.list_all.NotificationListDiffCallback
import ru.peltera.config.ui.notification.list_all.repository.NotificationListAllRepository
import ru.peltera.config.ui.notification.list_all.repository.NotificationListAllRepositoryImpl
import ru.peltera.config.ui.notification.list_all.route.NotificationListAllRouter
import ru.peltera.config.ui.notification.list_all.screen_content.NotificationListAllScreenContent
import ru.peltera.config.ui.notification.list_all.view.NotificationListAllView
import timber.log.Timber

class NotificationListAllPresenterImpl(application: Application,
) : BaseNetworkPresenter(), NotificationListAllPresenter, KodeinAware {

    override var view: NotificationListAllView? = null

    override var router: NotificationListAllRouter? = null

    override val kodein: Kodein by closestKodein(application)

    /**
     * Created once and kept for the presenter's lifetime; onStop clears only view and router, so
     * the adapter and its items outlive a detached view.
     */
    private val screenContent: NotificationListAllScreenContent by lazy {
        NotificationListAllScreenContent()
    }
    internal val repository: NotificationListAllRepository by lazy {
        NotificationListAllRepositoryImpl(application)
    }

    override fun attachMvpObjects(view: NotificationListAllView, router: NotificationListAllRouter) {
        this.view = view
        this.router = router

        view.attachScreenContent(screenContent)
        // The click listener and the initial load run inside the screen content's first-launch
        // block rather than directly on each attach.
        screenContent.doOnFirstLaunch {
            screenContent.adapter.apply {
                attachClickListener(::onNotificationClick)
            }
            loadAllNotificationList()
        }
    }

    override fun loadAllNotificationList() { launch {
        // Progress is shown before the request and hidden on both the success and failure
        // branches.
        setProgressState(true, null)

        val response = repository.networkGetAllNotifications()
        if (response.isSuccessful) {
            // Clears any retry registered by an earlier failed attempt once a request succeeds.
            removeLastNetworkRequest()

            // The response body is saved first, and the list is built from what the save returns,
            // so the screen shows stored entities.
            val notifications = repository.mapDbNotificationEntityForListAdapter(
                repository.dbSaveNewNotifications(response.body()))

            updateRecyclerViewItems(notifications)

            setProgressState(false, null)
        } else {
            val dialogTag = "DIALOG.NETWORK_ERROR_ALL_LIST"

            // Fall back to the locally stored history when the network request fails
            val dbNotifications = repository.mapDbNotificationEntityForListAdapter(
                repository.dbGetNotificationHistory())
            updateRecyclerViewItems(dbNotifications)

            // The retry is stored under the same tag as the dialog, so the dialog's repeat button
            // can rerun this load by that tag.
            setLastNetworkRequest(dialogTag) { loadAllNotificationList() }
            view?.showDialogNetworkError(dialogTag, response.message())
            setProgressState(false, null)
        }
    }}

    private fun controlDefaultView() {
        view?.controlDefaultView(screenContent.adapter.itemCount)
    }

    internal fun onNotificationClick(item: NotificationListItem) { launch {
        item as NotificationListItemImpl
        // The result is false when no payload is found for the pushId or when the router is null.
        val isSuccess = repository.getNotificationPayload(item.pushId)?.let { notificationPayload ->
            router?.navigateToDetailedScreen(
                NotificationDetailedArguments(
                    notificationPayload.pushId, item.type, item.sentTime, notificationPayload.navigationTitle,
                    notificationPayload.title, notificationPayload.message, notificationPayload.urlAction,
                    notificationPayload.urlImage, notificationPayload.buttonAction)) != null
        } ?: false

        if (!isSuccess) {
            Timber.d("Payload with 'pushId'=${item.pushId} NOT FOUND")
        }
    }}

    private fun updateRecyclerViewItems(items: List<NotificationListItem>) {
        // A copy of the old items is taken before setItems refills the adapter's list in place, so
        // the diff compares the previous list against the new one.
        val callback = NotificationListDiffCallback(screenContent.adapter.items.toList(), items)
        screenContent.adapter.setItems(items)
        val result = DiffUtil.calculateDiff(callback)
        result.dispatchUpdatesTo(screenContent.adapter)
        // Refreshes the empty-state view after the adapter's item count may have changed.
        controlDefaultView()
    }

    override fun setProgressState(state: Boolean, titleRes: Int?) {
        // The progress state is recorded on the screen content as well as shown through the view,
        // which may be null after onStop.
        screenContent.setProgressState(state, titleRes)
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    override fun onNewNotificationReceived(notificationBundle: Bundle) { launch {
        // Bundle parsing and entity mapping run on Dispatchers.Default, and the repository save
        // sits between them.
        val newNotification: NotificationSaveServiceArguments = withContext(Dispatchers.Default) {
            NotificationSaveServiceArguments.fromBundle(notificationBundle)
        }
        Timber.d("newNotification=$newNotification")
        val entityRoom = repository.dbSaveNewNotification(newNotification)
        Timber.d("entityRoom=$entityRoom")

        val item: NotificationListItemImpl = withContext(Dispatchers.Default) {
            NotificationListItemImpl.from(entityRoom)
        }
        if (screenContent.adapter.isEmpty()) {
            val adapter = screenContent.adapter
            // With an empty list, a date divider is added first and the item goes after it; the
            // divider receives sentTime multiplied by 1000.
            adapter.add(NotificationListDateDivider(item.sentTime * 1000))
            adapter.add(item)
            controlDefaultView()
        } else {
            if (screenContent.isNewPushToday(item.sentTime)) {
                // Index 1 places the item directly after the first row, the leading divider.
                screenContent.adapter.addAt(1, item, true)
            } else {
                // A push not from today needs a new divider, so the whole history is reloaded from
                // storage instead.
                setProgressState(true, null)

                val notifications = repository.mapDbNotificationEntityForListAdapter(
                    repository.dbGetNotificationHistory())
                updateRecyclerViewItems(notifications)

                setProgressState(false, null)
            }
        }
        // The system notification is cancelled by pushId only after the list has been updated.
        view?.cancelNotification(newNotification.pushId)
    }}

    // region CALLBACKS
    override fun onSwipeForRefreshList() {
        loadAllNotificationList()
    }

    override fun onDialogNetworkErrorCancelClick() {
        if (screenContent.adapter.isEmpty()) {
            // Cancelling leaves the screen only when there is nothing to show.
            onBackPressed()
        }
    }

    override fun onDialogNetworkErrorRepeatClick(tag: String) {
        callLastNetworkRequest(tag)
    }

    override fun onBackPressed() {
        // Coroutines are cancelled before navigating, so pending loads stop once the screen is
        // left.
        cancelCoroutines()
        router?.navigateMainMenuScreen()
    }
    // endregion


    override fun DialogState.restore() {
        when (tag) {
            "DIALOG.NETWORK_ERROR_ALL_LIST" -> view?.showDialogNetworkError(tag, params as String)
        }
    }


    // region LIFECYCLE
    override fun onStart() {}

    override fun onStop() {
        // Every later view and router call uses a safe call, so coroutines that finish after stop
        // skip UI work.
        view = null
        router = null
    }

    override fun onResume() {
        // Saved dialog states are shown again on resume, after onPause has cleared the dialog
        // stack.
        saveDialogStates?.let(::restoreDialogStates)
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // The saved state is dropped first, so the dismissed dialog is not restored on the next
        // resume.
        view?.removeDialog(tag)
    }
    // endregion

}
