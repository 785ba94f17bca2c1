/*
 * Wires a BLE device's additional-settings screen into a view, a router and a presenter, and
 * passes fragment lifecycle events and back presses on to the presenter. Arguments parsed from the
 * bundle are stored, then given to the presenter when the MVP objects are built. The view and
 * router are attached to the presenter in onStart.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.AdditionalFeaturesFragmentNewBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter.TdBleAdditionalPresenter
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter.TdBleAdditionalPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.router.TdBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.router.TdBleAdditionalRouterImpl
import ru.peltera.config.ui.configurator.ble.td.td_additional_settings.view.TdBleAdditionalViewImpl

class TdBleAdditionalFragment : MvpFragment<AdditionalFeaturesFragmentNewBinding>(), KodeinAware {

    override val kodein by closestKodein()

    /**
     * Resolved lazily from the Kodein container that closestKodein finds, and also used as the
     * factory when obtaining the presenter.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<AdditionalFeaturesFragmentNewBinding> =
        AdditionalFeaturesFragmentNewBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true

    override val haveOptionsMenu: Boolean = false

    /**
     * Set in handleArguments and read in createMvpObjects, so reading it before handleArguments
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArguments: BleDeviceDataArguments
    private lateinit var presenter: TdBleAdditionalPresenter
    private lateinit var view: TdBleAdditionalViewImpl
    private lateinit var router: TdBleAdditionalRouter

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    override fun AdditionalFeaturesFragmentNewBinding.createMvpObjects() {
        // The router and the view hold the fragment only through WeakReference, so they do not
        // keep it reachable on their own.
        router = TdBleAdditionalRouterImpl(WeakReference(findNavController()), WeakReference(this@TdBleAdditionalFragment))
        view = TdBleAdditionalViewImpl(this, WeakReference(this@TdBleAdditionalFragment))
        // The presenter is obtained as a ViewModel scoped to this fragment, through
        // presenterFactory, rather than constructed directly.
        presenter = getViewModel(
            fragment = this@TdBleAdditionalFragment,
            modelClass = TdBleAdditionalPresenterImpl::class.java,
            factory = presenterFactory
        )
        // The arguments are attached before view.onFinishInflate receives the presenter.
        presenter.attachFragmentArguments(fragmentArguments)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs on every start, after presenter.onStart.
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
