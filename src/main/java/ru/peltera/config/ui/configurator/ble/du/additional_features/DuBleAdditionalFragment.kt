/*
 * Hosts a BLE device screen split into router, view and presenter. Arguments from the Bundle
 * become BleDeviceDataArguments, which createMvpObjects hands to the presenter when it builds the
 * three parts. Lifecycle and back-press events are then forwarded to the presenter. The view and
 * router hold only weak references to the fragment and NavController. The router and view are
 * attached to the presenter on every onStart.
 */
package ru.peltera.config.ui.configurator.ble.du.additional_features

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.DuBleAdditionalFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.du.additional_features.presenter.DuBleAdditionalPresenter
import ru.peltera.config.ui.configurator.ble.du.additional_features.presenter.DuBleAdditionalPresenterImpl
import ru.peltera.config.ui.configurator.ble.du.additional_features.router.DuBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.du.additional_features.router.DuBleAdditionalRouterImpl
import ru.peltera.config.ui.configurator.ble.du.additional_features.view.DuBleAdditionalViewImpl

class DuBleAdditionalFragment: MvpFragment<DuBleAdditionalFragmentBinding>(), KodeinAware {

    /**
     * Resolved from the nearest Kodein container, which the lazy presenterFactory below depends
     * on.
     */
    override val kodein by closestKodein()
    override fun handleArguments(arguments: Bundle) {
        // fragmentArgs is lateinit, so this must run before createMvpObjects reads it, or access
        // throws UninitializedPropertyAccessException.
        fragmentArgs = BleDeviceDataArguments.from(arguments)
    }
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * Lazy delegate: the factory is looked up only on first access, once kodein is reachable.
     */
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<DuBleAdditionalFragmentBinding> =
        DuBleAdditionalFragmentBinding::class.java

    private lateinit var fragmentArgs: BleDeviceDataArguments
    private lateinit var router: DuBleAdditionalRouter
    private lateinit var viewImpl: DuBleAdditionalViewImpl
    private lateinit var presenter: DuBleAdditionalPresenter

    /**
     * Inside this extension, plain this is the binding and this@DuBleAdditionalFragment is the
     * fragment, which is why both forms appear.
     */
    override fun DuBleAdditionalFragmentBinding.createMvpObjects() {
        router =
            DuBleAdditionalRouterImpl(WeakReference(findNavController()), WeakReference(this@DuBleAdditionalFragment))
        viewImpl = DuBleAdditionalViewImpl(this, WeakReference(this@DuBleAdditionalFragment))
        presenter = getViewModel(this@DuBleAdditionalFragment, DuBleAdditionalPresenterImpl::class.java, presenterFactory)
        // Arguments go in before the view gets the presenter, so device data is already present
        // when the view starts calling back.
        presenter.attachArguments(fragmentArgs)

        // Gives the view the presenter as its callback target for user actions.
        viewImpl.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart on every start, so the view and router are re-attached each
        // time the screen becomes visible.
        presenter.attachMvpObjects(viewImpl, router)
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
