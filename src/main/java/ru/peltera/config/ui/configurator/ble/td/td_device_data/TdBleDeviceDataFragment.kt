/*
 * Hosts the BLE "td" device-data screen as a fragment that builds and wires its MVP parts.
 * Arguments are parsed from the Bundle first, then createMvpObjects builds a router and view
 * around the binding and obtains the presenter from a ViewModel factory resolved through Kodein.
 * The presenter is given the parsed arguments and handed to the view. The fragment then forwards
 * lifecycle events and back presses to the presenter. Each onStart also attaches the current view
 * and router to it.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BleDeviceDataFragmentNewBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter.TdBleDeviceDataPresenter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter.TdBleDeviceDataPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.td_device_data.router.TdBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.router.TdBleDeviceDataRouterImpl
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl

class TdBleDeviceDataFragment : MvpFragment<BleDeviceDataFragmentNewBinding>(),
    KodeinAware {
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container on first use, so it must not be read
     * before kodein can be reached.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val viewBindingClass: Class<BleDeviceDataFragmentNewBinding> =
        BleDeviceDataFragmentNewBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    private lateinit var fragmentArguments: BleDeviceDataArguments
    private lateinit var presenter: TdBleDeviceDataPresenter
    private lateinit var view: TdBleDeviceDataViewImpl
    private lateinit var router: TdBleDeviceDataRouter

    /**
     * fragmentArguments is lateinit and read in createMvpObjects, so this has to run first or that
     * read throws UninitializedPropertyAccessException.
     */
    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    /**
     * Router and view keep the nav controller and fragment only through WeakReference, so they
     * don't keep those objects reachable. The presenter comes from getViewModel, which as a
     * ViewModel can outlive this fragment instance, while router and view are built anew here.
     */
    override fun BleDeviceDataFragmentNewBinding.createMvpObjects() {
        // Create router
        router = TdBleDeviceDataRouterImpl(
            WeakReference(findNavController()),
            WeakReference(this@TdBleDeviceDataFragment)
        )
        // Create view
        view = TdBleDeviceDataViewImpl(
            this,
            WeakReference(this@TdBleDeviceDataFragment)
        )
        // create View Model
        presenter =
            getViewModel(this@TdBleDeviceDataFragment, TdBleDeviceDataPresenterImpl::class.java, presenterFactory)
                .also {
                    // Runs every time the MVP objects are created, so a reused presenter always
                    // gets this fragment's latest arguments before the view sees it.
                    it.attachArguments(fragmentArguments)
                    view.onFinishInflate(it)
                }
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // presenter.onStart is called before the current view and router are attached.
        presenter.attachMvpObjects(view = view, router = router)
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
