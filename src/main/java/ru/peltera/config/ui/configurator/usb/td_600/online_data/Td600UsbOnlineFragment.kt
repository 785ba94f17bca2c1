/*
 * Hosts the TD-600 USB online-data screen and wires its view, router and presenter together.
 * handleArguments stores the parsed arguments first. createMvpObjects then builds the router and
 * view, and obtains the presenter through the Kodein-provided factory with this fragment as the
 * ViewModelStoreOwner. The presenter gets the arguments before the view receives the presenter.
 * After that, each lifecycle callback and back press is forwarded to the presenter. The view and
 * router are attached in onStart, after presenter.onStart, so every start hands over the current
 * instances.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data

import android.os.Bundle

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.UsbDeviceDataFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.model.arguments.UsbTd600OnlineDataArguments
import ru.peltera.config.model.factory.Td600UsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td_600.online_data.presenter.Td600UsbOnlineDataPresenter
import ru.peltera.config.ui.configurator.usb.td_600.online_data.router.Td600UsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.td_600.online_data.view.Td600UsbOnlineDataView
import ru.peltera.config.ui.configurator.usb.td_600.online_data.view.Td600UsbOnlineDataViewImpl

class Td600UsbOnlineFragment : MvpFragment<UsbDeviceDataFragmentBinding>(), KodeinAware {

    /**
     * The DI container is looked up from the closest Kodein in the fragment's hierarchy.
     */
    override val kodein: Kodein by closestKodein()
    override val haveOptionsMenu = false
    /**
     * The factory is passed to Td600UsbOnlineDataPresenter.invoke to build the presenter.
     */
    override val presenterFactory: Td600UsbPresenterFactory by instance()
    override val viewBindingClass = UsbDeviceDataFragmentBinding::class.java
    override val enableHandleOnBackPressed = true

    /**
     * These are lateinit: fragmentArgs is set in handleArguments and the others in
     * createMvpObjects, so reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: UsbTd600OnlineDataArguments
    private lateinit var presenter: Td600UsbOnlineDataPresenter
    private lateinit var router: Td600UsbOnlineDataRouter
    private lateinit var view: Td600UsbOnlineDataViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = UsbTd600OnlineDataArguments.from(arguments)
    }

    override fun UsbDeviceDataFragmentBinding.createMvpObjects() {
        // The router holds the nav controller and the view holds the fragment only through
        // WeakReference, not strongly.
        router = Td600UsbOnlineDataRouter.invoke(WeakReference(findNavController()))
        view = Td600UsbOnlineDataView.invoke(binding, WeakReference(this@Td600UsbOnlineFragment))
        // The presenter is obtained as a ViewModel owned by this fragment. The arguments are
        // attached before onFinishInflate gives the view its presenter callback.
        presenter = Td600UsbOnlineDataPresenter.invoke(this@Td600UsbOnlineFragment, presenterFactory).also {
            it.attachArguments(fragmentArgs)
            view.onFinishInflate(it)
        }
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The attach comes after presenter.onStart and repeats on every start.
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
