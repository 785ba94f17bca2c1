/*
 * Sets up the screen that shows a USB-connected device's live data and passes the fragment's
 * lifecycle on to its presenter. The arguments bundle is parsed first. createMvpObjects then
 * builds a router over the nav controller and a view over the binding, and gets the presenter
 * through getViewModel with the injected factory. The presenter is given the arguments and becomes
 * the view's callback. The view and router only reach the presenter in onStart, after
 * presenter.onStart, and they are attached again on every start.
 */
package ru.peltera.config.ui.configurator.usb.du_180.online_data

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.DuDeviceDataFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.UsbSensorOnlineDataArguments
import ru.peltera.config.model.factory.DuUsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.du_180.online_data.presenter.DuUsbOnlineDataPresenter
import ru.peltera.config.ui.configurator.usb.du_180.online_data.presenter.DuUsbOnlineDataPresenterImpl
import ru.peltera.config.ui.configurator.usb.du_180.online_data.route.DuUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.du_180.online_data.route.DuUsbOnlineDataRouterImpl
import ru.peltera.config.ui.configurator.usb.du_180.online_data.view.DuUsbOnlineDataViewImpl

class DuUsbOnlineDataFragment :
    MvpFragment<DuDeviceDataFragmentBinding>(),
    KodeinAware {

    override val kodein by closestKodein()

    override val viewBindingClass: Class<DuDeviceDataFragmentBinding> =
        DuDeviceDataFragmentBinding::class.java

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    /**
     * Kodein resolves this lazily from the closest container, on first access.
     */
    override val presenterFactory: DuUsbPresenterFactory by instance()

    /**
     * Set in handleArguments and read in createMvpObjects, so arguments must be handled first or
     * the lateinit access throws.
     */
    private lateinit var fragmentArgs: UsbSensorOnlineDataArguments

    private lateinit var router: DuUsbOnlineDataRouter

    /**
     * Inside this class, view means this object, not the Fragment's root view.
     */
    private lateinit var view: DuUsbOnlineDataViewImpl

    private lateinit var presenter: DuUsbOnlineDataPresenter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = UsbSensorOnlineDataArguments.from(arguments)
    }

    override fun DuDeviceDataFragmentBinding.createMvpObjects() {
        // The weak reference means the router does not keep the nav controller alive on its own.
        router = DuUsbOnlineDataRouterImpl(WeakReference(findNavController()))
        view = DuUsbOnlineDataViewImpl(
            binding = this,
            fragment = WeakReference(this@DuUsbOnlineDataFragment)
        )
        presenter = getViewModel(
            DuUsbOnlineDataPresenterImpl::class.java,
            presenterFactory
        )
        // Arguments reach the presenter before the view can send it any callbacks.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenterCallback = presenter)
    }

    /**
     * Back presses reaching this override are left to the presenter to handle.
     */
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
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
