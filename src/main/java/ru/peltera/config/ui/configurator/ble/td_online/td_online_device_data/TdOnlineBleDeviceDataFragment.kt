/*
 * Builds the BLE device data screen by creating a router, a view wrapped around the binding and a
 * presenter, then passes lifecycle and back-press events to the presenter. handleArguments parses
 * the Bundle into fragmentArguments, and createMvpObjects hands them to the presenter, so
 * arguments must be parsed first. The presenter is obtained through the injected ViewModel
 * factory. The view and router reach the fragment only through weak references. Every onStart
 * attaches the current view and router to the presenter again.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TdOnlineDeviceDataFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter.TdOnlineBleDeviceDataPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter.TdOnlineBleDeviceDataPresenterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.router.TdOnlineBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.router.TdOnlineBleDeviceDataRouterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.view.TdOnlineBleDeviceDataViewImpl

class TdOnlineBleDeviceDataFragment : MvpFragment<TdOnlineDeviceDataFragmentBinding>(), KodeinAware {

    /**
     * Set only in handleArguments; because it is lateinit, reading it before then throws.
     */
    private lateinit var fragmentArguments: BleDeviceDataArguments
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container on first use in createMvpObjects.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    private lateinit var presenter: TdOnlineBleDeviceDataPresenter
    private lateinit var router: TdOnlineBleDeviceDataRouter
    private lateinit var mvpView: TdOnlineBleDeviceDataViewImpl

    override val viewBindingClass: Class<TdOnlineDeviceDataFragmentBinding> =
        TdOnlineDeviceDataFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = false

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    /**
     * Runs as an extension on the inflated binding, so bare this is the binding and the fragment
     * has to be named explicitly.
     */
    override fun TdOnlineDeviceDataFragmentBinding.createMvpObjects() {
        router = TdOnlineBleDeviceDataRouterImpl(
            navController = WeakReference(this@TdOnlineBleDeviceDataFragment.findNavController()),
            parentFragment = WeakReference(this@TdOnlineBleDeviceDataFragment)
        )
        mvpView = TdOnlineBleDeviceDataViewImpl(
            binding = this,
            parentFragment = WeakReference(this@TdOnlineBleDeviceDataFragment)
        )
        presenter = getViewModel(
            fragment = this@TdOnlineBleDeviceDataFragment,
            modelClass = TdOnlineBleDeviceDataPresenterImpl::class.java,
            factory = presenterFactory
        )
        // Arguments are attached before onFinishInflate gives the presenter to the view.
        presenter.attachArguments(fragmentArguments)
        mvpView.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        // The presenter handles the back press itself, using the router it received in onStart.
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attaching comes after presenter.onStart, so that start step runs before the presenter
        // holds this view and router.
        presenter.attachMvpObjects(mvpView, router)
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
