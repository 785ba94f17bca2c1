/*
 * Hosts the USB sensor connection screen, wiring a router, a view built on the binding and a
 * presenter obtained as a ViewModel through the Kodein-injected factory. Arguments parsed in
 * handleArguments feed both the view and the presenter, so they must be read before
 * createMvpObjects runs, or the lateinit fragmentArgs throws. The view and router are attached to
 * the presenter on every onStart, and each lifecycle callback and the back press are forwarded to
 * the presenter.
 */
package ru.peltera.config.ui.configurator.usb.connect_to_device

import android.os.Bundle
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.ConnectToBleSensorFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.UsbDeviceDataArguments
import ru.peltera.config.model.factory.SensorPasswordManagerPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.connect_to_device.presenter.ConnectToUsbSensorPresenter
import ru.peltera.config.ui.configurator.usb.connect_to_device.presenter.ConnectToUsbSensorPresenterImpl
import ru.peltera.config.ui.configurator.usb.connect_to_device.router.ConnectToUsbSensorRouter
import ru.peltera.config.ui.configurator.usb.connect_to_device.router.ConnectToUsbSensorRouterImpl
import ru.peltera.config.ui.configurator.usb.connect_to_device.view.ConnectToUsbSensorViewImpl

class ConnectToUsbSensorFragment : MvpFragment<ConnectToBleSensorFragmentBinding>(), KodeinAware {

    /**
     * Resolves the nearest Kodein container, from which presenterFactory is taken on first use.
     */
    override val kodein: Kodein by closestKodein()
    override val presenterFactory: SensorPasswordManagerPresenterFactory by instance()
    override val viewBindingClass: Class<ConnectToBleSensorFragmentBinding> =
        ConnectToBleSensorFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    private lateinit var fragmentArgs: UsbDeviceDataArguments
    private lateinit var router: ConnectToUsbSensorRouter
    private lateinit var presenter: ConnectToUsbSensorPresenter
    private lateinit var view: ConnectToUsbSensorViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = UsbDeviceDataArguments.from(arguments)
    }

    override fun ConnectToBleSensorFragmentBinding.createMvpObjects() {
        // Weak references keep the router and view from holding the NavController and the fragment
        // strongly.
        val navController = WeakReference<NavController>(findNavController())
        router = ConnectToUsbSensorRouterImpl(navController)

        view = ConnectToUsbSensorViewImpl(this, WeakReference(this@ConnectToUsbSensorFragment), fragmentArgs)

        presenter = getViewModel(this@ConnectToUsbSensorFragment, ConnectToUsbSensorPresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(fragmentArgs)
        // Runs after attachArguments, so the presenter already holds the arguments when the view
        // receives it.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attached after presenter.onStart on each start, so the presenter gets the view built for
        // the current binding.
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
