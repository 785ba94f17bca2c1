/*
 * Hosts the settings screen for a BLE device, joining a view, a router and a ViewModel-backed
 * presenter around the inflated binding. handleArguments parses the device arguments.
 * createMvpObjects then builds the router and view, obtains the presenter and hands it those
 * arguments. Each lifecycle callback is forwarded to the presenter, and the current view and
 * router are attached to it on each start.
 */
package ru.peltera.config.ui.configurator.ble.tl.settings

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TlsettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.tl.settings.presenter.TlSettingsPresenter
import ru.peltera.config.ui.configurator.ble.tl.settings.presenter.TlSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.tl.settings.router.TlSettingsRouter
import ru.peltera.config.ui.configurator.ble.tl.settings.router.TlSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.tl.settings.view.TlSettingsViewImpl

class TlSettingsFragment : MvpFragment<TlsettingsFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass = TlsettingsFragmentBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * Set only in handleArguments. It must be set before createMvpObjects reads it, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: BleDeviceDataArguments
    private lateinit var router: TlSettingsRouter
    private lateinit var view: TlSettingsViewImpl
    private lateinit var presenter: TlSettingsPresenter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }

    override fun TlsettingsFragmentBinding.createMvpObjects() {
        // The NavController and the fragment are held weakly, so the router does not keep them
        // from being collected.
        router = TlSettingsRouterImpl(WeakReference(findNavController()), WeakReference(this@TlSettingsFragment))
        view = TlSettingsViewImpl(this, WeakReference(this@TlSettingsFragment))
        // The presenter is obtained as a ViewModel through the injected factory rather than
        // constructed here like the view and router.
        presenter = getViewModel(TlSettingsPresenterImpl::class.java, presenterFactory)
        // Arguments are attached before onFinishInflate passes the presenter to the view.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() = presenter.onBackPressed()

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // This runs after presenter.onStart, so on every start the presenter receives the view and
        // router built for the current binding.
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
