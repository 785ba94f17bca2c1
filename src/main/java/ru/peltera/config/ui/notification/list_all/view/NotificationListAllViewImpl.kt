/*
 * Shows the user's notification history as a list inside a fragment, with pull-to-refresh, a
 * progress overlay, snackbars and network-error dialogs. onFinishInflate sets up the action bar,
 * refresh gesture and list layout once and stores the presenter callback. attachScreenContent then
 * hands over the adapter and progress state, and the item count decides whether the list or the
 * empty message is visible. User actions such as refresh or dialog buttons go back to the
 * presenter through presenterCallback, and dialogs are tracked by tag in the base class's stack.
 */
package ru.peltera.config.ui.notification.list_all.view

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.NotificationListAllFragmentBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showDialogNetworkError
import ru.peltera.config.internal.util.utilGetNotificationManager
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.notification.list_all.screen_content.NotificationListAllScreenContent
import timber.log.Timber

class NotificationListAllViewImpl(private val binding: NotificationListAllFragmentBinding, fragment: WeakReference<Fragment>) :
	BaseMvpFragmentView<NotificationListAllView.PresenterCallback>(fragment), NotificationListAllView
{
	override val context: Context = binding.root.context
	
	override fun onFinishInflate(presenterCallback: NotificationListAllView.PresenterCallback)
	{
		// The field must be set before any dialog is shown, because the dialog lambdas in
		// showDialogNetworkError read this field rather than the parameter.
		this.presenterCallback = presenterCallback
		setActionBarState {
			titleRes = R.string.notifications
			visibility = true
			navButtonEnabled = true
		}
		binding.tvDefaultMessage.setText(R.string.you_dont_have_notification_history_yet)
		
		binding.swipeRefreshLayout.run {
			setOnRefreshListener {
				// The swipe spinner is cleared at once, so this layout shows no refresh indicator
				// of its own; any loading state comes from the presenter through the progress
				// container.
				isRefreshing = false
				presenterCallback.onSwipeForRefreshList()
			}
		}
		
		binding.recyclerView.run {
			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		}
	}
	
	override fun attachScreenContent(screenContent: NotificationListAllScreenContent)
	{
		binding.containerProgressBar.setProgressState(screenContent.progressState, screenContent.progressTitle)
		binding.recyclerView.adapter = screenContent.adapter
		// The count is read right after the adapter is attached. For example, 0 items shows the
		// empty message, and 5 items shows the list.
		controlDefaultView(screenContent.adapter.itemCount)
	}
	
	override fun controlDefaultView(recyclerViewItemsCount: Int)
	{
		setDefaultViewState(recyclerViewItemsCount == 0)
	}
	
	override fun setDefaultViewState(state: Boolean)
	{
		// The three views always switch together, so only one of the list or the empty message is
		// visible. In the empty state the swipe layout is hidden too, so pull-to-refresh cannot be
		// used there.
		if (state)
		{
			binding.swipeRefreshLayout.visibility = View.GONE
			binding.recyclerView.visibility = View.GONE
			binding.containerDefaultView.visibility = View.VISIBLE
		}
		else
		{
			binding.swipeRefreshLayout.visibility = View.VISIBLE
			binding.recyclerView.visibility = View.VISIBLE
			binding.containerDefaultView.visibility = View.GONE
		}
	}
	
	/**
	 * Отключаем пуш уведомление от {@Param pushId} в шторке уведомлений
	 */
	override fun cancelNotification(pushId: Long)
	{
		// toInt keeps only the low 32 bits of the Long, so an id of 4294967297 cancels
		// notification 1. If the manager is null, the only effect is a debug log.
		utilGetNotificationManager(context)?.cancel(pushId.toInt()) ?: Timber.d("NotificationManager is NULL")
	}
	
	override fun showDialogNetworkError(tag: String, message: String)
	{
		// If a dialog with this tag is already tracked, a repeated error adds no duplicate.
		if (containsDialogInStack(tag)) return
		
		// The dialog routes repeat, cancel and dismissal to the presenter, and the trailing lambda
		// also reports cancel. addToStack records the dialog under its tag and message, and its
		// last lambda lets the presenter save the dialog's state.
		addToStack(
			context.showDialogNetworkError(
				tag,
				message,
				{ presenterCallback.onDialogNetworkErrorRepeatClick(tag) },
				{ presenterCallback.onDialogNetworkErrorCancelClick() },
				{ presenterCallback.onRemoveDialogState(it) },
				false,
			) { presenterCallback.onDialogNetworkErrorCancelClick() },
			tag,
			message
		) { presenterCallback.onSaveDialogState(it) }
		
	}
	
	override fun showSnackBar(message: String)
	{
		Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
	}
	
	override fun showSnackBar(message: Int, args: Any?)
	{
		Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
	}
	
	//region ************************ PROGRESS *************************
	override fun showProgress() = binding.containerProgressBar.setProgressState(true, null)
	override fun hideProgress() = binding.containerProgressBar.setProgressState(false, null)
	//endregion *********************** PROGRESS *************************
	
	override fun hideKeyboard() = binding.root.hideKeyboard()
	
	//region ************************* STATE DIALOGS *******************************
	override fun removeDialog(tag: String) = removeDialogFromStack(tag)
	override fun clearDialogsStack() = clearAlertDialogStack()
	//endregion *********************** STATE DIALOGS ***************************
}
