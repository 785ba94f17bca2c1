/*
 * Hosts the TD-600 USB master screen by wiring a view, a router and a presenter together, and
 * forwards lifecycle and back-press callbacks to the presenter. In createMvpObjects, the router
 * gets a weak reference to the navigation controller and the view gets a weak reference to the
 * fragment. The presenter comes from its companion factory, with this fragment as the view-model
 * owner. The view and router reach the presenter only in onStart, after presenter.onStart has run.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.Td600UsbMasterFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.model.factory.Td600UsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td_600.master.presenter.Td600UsbMasterPresenter
import ru.peltera.config.ui.configurator.usb.td_600.master.route.Td600UsbMasterRouter
import ru.peltera.config.ui.configurator.usb.td_600.master.route.Td600UsbMasterRouterImpl
import ru.peltera.config.ui.configurator.usb.td_600.master.view.Td600UsbMasterViewImpl

class Td600UsbMasterFragment : MvpFragment<Td600UsbMasterFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()
    override val presenterFactory by instance<Td600UsbPresenterFactory>()
    override val viewBindingClass = Td600UsbMasterFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    private lateinit var router: Td600UsbMasterRouter
    private lateinit var view: Td600UsbMasterViewImpl
    private lateinit var presenter: Td600UsbMasterPresenter

    override fun Td600UsbMasterFragmentBinding.createMvpObjects() {
        router = Td600UsbMasterRouterImpl(WeakReference(this@Td600UsbMasterFragment.findNavController()))
        view = Td600UsbMasterViewImpl(this, WeakReference(this@Td600UsbMasterFragment))
        presenter = Td600UsbMasterPresenter(this@Td600UsbMasterFragment, presenterFactory)
        // Registers the presenter as the view's callback target once all three objects exist.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        // Back presses go to the presenter instead of the default handling.
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The attach runs on every start, not just once at creation, and always after
        // presenter.onStart.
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
