/*
 * Hosts the screen that lists all notifications, built on MVP. createMvpObjects builds the router,
 * the view and a presenter obtained through getViewModel with the factory from Kodein. The view is
 * given the presenter before the presenter is attached to the view and router in onStart. The back
 * button and the home menu item both go to presenter.onBackPressed. Only while the fragment is
 * resumed, a non-exported broadcast receiver listens for the new-notification action and passes
 * the intent's "notification" bundle to the presenter.
 */
package ru.peltera.config.ui.notification.list_all

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.view.MenuItem

import androidx.core.content.ContextCompat

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.NotificationListAllFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.notification.list_all.presenter.NotificationListAllPresenter
import ru.peltera.config.ui.notification.list_all.presenter.NotificationListAllPresenterImpl
import ru.peltera.config.ui.notification.list_all.route.NotificationListAllRouter
import ru.peltera.config.ui.notification.list_all.route.NotificationListAllRouterImpl
import ru.peltera.config.ui.notification.list_all.view.NotificationListAllViewImpl

class NotificationListAllFragment : MvpFragment<NotificationListAllFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()

    /**
     * This factory is resolved from the closest Kodein container and used by getViewModel to build
     * the presenter.
     */
    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass: Class<NotificationListAllFragmentBinding> =
        NotificationListAllFragmentBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = true

    private lateinit var router: NotificationListAllRouter
    private lateinit var view: NotificationListAllViewImpl
    /**
     * Set in createMvpObjects; lifecycle callbacks and the broadcast receiver all read it.
     */
    internal lateinit var presenter: NotificationListAllPresenter

    /**
     * One receiver instance is kept so that onPause can unregister the same object that onResume
     * registered.
     */
    private val fcmNotificationDetector by lazy { FcmNotificationReceiver(this) }

    override fun NotificationListAllFragmentBinding.createMvpObjects() {
        router = NotificationListAllRouterImpl(
            WeakReference(findNavController()),
            WeakReference(this@NotificationListAllFragment)
        )
        view = NotificationListAllViewImpl(this, WeakReference(this@NotificationListAllFragment))
        presenter = getViewModel(NotificationListAllPresenterImpl::class.java, presenterFactory)
        // Gives the view its callback before onStart attaches the presenter to this view.
        view.onFinishInflate(presenter)
    }

    override fun handleOptionsMenuClick(item: MenuItem): Boolean {
        // The action bar's up arrow acts like a back press; any other item is reported as not
        // handled.
        return if (item.itemId == android.R.id.home) {
            presenter.onBackPressed()
            true
        } else false
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        // The presenter's onStart runs before it is given the view and router.
        presenter.onStart()
        presenter.attachMvpObjects(view, router)

    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()

        context?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
            ContextCompat.registerReceiver(
                it,
                fcmNotificationDetector,
                IntentFilter("ru.peltera.config.firebase.cloud_message.new_notification"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

    }

    override fun onPause() {
        super.onPause()
        // Unregistered before presenter.onPause, so no new notification reaches the presenter
        // after the screen leaves the foreground.
        context?.unregisterReceiver(fcmNotificationDetector)
        presenter.onPause()
    }


    private class FcmNotificationReceiver(
        private val fragment: NotificationListAllFragment
    ): BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents without a "notification" bundle are ignored.
            intent?.getBundleExtra("notification")?.let {
                fragment.presenter.onNewNotificationReceived(it)
            }
        }

    }

}
