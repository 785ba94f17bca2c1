/*
 * Hosts the DU-180 USB settings screen by wiring a router, a view and a presenter over the
 * fragment's view binding. When the MVP objects are created, the router gets the navigation
 * controller, the view gets the binding and the fragment, and the presenter comes from
 * getViewModel with the injected DuUsbPresenterFactory. The view then receives the presenter.
 * Lifecycle callbacks and back presses are forwarded to the presenter, and onStart is where the
 * view and router are attached to it.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.DuUsbSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.DuUsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.du_180.settings.presenter.DuUsbSettingsPresenter
import ru.peltera.config.ui.configurator.usb.du_180.settings.presenter.DuUsbSettingsPresenterImpl
import ru.peltera.config.ui.configurator.usb.du_180.settings.route.DuUsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.du_180.settings.route.DuUsbSettingsRouterImpl
import ru.peltera.config.ui.configurator.usb.du_180.settings.view.DuUsbSettingsViewImpl

class DuUsbSettingsFragment : MvpFragment<DuUsbSettingsFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()
    override val presenterFactory: DuUsbPresenterFactory by instance()
    override val viewBindingClass: Class<DuUsbSettingsFragmentBinding>
        get() = DuUsbSettingsFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    private lateinit var router: DuUsbSettingsRouter
    private lateinit var view: DuUsbSettingsViewImpl
    private lateinit var presenter: DuUsbSettingsPresenter

    override fun DuUsbSettingsFragmentBinding.createMvpObjects() {
        // The router and view hold the nav controller and the fragment only through weak
        // references, so these objects do not keep them reachable on their own.
        router = DuUsbSettingsRouterImpl(WeakReference(this@DuUsbSettingsFragment.findNavController()))
        view = DuUsbSettingsViewImpl(this, WeakReference(this@DuUsbSettingsFragment))
        presenter = this@DuUsbSettingsFragment.getViewModel(DuUsbSettingsPresenterImpl::class.java, presenterFactory)

        // The view gets the presenter as soon as it exists, before onStart attaches the view and
        // router to the presenter.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attachment happens after presenter.onStart, so the presenter's start logic runs before
        // it holds this view and router.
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
