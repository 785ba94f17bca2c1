/*
 * Hosts a device menu screen by wiring a presenter, a view and a router together. Arguments parsed
 * from the bundle go to the presenter, and the view receives the presenter through
 * onFinishInflate. Each lifecycle callback runs the superclass first and then forwards to the
 * presenter. The view and router hold the fragment only through weak references, so they do not
 * keep it alive. With back handling enabled, back presses go to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.du.menu

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.DuMenuFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.du.menu.presenter.DuBleDeviceMenuPresenterImpl
import ru.peltera.config.ui.configurator.ble.du.menu.router.DuBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.du.menu.router.DuBleDeviceMenuRouterImpl
import ru.peltera.config.ui.configurator.ble.du.menu.view.DuBleDeviceMenuViewImpl

class MenuDuBleSensorFragment: MvpFragment<DuMenuFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val viewBindingClass: Class<DuMenuFragmentBinding> = DuMenuFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    private lateinit var fragmentArguments: BleDeviceDataArguments
    private lateinit var presenter: DuBleDeviceMenuPresenterImpl
    private lateinit var router: DuBleDeviceMenuRouter
    private lateinit var menuView: DuBleDeviceMenuViewImpl

    /**
     * Must run before createMvpObjects, because fragmentArguments is lateinit and reading it
     * earlier throws.
     */
    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    /**
     * Inside this extension the receiver is the binding, so the fragment itself is referenced as
     * this@MenuDuBleSensorFragment.
     */
    override fun DuMenuFragmentBinding.createMvpObjects() {
        router = DuBleDeviceMenuRouterImpl(WeakReference(findNavController()), WeakReference(this@MenuDuBleSensorFragment))
        menuView = DuBleDeviceMenuViewImpl(binding, WeakReference(this@MenuDuBleSensorFragment))
        // The presenter comes from the injected factory instead of being constructed directly.
        presenter = getViewModel(DuBleDeviceMenuPresenterImpl::class.java, presenterFactory)
        // Arguments are attached before the view is handed the presenter, so they are already in
        // place by then.
        presenter.attachArguments(fragmentArguments)
        menuView.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // On every start the view and router are attached only after presenter.onStart() has run.
        presenter.attachMvpObjects(menuView, router)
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
