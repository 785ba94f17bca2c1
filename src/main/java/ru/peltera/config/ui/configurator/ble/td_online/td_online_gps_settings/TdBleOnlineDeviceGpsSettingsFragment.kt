/*
 * Hosts the TD Online BLE GPS settings screen as an MVP fragment: it parses its Bundle into
 * BleDeviceDataArguments, builds a router and a view around the navigation controller and the
 * binding, and gets the presenter through the injected ViewModel factory. The presenter receives
 * the arguments and is handed to the view during createMvpObjects. On every start the view and
 * router are attached to it. Lifecycle callbacks and back presses are forwarded to the presenter,
 * which holds the screen logic.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.BleTdOnlineGpsSettingsFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.presenter.TdOnlineBleDeviceGpsSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.router.TdOnlineBleDeviceGpsSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.router.TdOnlineBleDeviceGpsSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.view.TdOnlineBleDeviceGpsSettingsViewImpl

class TdBleOnlineDeviceGpsSettingsFragment: MvpFragment<BleTdOnlineGpsSettingsFragmentBinding>(), KodeinAware
{
    override val viewBindingClass: Class<BleTdOnlineGpsSettingsFragmentBinding> = BleTdOnlineGpsSettingsFragmentBinding::class.java
    override val enableHandleOnBackPressed:Boolean = true
    override val haveOptionsMenu: Boolean = false
    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    // Set by handleArguments and read in createMvpObjects, so the arguments must be handled first
    // or the lateinit read throws.
    private lateinit var fragmentArguments: BleDeviceDataArguments
    private lateinit var presenter: TdOnlineBleDeviceGpsSettingsPresenterImpl
    private lateinit var router: TdOnlineBleDeviceGpsSettingsRouter
    private lateinit var viewImpl: TdOnlineBleDeviceGpsSettingsViewImpl

    override fun handleArguments(arguments: Bundle)
    {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    override fun BleTdOnlineGpsSettingsFragmentBinding.createMvpObjects()
    {
        // Router and view hold the fragment and navigation controller only through weak
        // references, so they do not keep a destroyed fragment reachable.
        router = TdOnlineBleDeviceGpsSettingsRouterImpl(WeakReference(findNavController()), WeakReference(this@TdBleOnlineDeviceGpsSettingsFragment))
        // Inside this extension function, this is the binding receiver, so the view gets the
        // inflated layout plus a weak reference to the fragment.
        viewImpl = TdOnlineBleDeviceGpsSettingsViewImpl(this, WeakReference(this@TdBleOnlineDeviceGpsSettingsFragment))
        // The presenter comes from the ViewModel factory, not a constructor, so its arguments,
        // view and router are supplied by later calls.
        presenter = getViewModel(TdOnlineBleDeviceGpsSettingsPresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(fragmentArguments)

        viewImpl.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed()
    {
        presenter.onBackPressed()
    }

    override fun onStart()
    {
        super.onStart()
        presenter.onStart()
        // Attachment runs after presenter.onStart on every start and reuses the view and router
        // built in createMvpObjects.
        presenter.attachMvpObjects(viewImpl, router)
    }

    override fun onStop()
    {
        super.onStop()
        presenter.onStop()
    }

    override fun onResume()
    {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause()
    {
        super.onPause()
        presenter.onPause()
    }
}
