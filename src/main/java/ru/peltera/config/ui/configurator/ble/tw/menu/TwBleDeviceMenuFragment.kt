/*
 * Fragment hosting the device menu screen and wiring its router, view and presenter. Arguments are
 * parsed in handleArguments; createMvpObjects then builds the router and view, obtains the
 * presenter through the injected view-model factory, and hands it the arguments before the view
 * finishes inflating with it. Lifecycle and back-press events are forwarded to the presenter, and
 * onStart re-attaches the view and router each time the fragment starts.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.BleDeviceMenuFragmentNewBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.tw.menu.presenter.TwBleDeviceMenuPresenterImpl
import ru.peltera.config.ui.configurator.ble.tw.menu.router.TwBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.tw.menu.router.TwBleDeviceMenuRouterImpl
import ru.peltera.config.ui.configurator.ble.tw.menu.view.TwBleDeviceMenuViewImpl

class TwBleDeviceMenuFragment: MvpFragment<BleDeviceMenuFragmentNewBinding>(),
    KodeinAware {

    /**
     * Resolved lazily from the nearest enclosing Kodein container.
     */
    override val kodein: Kodein by closestKodein()

    override val viewBindingClass: Class<BleDeviceMenuFragmentNewBinding> =
        BleDeviceMenuFragmentNewBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = false

    /**
     * Injected lazily from Kodein and passed to getViewModel when the presenter is obtained.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    private lateinit var fragmentArguments: BleDeviceDataArguments

    private lateinit var router: TwBleDeviceMenuRouter

    private lateinit var presenter: TwBleDeviceMenuPresenterImpl

    private lateinit var view: TwBleDeviceMenuViewImpl

    override fun handleArguments(arguments: Bundle) {
        // createMvpObjects reads fragmentArguments, so this must run first or the lateinit access
        // throws.
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    override fun BleDeviceMenuFragmentNewBinding.createMvpObjects() {
        // The router holds the nav controller and fragment only through weak references.
        router = TwBleDeviceMenuRouterImpl(
            WeakReference(this@TwBleDeviceMenuFragment.findNavController()),
            WeakReference(this@TwBleDeviceMenuFragment)
        )
        this@TwBleDeviceMenuFragment.view = TwBleDeviceMenuViewImpl(this, WeakReference(this@TwBleDeviceMenuFragment))
        presenter = getViewModel(this@TwBleDeviceMenuFragment, TwBleDeviceMenuPresenterImpl::class.java, presenterFactory)

        // Arguments reach the presenter before the view is given it in onFinishInflate.
        presenter.attachArguments(fragmentArguments)
        this@TwBleDeviceMenuFragment.view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Called after presenter.onStart, so the presenter receives the view and router again on
        // every start.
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
