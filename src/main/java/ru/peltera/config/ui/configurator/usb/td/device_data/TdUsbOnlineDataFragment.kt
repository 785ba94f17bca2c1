/*
 * Runs the TD USB online data screen as an MVP fragment. It reads the screen arguments, builds a
 * router and a view over the binding, gets the presenter as a ViewModel through the injected
 * factory, and passes lifecycle and back-press events on to that presenter. The view takes the
 * presenter as its callback once, when the objects are created, while the presenter is given the
 * view and router again on every start.
 */
package ru.peltera.config.ui.configurator.usb.td.device_data

import android.os.Bundle

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.UsbDeviceDataFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.UsbSensorOnlineDataArguments
import ru.peltera.config.model.factory.TdUsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td.device_data.presenter.TdUsbOnlineDataPresenter
import ru.peltera.config.ui.configurator.usb.td.device_data.presenter.TdUsbOnlineDataPresenterImpl
import ru.peltera.config.ui.configurator.usb.td.device_data.route.TdUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.td.device_data.route.TdUsbOnlineDataRouterImpl
import ru.peltera.config.ui.configurator.usb.td.device_data.view.TdUsbOnlineDataViewImpl

class TdUsbOnlineDataFragment : MvpFragment<UsbDeviceDataFragmentBinding>(), KodeinAware {
    override val kodein by closestKodein()
    override val presenterFactory by instance<TdUsbPresenterFactory>()
    override val viewBindingClass = UsbDeviceDataFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * Set in handleArguments and read in createMvpObjects; because it is lateinit, reading it
     * before handleArguments has run throws an exception.
     */
    private lateinit var fragmentArgs: UsbSensorOnlineDataArguments
    private lateinit var presenter: TdUsbOnlineDataPresenter
    private lateinit var router: TdUsbOnlineDataRouter
    private lateinit var view: TdUsbOnlineDataViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = UsbSensorOnlineDataArguments.from(arguments)
    }

    override fun UsbDeviceDataFragmentBinding.createMvpObjects() {
        // The router and the view reach the fragment and its nav controller only through
        // WeakReference, so they do not hold the fragment in memory.
        router = TdUsbOnlineDataRouterImpl(
            navController = WeakReference(this@TdUsbOnlineDataFragment.findNavController()),
            fragment = WeakReference(this@TdUsbOnlineDataFragment)
        )
        view = TdUsbOnlineDataViewImpl(
            binding = this,
            fragment = WeakReference(this@TdUsbOnlineDataFragment)
        )
        // Because the presenter comes from getViewModel with the injected factory, it is a
        // ViewModel scoped to this fragment and may live longer than the router and view built
        // here.
        presenter = getViewModel(
            this@TdUsbOnlineDataFragment,
            TdUsbOnlineDataPresenterImpl::class.java,
            presenterFactory
        )   // Инициализируем ViewModel

        // The arguments are passed to the presenter before the view gets the presenter as its
        // callback.
        presenter.attachArguments(this@TdUsbOnlineDataFragment.fragmentArgs)

        // связываем представление со вью-презентером
        view.onFinishInflate(presenterCallback = presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The presenter's onStart is called before attachMvpObjects, and the current view and
        // router are attached again on each start.
        presenter.onStart()
        // Привязка
        presenter.attachMvpObjects(view = view, router = router)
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
