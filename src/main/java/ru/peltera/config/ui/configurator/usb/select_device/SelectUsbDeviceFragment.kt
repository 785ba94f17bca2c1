/*
 * Hosts the USB device selection screen. It builds a router over the navigation controller, a view
 * over the inflated binding, and a presenter obtained through getViewModel. It then forwards back
 * presses and the start, stop, pause and resume callbacks to that presenter. The view and router
 * are handed to the presenter on every start, because the presenter's onStop drops them.
 */
package ru.peltera.config.ui.configurator.usb.select_device

import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import ru.peltera.config.databinding.UsbSelectDeviceFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.select_device.presenter.SelectUsbDevicePresenter
import ru.peltera.config.ui.configurator.usb.select_device.presenter.SelectUsbDevicePresenterImpl
import ru.peltera.config.ui.configurator.usb.select_device.router.SelectUsbDeviceRouter
import ru.peltera.config.ui.configurator.usb.select_device.router.SelectUsbDeviceRouterImpl
import ru.peltera.config.ui.configurator.usb.select_device.view.SelectUsbDeviceViewImpl

class SelectUsbDeviceFragment : MvpFragment<UsbSelectDeviceFragmentBinding>() {
    override val viewBindingClass = UsbSelectDeviceFragmentBinding::class.java
    override val enableHandleOnBackPressed = false

    override val haveOptionsMenu = false

    override val presenterFactory: ViewModelProvider.Factory? = null

    private lateinit var router: SelectUsbDeviceRouter
    private lateinit var view: SelectUsbDeviceViewImpl
    private lateinit var presenter: SelectUsbDevicePresenter

    override fun UsbSelectDeviceFragmentBinding.createMvpObjects() {
        // The router and the view reach the navigation controller and this fragment only through
        // weak references.
        router = SelectUsbDeviceRouterImpl(WeakReference(findNavController()))
        view = SelectUsbDeviceViewImpl(this, WeakReference(this@SelectUsbDeviceFragment))
        presenter = getViewModel(SelectUsbDevicePresenterImpl::class.java, presenterFactory)
        // The view receives the presenter here, at creation, before onStart attaches the view and
        // router to it.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // This runs after presenter.onStart on every start, because presenter.onStop sets view and
        // router to null.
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
