/*
 * Hosts the TdQ BLE settings screen and wires it in MVP style. Bundle arguments are parsed into
 * BleDeviceDataArguments, then a router, view and presenter are built over the view binding. The
 * presenter gets the arguments before the view receives the presenter. Back press and the start,
 * stop, resume and pause callbacks are forwarded to the presenter. View and router are attached to
 * the presenter on each start, after presenter.onStart has run.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TdQBleSettingsFragmentsBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.tdq.settings.presenter.TdQBleSettingsPresenter
import ru.peltera.config.ui.configurator.ble.tdq.settings.presenter.TdQBleSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.tdq.settings.router.TdQBleSettingsRouter
import ru.peltera.config.ui.configurator.ble.tdq.settings.router.TdQBleSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.tdq.settings.view.TdQBleSettingsViewImpl

class TdQBleSettingsFragment : MvpFragment<TdQBleSettingsFragmentsBinding>(), KodeinAware {

    /**
     * Set only by handleArguments and read in createMvpObjects, so reading it before arguments are
     * handled throws an UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments

    override val kodein by closestKodein()
    /**
     * Resolved lazily from Kodein as a ContextViewModelFactory and passed to getViewModel when the
     * presenter is obtained.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    private lateinit var presenter: TdQBleSettingsPresenter
    private lateinit var router: TdQBleSettingsRouter
    private lateinit var view: TdQBleSettingsViewImpl

    override val enableHandleOnBackPressed: Boolean
        get() = true

    override val haveOptionsMenu: Boolean
        get() = false

    override val viewBindingClass: Class<TdQBleSettingsFragmentsBinding> =
            TdQBleSettingsFragmentsBinding::class.java


    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun TdQBleSettingsFragmentsBinding.createMvpObjects() {
        // Router and view reach the fragment only through WeakReference, so they do not keep it
        // reachable on their own.
        router = TdQBleSettingsRouterImpl(WeakReference(findNavController()), WeakReference(this@TdQBleSettingsFragment))
        view = TdQBleSettingsViewImpl(this, WeakReference(this@TdQBleSettingsFragment))
        presenter = getViewModel(this@TdQBleSettingsFragment, TdQBleSettingsPresenterImpl::class.java, presenterFactory)
        // Arguments go in first, so they are already set when the view is handed the presenter.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Because this runs in every onStart, view and router are attached again on each start;
        // onStop here only calls presenter.onStop.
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
