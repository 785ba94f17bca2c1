/*
 * Builds and drives the MVP objects for this device menu screen. When the view binding is created
 * it makes a router and a view that hold the fragment and its NavController through weak
 * references. It then gets the presenter from the Kodein-injected factory and gives it the parsed
 * arguments. Lifecycle callbacks and back presses are passed on to the presenter, which receives
 * the view and router again on every start.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.kodein.di.android.x.closestKodein

import ru.peltera.config.databinding.BleDeviceMenuFragmentNewBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.td_menu.presenter.TdBleDeviceMenuPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.td_menu.router.TdBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.td.td_menu.router.TdBleDeviceMenuRouterImpl
import ru.peltera.config.ui.configurator.ble.td.td_menu.view.TdBleDeviceMenuViewImpl

internal class TdBleDeviceMenuFragment : MvpFragment<BleDeviceMenuFragmentNewBinding>(), KodeinAware {

    /**
     * Taken from the closest enclosing Kodein container; the injected presenterFactory below is
     * resolved through it.
     */
    override val kodein: Kodein by closestKodein()

    override val viewBindingClass: Class<BleDeviceMenuFragmentNewBinding> = BleDeviceMenuFragmentNewBinding::class.java

    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    /**
     * Read inside createMvpObjects, so handleArguments must run first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArguments: BleDeviceDataArguments

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    private lateinit var presenter: TdBleDeviceMenuPresenterImpl

    private lateinit var view: TdBleDeviceMenuViewImpl
    private lateinit var router: TdBleDeviceMenuRouter

    override fun BleDeviceMenuFragmentNewBinding.createMvpObjects() {

        // The router keeps the NavController and fragment only as weak references, so it cannot
        // keep them from being garbage collected.
        router = TdBleDeviceMenuRouterImpl(
            WeakReference(this@TdBleDeviceMenuFragment.findNavController()),
            WeakReference(this@TdBleDeviceMenuFragment)
        )

        view = TdBleDeviceMenuViewImpl(this, WeakReference(this@TdBleDeviceMenuFragment))

        // Gets the presenter as a ViewModel through presenterFactory, with this fragment as owner,
        // instead of constructing it directly.
        presenter = getViewModel(this@TdBleDeviceMenuFragment, TdBleDeviceMenuPresenterImpl::class.java, presenterFactory)

        // The arguments are attached before the view is given the presenter.
        presenter.attachArguments(fragmentArguments)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart on each start; onStop here does not detach the view or
        // router.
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
