/*
 * Builds the settings screen for a BLE device. handleArguments turns the bundle into fragmentArgs;
 * createMvpObjects then builds the router and view around the binding and fetches the presenter
 * through the injected factory. After setup the fragment only forwards lifecycle events and back
 * presses to the presenter, which is given the view and router on every onStart.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TgBleSettingsFragmentsBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.tg.settings.presenter.TgBleSettingsPresenter
import ru.peltera.config.ui.configurator.ble.tg.settings.presenter.TgBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.tg.settings.router.TgBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tg.settings.router.TgBleSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.tg.settings.view.TgBleSettingsViewImpl

class TgBleSettingsFragment : MvpFragment<TgBleSettingsFragmentsBinding>(), KodeinAware {
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container, so the factory is first looked up when
     * the presenter is fetched in createMvpObjects.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<TgBleSettingsFragmentsBinding> =
        TgBleSettingsFragmentsBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = false

    private lateinit var presenter: TgBleSettingsPresenter
    private lateinit var router: TgBleSettingsRouter
    private lateinit var view: TgBleSettingsViewImpl
    private lateinit var fragmentArgs: BleDeviceDataArguments

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    /**
     * Reads fragmentArgs, so handleArguments must have run first; otherwise the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    override fun TgBleSettingsFragmentsBinding.createMvpObjects() {
        // Router and view hold the fragment and its NavController only through weak references, so
        // they do not keep a destroyed fragment reachable.
        router = TgBleSettingsRouterImpl(
            WeakReference(this@TgBleSettingsFragment.findNavController()),
            WeakReference(this@TgBleSettingsFragment)
        )
        view = TgBleSettingsViewImpl(this, WeakReference(this@TgBleSettingsFragment))
        presenter = getViewModel(this@TgBleSettingsFragment, TgBleSettingsPresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(fragmentArgs)

        // The presenter gets its arguments before the view is handed the presenter.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart and again on every start, because onStart repeats each time
        // the fragment becomes visible.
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
