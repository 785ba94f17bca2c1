/*
 * Sets up and runs the DU settings screen reached over BLE, wiring a router, a view and a
 * presenter in MVP style. Arguments are parsed before the MVP objects are built, because the view
 * needs the firmware version from them. The presenter comes from the injected factory through
 * getViewModel, not a direct constructor call. Lifecycle and back-press events are then passed to
 * the presenter.
 */
package ru.peltera.config.ui.configurator.ble.du.settings

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.DuBleSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.DuBleSettingsArgs
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.du.settings.presenter.DuBleSettingsPresenter
import ru.peltera.config.ui.configurator.ble.du.settings.presenter.DuBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.du.settings.router.DuBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.du.settings.router.DuBleSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.du.settings.view.DuBleSettingsViewImpl

class DuBleSettingsFragment :
    MvpFragment<DuBleSettingsFragmentBinding>(), KodeinAware {

    override val kodein by closestKodein()
    override val haveOptionsMenu: Boolean = false
    override val enableHandleOnBackPressed: Boolean = true

    override val viewBindingClass: Class<DuBleSettingsFragmentBinding> =
        DuBleSettingsFragmentBinding::class.java

    /**
     * Resolved lazily from the closest Kodein container, so it can be read only once the fragment
     * can reach that container.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    private lateinit var fragmentArgs: DuBleSettingsArgs
    private lateinit var router: DuBleSettingsRouter
    private lateinit var view: DuBleSettingsViewImpl
    private lateinit var presenter: DuBleSettingsPresenter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = DuBleSettingsArgs.from(arguments)
    }

    /**
     * Reads fragmentArgs, so handleArguments must already have run; otherwise the lateinit throws
     * UninitializedPropertyAccessException.
     */
    override fun DuBleSettingsFragmentBinding.createMvpObjects() {
        // The router and view hold the nav controller and fragment only through WeakReference, so
        // they do not keep either alive.
        router = DuBleSettingsRouterImpl(WeakReference(findNavController()))
        view = DuBleSettingsViewImpl(
            this,
            WeakReference(this@DuBleSettingsFragment),
            fragmentArgs.fwVersion
        )
        presenter = getViewModel(
            this@DuBleSettingsFragment,
            DuBleSettingsPresenterImpl::class.java,
            presenterFactory
        )
        // The view gets the presenter as its callback here, before the presenter is given the view
        // in onStart.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The presenter's own onStart runs first, then the view and router are attached on each
        // start.
        presenter.attachMvpObjects(view = view, router = router)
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
