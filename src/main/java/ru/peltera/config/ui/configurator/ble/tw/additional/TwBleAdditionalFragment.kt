/*
 * Drives a screen of additional device settings on the MVP base fragment by reading device
 * arguments, building router, view and presenter, then forwarding lifecycle and back-press events
 * to the presenter. handleArguments must run before createMvpObjects, because the lateinit
 * fragmentArguments is read there. The presenter comes from getViewModel with the factory resolved
 * from Kodein, while router and view are constructed directly. On each onStart the view and router
 * are attached to the presenter again.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional

import android.os.Bundle
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.AdditionalFeaturesFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.tw.additional.presenter.TwBleAdditionalPresenter
import ru.peltera.config.ui.configurator.ble.tw.additional.presenter.TwBleAdditionalPresenterImpl
import ru.peltera.config.ui.configurator.ble.tw.additional.route.TwBleAdditionalRouter
import ru.peltera.config.ui.configurator.ble.tw.additional.route.TwBleAdditionalRouterImpl
import ru.peltera.config.ui.configurator.ble.tw.additional.view.TwBleAdditionalViewImpl
import java.lang.ref.WeakReference

class TwBleAdditionalFragment: MvpFragment<AdditionalFeaturesFragmentBinding>(), KodeinAware {

    /**
     * Resolved from the nearest Kodein container, which presenterFactory below is looked up in
     * lazily.
     */
    override val kodein: Kodein by closestKodein()

    override val presenterFactory by instance<ContextViewModelFactory>()

    override val viewBindingClass: Class<AdditionalFeaturesFragmentBinding> = AdditionalFeaturesFragmentBinding::class.java
    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    /**
     * Set only in handleArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArguments: BleDeviceDataArguments

    private lateinit var presenter: TwBleAdditionalPresenter
    private lateinit var view: TwBleAdditionalViewImpl
    private lateinit var router: TwBleAdditionalRouter

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = BleDeviceDataArguments.from(arguments)
    }

    override fun AdditionalFeaturesFragmentBinding.createMvpObjects() {
        // Router and view reach the nav controller and fragment only through WeakReference, so
        // they do not keep them reachable.
        router = TwBleAdditionalRouterImpl(
            WeakReference(findNavController()),
            WeakReference(this@TwBleAdditionalFragment),
        )
        view = TwBleAdditionalViewImpl(this, WeakReference(this@TwBleAdditionalFragment))
        // Unlike router and view, the presenter is fetched through getViewModel with the injected
        // factory rather than constructed here.
        presenter = getViewModel(
            this@TwBleAdditionalFragment,
            TwBleAdditionalPresenterImpl::class.java,
            presenterFactory
        )

        // Arguments reach the presenter before the view is handed the presenter in
        // onFinishInflate.
        presenter.attachFragmentArguments(fragmentArguments)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart on every start, using the view and router built in
        // createMvpObjects.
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
