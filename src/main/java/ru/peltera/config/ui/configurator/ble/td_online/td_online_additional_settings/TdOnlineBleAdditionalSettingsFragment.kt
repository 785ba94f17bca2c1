/*
 * Hosts the additional-settings screen for a BLE device and wires its MVP parts together.
 * Arguments are parsed first, and then router, view and presenter are created in a fixed order,
 * with the presenter linked to the arguments and the view. Lifecycle callbacks and back presses
 * are then forwarded to the presenter, which receives the view and router again on each start.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TdOnlineAdditionalSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.presenter.TdOnlineBleAdditionalSettingsPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.presenter.TdOnlineBleAdditionalSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.router.TdOnlineBleAdditionalSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.router.TdOnlineBleAdditionalSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.view.TdOnlineBleAdditionalSettingsViewImpl

class TdOnlineBleAdditionalSettingsFragment : MvpFragment<TdOnlineAdditionalSettingsFragmentBinding>(),
    KodeinAware {

    override val kodein by closestKodein()
    override val presenterFactory : ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val viewBindingClass = TdOnlineAdditionalSettingsFragmentBinding::class.java
    override val haveOptionsMenu: Boolean = false
    override val enableHandleOnBackPressed = true

    /**
     * Set in handleArguments; createMvpObjects reads it, so it must run after arguments are
     * handled or the lateinit access throws.
     */
    private lateinit var fragmentArguments : BleDeviceDataArguments
    private lateinit var presenter: TdOnlineBleAdditionalSettingsPresenter
    private lateinit var router: TdOnlineBleAdditionalSettingsRouter
    private lateinit var view: TdOnlineBleAdditionalSettingsViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    override fun TdOnlineAdditionalSettingsFragmentBinding.createMvpObjects() {
        // Router and view hold the navigation controller and the fragment only through weak
        // references, so they do not keep a destroyed fragment alive.
        router = TdOnlineBleAdditionalSettingsRouterImpl(
            WeakReference(findNavController()), WeakReference(this@TdOnlineBleAdditionalSettingsFragment)
        )
        view = TdOnlineBleAdditionalSettingsViewImpl(
            this, WeakReference(this@TdOnlineBleAdditionalSettingsFragment)
        )

        // The presenter is obtained as a ViewModel through the injected factory rather than
        // constructed here, unlike the router and view.
        presenter = getViewModel(TdOnlineBleAdditionalSettingsPresenterImpl::class.java, presenterFactory)

        presenter.attachFragmentArguments(fragmentArguments)

        // Runs last, because the view needs a presenter that already has its arguments attached.
        view.onFinishInflate(presenter)
    }

    /**
     * Back presses reach this method because enableHandleOnBackPressed is true; the presenter
     * decides what happens.
     */
    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter is told it started before the view and router are attached, so it must not
        // touch them inside onStart.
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
