/*
 * Shows one notification in detail through a view binding. onFinishInflate stores the presenter
 * callback and shows a loading action bar. attachScreenContent then fills the action bar, title,
 * body and action button from NotificationDetailedScreenContent. The action bar title comes from
 * the content's own title when it has one, and otherwise from the notification type. The button
 * sends clicks to the presenter only when both its title and its URL are non-blank. Snackbars, the
 * keyboard and dialogs are handled through the binding root and helpers from the base class.
 */
package ru.peltera.config.ui.notification.detailed_view.view

import android.content.Context
import android.text.method.ScrollingMovementMethod

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.NotificationDetailedFragmentBinding
import ru.peltera.config.firebase.cloud_message.model.NotificationTypeKey
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.utilGetNotificationManager
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.notification.detailed_view.screen_content.NotificationDetailedScreenContent

class NotificationDetailedViewImpl(
    private val binding: NotificationDetailedFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseMvpFragmentView<NotificationDetailedView.PresenterCallback>(fragment),
    NotificationDetailedView {

    override val context: Context
        get() = binding.root.context

    /**
     * presenterCallback is set here because the click listeners made later in setBtnAction read
     * it.
     */
    override fun onFinishInflate(presenterCallback: NotificationDetailedView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        setActionBarState {
            titleRes = R.string.param_loading
            navButtonEnabled = true
            visibility = true
        }

        // Lets the body TextView scroll its own text, so a long message can be read in full.
        binding.tvBody.movementMethod = ScrollingMovementMethod()

    }

    override fun attachScreenContent(screenContent: NotificationDetailedScreenContent) {
        // Example: if actionBarTitle is null and the type equals the PROMOTION key, the title is
        // advertising_message. A null or unknown type falls back to notifications.
        val actionTitle = screenContent.actionBarTitle
            ?: context.getString(
                when {
                    screenContent.notificationType == NotificationTypeKey.SERVICE.key -> R.string.service_message
                    screenContent.notificationType == NotificationTypeKey.INFORMATIONAL.key -> R.string.information_message
                    screenContent.notificationType == NotificationTypeKey.PROMOTION.key -> R.string.advertising_message
                    else -> R.string.notifications
                }
            )

        setActionBar(actionTitle, screenContent.actionBarSubTitle)
        setTitle(screenContent.title)
        setMessage(screenContent.message)
        setBtnAction(screenContent.btnTitle, screenContent.urlAction)
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun cancelNotification(pushId: Long) {
        // toInt keeps only the low 32 bits of pushId, so that value must match the int id the
        // notification was posted with.
        utilGetNotificationManager(context)?.cancel(pushId.toInt())
    }

    private fun setActionBar(title: String, subtitle: String?) {
        setActionBarTitle(title)
        setActionBarSubtitle(subtitle)
    }

    private fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    private fun setMessage(message: String?) {
        binding.tvBody.text = message
    }

    private fun setBtnAction(title: String?, urlAction: String?) {
        // A blank title hides the button and also clears any listener left over from earlier
        // content.
        if (title.isNullOrBlank()) {
            binding.btnAction.isVisible = false
            binding.btnAction.setOnClickListener(null)
        } else {
            binding.btnAction.isVisible = true
            binding.btnAction.text = title
            // If the title is present but the URL is null or blank, the button stays visible and
            // its listener is removed.
            urlAction?.takeIf { it.isNotBlank() }?.let { url ->
                binding.btnAction.setOnClickListener { presenterCallback.onBtnActionClick(url) }
            } ?: binding.btnAction.setOnClickListener(null)
        }

    }

    override fun showSnackBar(message: String) {
        Snackbar
            .make(
                binding.root,
                message,
                Snackbar.LENGTH_SHORT
            )
            .show()
    }

    /**
     * message is a string resource id passed straight to Snackbar.make.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar
            .make(
                binding.root,
                message,
                Snackbar.LENGTH_SHORT
            )
            .show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

}
