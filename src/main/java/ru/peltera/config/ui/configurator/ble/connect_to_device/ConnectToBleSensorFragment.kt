/*
 * Builds and drives the screen that connects to a BLE sensor, splitting the work into a router, a
 * view and a presenter. Incoming arguments are parsed first, then createMvpObjects builds the
 * router and view around weak references to this fragment and gets the presenter through
 * getViewModel. The presenter is given those arguments, and only after that is the presenter
 * handed to the view. Each lifecycle callback, the back press and activity results are forwarded
 * to the presenter. On every start the view and router are attached again.
 */
package ru.peltera.config.ui.configurator.ble.connect_to_device

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import ru.peltera.config.databinding.ConnectToBleSensorFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.connect_to_device.presenter.ConnectToBleSensorPresenter
import ru.peltera.config.ui.configurator.ble.connect_to_device.presenter.ConnectToBleSensorPresenterImpl
import ru.peltera.config.ui.configurator.ble.connect_to_device.router.ConnectToBleSensorRouter
import ru.peltera.config.ui.configurator.ble.connect_to_device.router.ConnectToBleSensorRouterImpl
import ru.peltera.config.ui.configurator.ble.connect_to_device.view.ConnectToBleSensorViewImpl

class ConnectToBleSensorFragment : MvpFragment<ConnectToBleSensorFragmentBinding>() {

    override val viewBindingClass = ConnectToBleSensorFragmentBinding::class.java
    override val presenterFactory: ViewModelProvider.Factory? = null
    override val enableHandleOnBackPressed = true

    /**
     * Set only by handleArguments and first read in createMvpObjects, so arguments must be handled
     * before the MVP objects are built or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    private lateinit var presenter: ConnectToBleSensorPresenter
    private lateinit var router: ConnectToBleSensorRouter
    private lateinit var view: ConnectToBleSensorViewImpl

    override val haveOptionsMenu: Boolean = false

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun ConnectToBleSensorFragmentBinding.createMvpObjects() {
        // Weak references keep the router from holding the fragment or its NavController alive
        // once they are gone.
        router = ConnectToBleSensorRouterImpl(
            WeakReference(this@ConnectToBleSensorFragment.findNavController()),
            WeakReference<Fragment>(this@ConnectToBleSensorFragment)
        )
        view = ConnectToBleSensorViewImpl(this, WeakReference(this@ConnectToBleSensorFragment), fragmentArgs)
        // Unlike the router and view, which are new objects on each createMvpObjects call, the
        // presenter is fetched through getViewModel with this fragment as the owner.
        presenter = getViewModel(this@ConnectToBleSensorFragment, ConnectToBleSensorPresenterImpl::class.java, presenterFactory)
        // Arguments go to the presenter before the view receives the presenter, so the presenter
        // already has the device data when the view wires its callbacks.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // View and router are passed in directly rather than taken from attachMvpObjects; a false
        // result means the presenter did not consume the result, so the default handling runs.
        val handle = presenter.onActivityResult(view, router, requestCode, resultCode, data)
        if (!handle) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart, so attaching happens again on every start.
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
