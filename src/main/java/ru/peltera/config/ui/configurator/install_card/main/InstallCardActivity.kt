/*
 * Hosts the install card screen inside the nav_host_main navigation host and wires it into an MVP
 * setup: a router and view built around the NavController, plus a presenter obtained through
 * getViewModel with the injected factory. A companion-level LiveData works as a shared event bus,
 * so toolbar clicks post events that any subscriber can observe. Lifecycle callbacks, the back
 * button and the Up arrow are forwarded to the presenter. On each start, presenter.onStart runs
 * before the view and router are attached.
 */
package ru.peltera.config.ui.configurator.install_card.main

import android.view.Menu
import android.view.MenuItem

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.data.live_event.LiveEvent
import ru.peltera.config.databinding.ActivityInstallCardBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpActivity
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.main.presenter.InstallCardActivityPresenter
import ru.peltera.config.ui.configurator.install_card.main.presenter.InstallCardActivityPresenterImpl
import ru.peltera.config.ui.configurator.install_card.main.route.InstallCardActivityRouter
import ru.peltera.config.ui.configurator.install_card.main.route.InstallCardActivityRouterImpl
import ru.peltera.config.ui.configurator.install_card.main.view.InstallCardActivityViewImpl

import timber.log.Timber

class InstallCardActivity : MvpActivity<ActivityInstallCardBinding>(), KodeinAware {

    companion object {

        /**
         * Kept in the companion, so one stream is shared by every instance and outlives a
         * recreated activity; postValue may be called from any thread, and if several posts arrive
         * before the main thread runs, only the last one is delivered.
         */
        private val _eventLiveData = MutableLiveData<LiveEvent>()

        val MODE_NEW = 101
        val MODE_RESTORE = 102

        /**
         * Mutable state shared process-wide and starting at MODE_NEW; nothing in this class reads
         * or assigns it.
         */
        var mode: Int = MODE_NEW

        fun subscribeOnEvents(): MutableLiveData<LiveEvent> = _eventLiveData

        fun postLiveEvent(newEvent: LiveEvent) {
            _eventLiveData.postValue(newEvent)
        }
    }

    override val kodein by closestKodein()
    override val presenterFactory by instance<ContextViewModelFactory>()
    override val viewBindingClass: Class<ActivityInstallCardBinding> = ActivityInstallCardBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = true
    override val optionsMenuRes: Int? = R.menu.install_card_menu

    private lateinit var navController: NavController
    private lateinit var presenter: InstallCardActivityPresenter
    private lateinit var router: InstallCardActivityRouter
    private lateinit var view: InstallCardActivityViewImpl

    /**
     * The presenter must exist before view.onFinishInflate receives it; the router and view hold
     * the activity only through weak references.
     */
    override fun ActivityInstallCardBinding.createMvpObjects() {
        navController = findNavController(R.id.nav_host_main)
        router = InstallCardActivityRouterImpl(WeakReference(findNavController(R.id.nav_host_main)), WeakReference(this@InstallCardActivity))
        view = InstallCardActivityViewImpl(this, WeakReference(this@InstallCardActivity), findNavController(R.id.nav_host_main))
        presenter = getViewModel(InstallCardActivityPresenterImpl::class.java, presenterFactory)
        view.onFinishInflate(presenter)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Both groups are hidden every time the menu is prepared, and returning true keeps the
        // menu shown.
        menu?.setGroupVisible(R.id.input_destination_group, false)
        menu?.setGroupVisible(R.id.share_group, false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.save_and_exit -> {
                Timber.d("click on SAVE_AND_EXIT")
                // Sent with a null payload; the actual save and exit is left to whoever observes
                // the event stream.
                postLiveEvent(InstallCardLiveEvent.Events.SAVE_AND_EXIT.create(null))
            }

            R.id.share_install_card -> {
                Timber.d("click on SHARE")
                postLiveEvent(InstallCardLiveEvent.Events.SHARE.create(null))
            }
        }

        // Always falls through to super, so items not matched above still get default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up arrow is routed to the same presenter logic as the back button, and true marks it
        // as handled.
        presenter.onBackPressed()
        return true
    }

    override fun onActivityBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs on every start, so the view and router are attached again after each stop/start
        // cycle.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

}
