/*
 * Wires a search screen in an MVP arrangement. Arguments parsed from the Bundle are handed to a
 * presenter obtained through getViewModel, and a router around the nav controller and a view
 * around the binding are built here. Lifecycle callbacks, back presses and activity results are
 * forwarded to the presenter, and it receives the view and router again on each onStart.
 */
package ru.peltera.config.ui.configurator.ble.available_device

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import ru.peltera.config.databinding.FragmentBleSearchBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleSearchArguments
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.available_device.presenter.BleSearchPresenter
import ru.peltera.config.ui.configurator.ble.available_device.presenter.BleSearchPresenterImpl
import ru.peltera.config.ui.configurator.ble.available_device.router.BleSearchRouter
import ru.peltera.config.ui.configurator.ble.available_device.router.BleSearchRouterImpl
import ru.peltera.config.ui.configurator.ble.available_device.view.BleSearchView
import ru.peltera.config.ui.configurator.ble.available_device.view.BleSearchViewImpl

class BleSearchFragment : MvpFragment<FragmentBleSearchBinding>() {

    /**
     * All four are lateinit, so createMvpObjects must run after handleArguments, and the lifecycle
     * overrides only after createMvpObjects; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleSearchArguments
    private lateinit var bleSearchView: BleSearchViewImpl
    private lateinit var presenter: BleSearchPresenter
    private lateinit var router: BleSearchRouter

    override val viewBindingClass = FragmentBleSearchBinding::class.java
    override val haveOptionsMenu = false
    override val enableHandleOnBackPressed = true
    override val presenterFactory: ViewModelProvider.Factory? = null

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleSearchArguments.from(arguments)
    }

    override fun FragmentBleSearchBinding.createMvpObjects() {
        // Router and view reach the fragment and navigation only through weak references, so they
        // do not keep the fragment alive themselves.
        router = BleSearchRouterImpl(WeakReference(findNavController()), WeakReference(this@BleSearchFragment))
        bleSearchView = BleSearchViewImpl(this, WeakReference(this@BleSearchFragment))

        presenter = getViewModel(BleSearchPresenterImpl::class.java)
        presenter.attachFragmentArguments(fragmentArgs)
        // This cast throws ClassCastException unless the presenter implementation also implements
        // the view's callback interface.
        bleSearchView.onFinishInflate(presenter as BleSearchView.PresenterCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFragmentBackPressed() = presenter.onBackPressed()

    override fun onStart() {
        super.onStart()
        // The presenter's onStart runs before the view and router are attached on the next line.
        presenter.onStart()
        presenter.attachMvpObjects(bleSearchView, router)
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
