/*
 * Hosts the online data screen for an advertising base connected over USB, and wires a router, a
 * view and a presenter together. The router and view are built from the binding and this fragment,
 * and the presenter comes from the injected factory. Lifecycle callbacks and back presses are
 * passed on to the presenter, which is handed the view and router on each start.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.online_data

import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BsBleOnlineDataFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.BaUsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.presenter.BsUsbOnlineDataPresenter
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.presenter.BsUsbOnlineDataPresenterImpl
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.route.BsUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.route.BsUsbOnlineDataRouterImpl
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.view.BsUsbOnlineDataViewImpl

internal class BsUsbOnlineDataFragment :
    MvpFragment<BsBleOnlineDataFragmentBinding>(), KodeinAware {

    /**
     * Kodein container from the nearest enclosing scope; presenterFactory below is resolved lazily
     * from it.
     */
    override val kodein by closestKodein()

    override val presenterFactory by instance<BaUsbPresenterFactory>()

    override val viewBindingClass = BsBleOnlineDataFragmentBinding::class.java

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    private lateinit var router: BsUsbOnlineDataRouter
    private lateinit var view: BsUsbOnlineDataViewImpl
    private lateinit var presenter: BsUsbOnlineDataPresenter

    /**
     * Router and view hold this fragment only through WeakReference, so they do not keep it alive.
     * The presenter must exist before view.onFinishInflate, because the view is handed that
     * presenter there.
     */
    override fun BsBleOnlineDataFragmentBinding.createMvpObjects() {
        router = BsUsbOnlineDataRouterImpl(
            navController = WeakReference(findNavController()),
            fragment = WeakReference(this@BsUsbOnlineDataFragment)
        )
        view = BsUsbOnlineDataViewImpl(
            binding = this,
            fragment = WeakReference(this@BsUsbOnlineDataFragment)
        )
        presenter = getViewModel(BsUsbOnlineDataPresenterImpl::class.java, presenterFactory)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are attached after presenter.onStart, so the presenter gets them
        // again on every start, including one that follows a stop.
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
