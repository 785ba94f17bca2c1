/*
 * Drives one settings screen for a Bluetooth LE device, built on MVP. The fragment reads its
 * device arguments and builds a router and a view; both hold the fragment, and the router the
 * navigation controller, only through weak references. It then gets the presenter through
 * getViewModel with the injected factory and gives it the arguments. After that it forwards back
 * presses and the start, stop, resume and pause callbacks to the presenter. The view and router
 * reach the presenter only in onStart.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.BleSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TdSettingDeviceArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.td_settings.presenter.TdBleSettingsPresenter
import ru.peltera.config.ui.configurator.ble.td.td_settings.presenter.TdBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.td_settings.router.TdBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.td.td_settings.router.TdBleSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.td.td_settings.view.TdBleSettingsViewImpl

class TdBleSettingsFragment : MvpFragment<BleSettingsFragmentBinding>(),
    KodeinAware {
    /**
     * The nearest Kodein container; presenterFactory below is resolved from it by delegation.
     */
    override val kodein: Kodein by closestKodein()

    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<BleSettingsFragmentBinding>
        get() = BleSettingsFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    /**
     * Set only in handleArguments and read in createMvpObjects. Arguments must be handled first,
     * or reading this lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TdSettingDeviceArguments

    private lateinit var presenter: TdBleSettingsPresenter
    private lateinit var router: TdBleSettingsRouter
    private lateinit var view: TdBleSettingsViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = TdSettingDeviceArguments.from(arguments)
    }

    /**
     * Order matters here: the presenter must exist and hold its arguments before
     * view.onFinishInflate receives it.
     */
    override fun BleSettingsFragmentBinding.createMvpObjects() {
        router = TdBleSettingsRouterImpl(
            navController = WeakReference(findNavController()),
            parentFragment = WeakReference(this@TdBleSettingsFragment)
        )

        view = TdBleSettingsViewImpl(
            binding = this,
            parentFragment = WeakReference(this@TdBleSettingsFragment),
            fragmentArgs = fragmentArgs
        )

        presenter = getViewModel(TdBleSettingsPresenterImpl::class.java, presenterFactory)
        // Arguments reach the presenter before the view is handed to it.
        presenter.attachArguments(fragmentArgs)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        presenter.onStart()
        // Runs on every start after presenter.onStart, so the presenter gets the current view and
        // router each time the screen becomes visible.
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
