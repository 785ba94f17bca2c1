/*
 * Builds the menu screen for a BLE device and hands its lifecycle and back presses to the
 * presenter. The bundle is parsed into fragmentArguments. createMvpObjects then builds the router,
 * view and presenter from it and links them. onStart attaches the view and router to the
 * presenter.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BleTdOnlineDeviceMenuFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter.TdOnlineBleDeviceMenuPresenterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.router.TdOnlineBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.router.TdOnlineBleDeviceMenuRouterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.view.TdOnlineBleDeviceMenuViewImpl

class TdBleOnlineDeviceMenuFragment :
    MvpFragment<BleTdOnlineDeviceMenuFragmentBinding>(),
    KodeinAware
{
    // Kodein resolves from the closest container, which is where presenterFactory below is
    // injected from.
    override val kodein: Kodein by closestKodein()
    override val viewBindingClass = BleTdOnlineDeviceMenuFragmentBinding::class.java
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false
    // Set only in handleArguments; createMvpObjects reads it, so an earlier access throws
    // UninitializedPropertyAccessException.
    private lateinit var fragmentArguments : BleDeviceDataArguments

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    override fun BleTdOnlineDeviceMenuFragmentBinding.createMvpObjects() {
        // The router holds the navigation controller and the fragment only through weak
        // references.
        router = TdOnlineBleDeviceMenuRouterImpl(
            WeakReference(this@TdBleOnlineDeviceMenuFragment.findNavController()),
            WeakReference(this@TdBleOnlineDeviceMenuFragment)
        )
        view = TdOnlineBleDeviceMenuViewImpl(
            this, WeakReference(this@TdBleOnlineDeviceMenuFragment)
        )
        // The presenter comes from getViewModel with the injected factory rather than being
        // constructed here.
        presenter = getViewModel(
            this@TdBleOnlineDeviceMenuFragment,
            TdOnlineBleDeviceMenuPresenterImpl::class.java,
            presenterFactory
        )
        // Arguments are attached before view.onFinishInflate, so the presenter already has the
        // device data when the view first calls into it.
        presenter.attachArguments(fragmentArguments)
        view.onFinishInflate(presenter)
    }

    // Back presses go to the presenter, which decides how to leave the screen.
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // This runs after presenter.onStart, so that call happens before the view and router are
        // attached.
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

    // These three are assigned in createMvpObjects, and every lifecycle override above reads
    // presenter, so that method must have run first.
    private lateinit var presenter: TdOnlineBleDeviceMenuPresenterImpl
    private lateinit var router: TdOnlineBleDeviceMenuRouter
    private lateinit var view: TdOnlineBleDeviceMenuViewImpl
}
