/*
 * Hosts the TL device data screen and wires its MVP pieces. The bundle arguments are parsed first,
 * then the router, view and a ViewModel-backed presenter are built from the binding. The presenter
 * receives the arguments when it is obtained, and the view takes it as its callback target.
 * Lifecycle events from onStart to onStop go to the presenter, and the view and router are
 * attached again on every onStart.
 */
package ru.peltera.config.ui.configurator.ble.tl.device_data

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TldeviceDataFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.tl.device_data.presenter.TlDeviceDataPresenter
import ru.peltera.config.ui.configurator.ble.tl.device_data.presenter.TlDeviceDataPresenterImpl
import ru.peltera.config.ui.configurator.ble.tl.device_data.router.TlDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.tl.device_data.router.TlDeviceDataRouterImpl
import ru.peltera.config.ui.configurator.ble.tl.device_data.view.TlDeviceDataView
import ru.peltera.config.ui.configurator.ble.tl.device_data.view.TlDeviceDataViewImpl

class TlDeviceDataFragment : MvpFragment<TldeviceDataFragmentBinding>(), KodeinAware {
    override val kodein: Kodein by closestKodein()

    companion object {
        fun newInstance() = TlDeviceDataFragment()
    }

    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass = TldeviceDataFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    /**
     * handleArguments must set this before createMvpObjects reads it, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments
    private lateinit var router: TlDeviceDataRouter
    private lateinit var view: TlDeviceDataViewImpl
    private lateinit var presenter: TlDeviceDataPresenter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun TldeviceDataFragmentBinding.createMvpObjects() {
        // Weak references let the router and view point at the NavController and the fragment
        // without keeping them reachable.
        router = TlDeviceDataRouterImpl(WeakReference(findNavController()))
        view = TlDeviceDataViewImpl(this, WeakReference(this@TlDeviceDataFragment), fragmentArgs)
        // Obtained through the ViewModel provider and factory, so the same presenter can be
        // returned when the fragment is recreated. attachArguments runs on each fetch.
        presenter = getViewModel(TlDeviceDataPresenterImpl::class.java, presenterFactory)
                .apply {
                    attachArguments(fragmentArgs)
                }
        // The presenter is cast to the view's callback type, so its implementation must also
        // implement TlDeviceDataView.PresenterCallback.
        view.onFinishInflate(presenter as TlDeviceDataView.PresenterCallback)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        // The presenter gets onStart before the view and router are attached again.
        presenter.onStart()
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
