/*
 * Shows one notification in detail, built on MvpFragment with a hand-wired router, view and
 * presenter. The bundle arguments are parsed first. createMvpObjects then builds the router and
 * view around weak references to the fragment and its NavController, fetches the presenter through
 * getViewModel, and passes it the parsed arguments. Lifecycle callbacks are forwarded to the
 * presenter, and the view and router are attached again on each onStart. Both the toolbar home
 * button and the system back press go through presenter.onBackPressed.
 */
package ru.peltera.config.ui.notification.detailed_view

import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import ru.peltera.config.databinding.NotificationDetailedFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.NotificationDetailedArguments
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.notification.detailed_view.presenter.NotificationDetailedPresenter
import ru.peltera.config.ui.notification.detailed_view.presenter.NotificationDetailedPresenterImpl
import ru.peltera.config.ui.notification.detailed_view.router.NotificationDetailedRouter
import ru.peltera.config.ui.notification.detailed_view.router.NotificationDetailedRouterImpl
import ru.peltera.config.ui.notification.detailed_view.view.NotificationDetailedView
import ru.peltera.config.ui.notification.detailed_view.view.NotificationDetailedViewImpl

/**
 * Отображение подробной информации о замечании (Notification)
 */
class NotificationDetailedFragment: MvpFragment<NotificationDetailedFragmentBinding>(){

    companion object{
        fun newInstance(): NotificationDetailedFragment = NotificationDetailedFragment()
    }

    override val presenterFactory: ViewModelProvider.Factory? = null
    override val viewBindingClass = NotificationDetailedFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = true

    private lateinit var router: NotificationDetailedRouter
    private lateinit var view: NotificationDetailedViewImpl
    private lateinit var presenter: NotificationDetailedPresenter

    /**
     * Must be set by handleArguments before createMvpObjects runs, or the lateinit read there
     * throws.
     */
    private lateinit var fragmentsArguments: NotificationDetailedArguments

    override fun handleArguments(arguments: Bundle) {
        fragmentsArguments = NotificationDetailedArguments.fromBundle(arguments)
    }

    override fun NotificationDetailedFragmentBinding.createMvpObjects() {
        router = NotificationDetailedRouterImpl(WeakReference(findNavController()), WeakReference(this@NotificationDetailedFragment))
        view = NotificationDetailedViewImpl(binding, WeakReference(this@NotificationDetailedFragment))
        presenter = getViewModel(this@NotificationDetailedFragment, NotificationDetailedPresenterImpl::class.java, presenterFactory)
        presenter.attachFragmentArguments(fragmentsArguments)
        // The cast requires the presenter implementation to also implement the view's callback
        // interface.
        view.onFinishInflate(presenter as NotificationDetailedView.PresenterCallback)
    }

    /**
     * Only the toolbar home item is handled here; any other item returns false so other handlers
     * may process it.
     */
    override fun handleOptionsMenuClick(item: MenuItem): Boolean = if (item.itemId == android.R.id.home){
        presenter.onBackPressed()
        true
    } else {
        false
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart on every start, so the presenter always holds the view and
        // router built for the current binding.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }
}
