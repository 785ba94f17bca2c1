/*
 * Hosts a screen built from a router, a view and a presenter, all created when the view binding is
 * ready. The router gets the navigation controller and the view gets the binding plus the
 * fragment, each through a weak reference. The presenter comes from a ViewModel factory injected
 * by Kodein, and it receives the parsed arguments before the view is handed to it. Back presses
 * and every start, stop, resume and pause are passed on to the presenter. The view and router are
 * attached to it on each start.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.BleLoggerFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.logger.main.presenter.TdBleBlackBoxPresenter
import ru.peltera.config.ui.configurator.ble.td.logger.main.presenter.TdBleBlackBoxPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.logger.main.router.TdBleBlackBoxRouter
import ru.peltera.config.ui.configurator.ble.td.logger.main.router.TdBleBlackBoxRouterImpl
import ru.peltera.config.ui.configurator.ble.td.logger.main.view.TdBleBlackBoxViewImpl

class TdBleBlackBoxFragment :
    MvpFragment<BleLoggerFragmentBinding>(), KodeinAware  {

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container on first access, so it is not needed until
     * the presenter is created.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val viewBindingClass = BleLoggerFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * Set by handleArguments; createMvpObjects reads it, so reading it before the arguments are
     * handled throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    private lateinit var router: TdBleBlackBoxRouter
    private lateinit var view: TdBleBlackBoxViewImpl
    private lateinit var presenter: TdBleBlackBoxPresenter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun BleLoggerFragmentBinding.createMvpObjects() {
        // Weak references let the fragment and its navigation controller be collected even if the
        // router or view is held longer than they are.
        router = TdBleBlackBoxRouterImpl(WeakReference(findNavController()))
        view = TdBleBlackBoxViewImpl(this, WeakReference(this@TdBleBlackBoxFragment))
        // Obtained through the injected ViewModel factory rather than constructed directly, unlike
        // the router and view.
        presenter =
            getViewModel(this@TdBleBlackBoxFragment, TdBleBlackBoxPresenterImpl::class.java, presenterFactory)

        // Attached before the view is handed the presenter, so the device data is already in place
        // for any call the view makes.
        presenter.attachArguments(fragmentArgs)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        presenter.onStart()
        // Called on every start, after the presenter's own onStart, so it always holds the current
        // view and router.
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
