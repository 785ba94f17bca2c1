/*
 * Hosts the main configuration screen for an i5 Bluetooth device by wiring a router, a view and a
 * presenter around the fragment's binding. Arguments read from the bundle go to the presenter
 * before the view is told it has inflated. Lifecycle and back-press callbacks are then forwarded
 * to the presenter, which receives the view and router on each start.
 */
package ru.peltera.config.ui.configurator.ble.i5.main

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import ru.peltera.config.databinding.FragmentI5MainBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter
import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.configurator.ble.i5.main.presenter.I5MainPresenter
import ru.peltera.config.ui.configurator.ble.i5.main.presenter.I5MainPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.main.router.I5MainRouter
import ru.peltera.config.ui.configurator.ble.i5.main.router.I5MainRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.main.view.I5MainViewImpl

class I5MainFragment : MvpFragment<FragmentI5MainBinding>() {

    override val viewBindingClass = FragmentI5MainBinding::class.java

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    /**
     * Set only in handleArguments and read in createMvpObjects, so arguments must be handled
     * before the MVP objects are built, or accessing it throws.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    override val presenterFactory: ViewModelProvider.Factory? = null

    override val haveOptionsMenu: Boolean = false
    override val enableHandleOnBackPressed = true

    private lateinit var presenter: I5MainPresenter
    private lateinit var view: I5MainViewImpl
    private lateinit var router: I5MainRouter

    override fun FragmentI5MainBinding.createMvpObjects() {
        // The router and view hold the navigation controller and fragment only weakly, so these
        // references alone do not keep them alive.
        router = I5MainRouterImpl(WeakReference(this@I5MainFragment.findNavController()))
        view = I5MainViewImpl(binding, WeakReference(this@I5MainFragment))
        // Fetched through getViewModel, keyed by the implementation class, unlike the router and
        // view, which are constructed here.
        presenter = getViewModel(this@I5MainFragment, I5MainPresenterImpl::class.java)
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter is given the view and router only here, after its own onStart, so it gets
        // them again on every start.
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
